/*
 * Requests each voice file through initSvgaFile from the pkFile path after toResourceUrl mapping.
 */
package com.ixvavel.sixninexiu.common.util

@Suppress("EXPERIMENTAL_API_USAGE")
internal class PreloadPkFilesTask(private val downloader: SvgaResourceManager) : Runnable {
    override fun run() {
        downloader.getVoiceFiles().forEach {
            val url = DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/")
            downloader.initSvgaFile(url, it)
        }
    }
}
