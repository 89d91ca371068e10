/*
 * Requests each egg-and-phone file through getOldBackSvgaFile from the old2020 path, then each
 * tiger file through initSvgaFile from the tiger2022 path. Both paths are mapped by toResourceUrl.
 */
package com.ixvavel.sixninexiu.common.util

@Suppress("EXPERIMENTAL_API_USAGE")
internal class PreloadActivityImagesTask(private val downloader: SvgaResourceManager) : Runnable {
    override fun run() {
        downloader.getEggAndPhoneFiles().forEach {
            val url = DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/activity/old2020/")
            downloader.getOldBackSvgaFile(url, it)
        }
        downloader.getNytigerFiles().forEach{
            val url = DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/activity/tiger2022/")
            downloader.initSvgaFile(url, it)
        }
    }
}
