/*
 * Requests each pay-recharge file through initSvgaFile from the dialog path, which is used without
 * toResourceUrl mapping.
 */
package com.ixvavel.sixninexiu.common.util

@Suppress("EXPERIMENTAL_API_USAGE")
internal class PreloadDialogImagesTask(private val downloader: SvgaResourceManager) : Runnable {
    override fun run() {
        downloader.getPayRechargeFiles().forEach {
            downloader.initSvgaFile("https://img.media.example/resource/mobile/activity/dialog/", it)
        }
    }
}
