/*
 * Counts each successful download on the frame view's shared loadedCount; when it equals the size
 * of files, onAllDone runs through runOnMainThread. A failed download never advances the count,
 * and progress is ignored.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.common.download.DownloadManager
import java.io.File

class DressUpDownloadListener(
    private val frameView: MyDressUpFrameView,
    private val files: List<Any?>,
    private val onAllDone: () -> Unit
) : DownloadManager.GiftDownRecordListener {
    override fun onDownloadSuccess(file: File?) {
        frameView.loadedCount++
        if (frameView.loadedCount == files.size) {
            runOnMainThread { onAllDone() }
        }
    }

    override fun onDownloadFailed(e: Exception?) {}
    override fun onDownloading(current: Long, total: Long) {}
}
