/*
 * Download listener for a background video: on failure it removes the request's url tag from the
 * thread pool manager and logs, on success it posts a FileDeleteTask through the view, and it
 * ignores progress.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.download.DownloadManager
import java.io.File

internal class BgVideoDownloadCallback(@JvmField internal val bgVideoView: MBLiveBgVideoView, @JvmField internal val request: BgVideoLoadTask) : DownloadManager.GiftDownRecordListener {
    override fun onDownloadFailed(e: Exception) {
        ThreadPoolManager.getInstance().removeTag(request.url)
        LogUtil2.e(bgVideoView.tag, "message" + e.message)
    }

    override fun onDownloadSuccess(file: File) {
        bgVideoView.post(FileDeleteTask(this))
    }

    override fun onDownloading(completed: Long, total: Long) {
    }
}
