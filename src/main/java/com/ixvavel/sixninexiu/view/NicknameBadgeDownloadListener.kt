/*
 * Holds one DressUpLoadTask and serves as DownloadManager's listener for it, so the frame view,
 * text view and goods bound on success are the ones captured at construction. The downloaded File
 * itself is not read; success only triggers the binding.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import java.io.File

class NicknameBadgeDownloadListener(private val task: DressUpLoadTask) : DownloadManager.GiftDownRecordListener {
    override fun onDownloadFailed(e: Exception?) {
        LogUtil2.b("dressup", "下载失败-------------")
    }

    /**
     * A finished download binds the nickname frame through runOnBackground. Failures and progress
     * are only logged.
     */
    override fun onDownloadSuccess(file: File?) {
        LogUtil2.b("dressup", "下载完成")

        runOnBackground({
            task.frameView.bindNicknameBadge(task.textView, task.goods)
        })
    }

    override fun onDownloading(downloaded: Long, total: Long) {
        LogUtil2.b("dressup", "下载中" + downloaded)
    }
}
