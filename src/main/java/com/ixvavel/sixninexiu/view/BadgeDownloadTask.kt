package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.AppUtils

/**
 * Downloads one badge image into the dress-up zip directory of the frame view's context. Failures
 * are printed and swallowed.
 */
internal class BadgeDownloadTask(
    private val frameView: MyDressUpFrameView,
    private val url: String?,
    private val badgeId: String?,
    private val listener: DownloadManager.GiftDownRecordListener?
) : Runnable {
    override fun run() {
        try {
            AppUtils.downloadDressUpFile(AppUtils.getZipDir(frameView.context), url, badgeId, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
