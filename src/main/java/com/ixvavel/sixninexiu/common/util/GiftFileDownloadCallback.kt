package com.ixvavel.sixninexiu.common.util

import android.content.Context
import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

/**
 * Result of one gift file download started by GiftDownloader: both outcomes are only logged; a
 * failed file is fetched again on the next request for it.
 */
class GiftFileDownloadCallback(
    private val savePathName: String,
    private val context: Context?,
    private val downloadUrl: String
) : GiftDownResultCallback {
    override fun onSuccess() {
        LogUtil2.d("GiftDownloader", "download >> Success : $savePathName")
    }

    override fun onError(errorMsg: String) {
        LogUtil2.d("GiftDownloader", "download >> failed : $downloadUrl , $errorMsg")
    }
}
