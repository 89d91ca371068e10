/*
 * Runnable that hands each tycoon room file name to getActiveSvgaFile.
 */
package com.ixvavel.sixninexiu.common.util

@Suppress("EXPERIMENTAL_API_USAGE")
internal class PreloadTycoonRoomTask(private val downloader: SvgaResourceManager) : Runnable {
    override fun run() {
        downloader.getTycoonRoomFiles().forEach(downloader::getActiveSvgaFile)
    }
}
