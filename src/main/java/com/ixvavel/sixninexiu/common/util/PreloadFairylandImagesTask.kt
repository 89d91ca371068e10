/*
 * Requests every fairyland file through initSvgaFile, from a base path that toResourceUrl maps
 * again on each pass.
 */
package com.ixvavel.sixninexiu.common.util

@Suppress("EXPERIMENTAL_API_USAGE")
internal class PreloadFairylandImagesTask(private val downloader: SvgaResourceManager) : Runnable {
    override fun run() {
        downloader.getFairylandFiles().forEach {

            val url = DomainConfigManager.getInstance()
                .toResourceUrl("https://img.media.example/resource/mobile/activity/fairyland/")
            downloader.initSvgaFile(url, it)
        }
    }
}
