/*
 * Download listener for one gift video: when a download fails or succeeds, it enqueues a new
 * one-time DownVideoWorker through WorkManager so the next pending gift is fetched. Progress
 * updates are ignored.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.io.File

class DownVideoCallback(private val worker: GiftVideoDownManager.DownVideoWorker) : DownloadManager.GiftDownRecordListener {
    override fun onDownloading(progress: Long, total: Long) {
    }

    override fun onDownloadFailed(e: Exception) {
        val message = e.message
        if (message != null) {
            LogUtil2.debug(worker.tag,"onDownloadFailed  $message")
        }
        // The same gift is not retried, because the worker already polled it off pendingGifts, so
        // the chain moves on to the next entry.
        val downWork = OneTimeWorkRequest.Builder(GiftVideoDownManager.DownVideoWorker::class.java)
                .build()
        WorkManager.getInstance(AppGlobals.appContext).enqueue(downWork)
    }

    override fun onDownloadSuccess(file: File) {
        LogUtil2.debug(worker.tag,"onDownloadSuccess  ")
        val downWork = OneTimeWorkRequest.Builder(GiftVideoDownManager.DownVideoWorker::class.java)
                .build()
        WorkManager.getInstance(AppGlobals.appContext).enqueue(downWork)
    }
}
