/*
 * Download callback that plays the fetched file from the manager's gift directory once the
 * download succeeds; errors are ignored.
 */
package com.ixvavel.sixninexiu.common.util.gift

import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

/**
 * 汽车特效下载回调 — 下载成功后播放已下载的文件
 */
class GiftDownloadListener(
    private val manager: LiveCarVideoManager,
    private val fileName: String,
    private val downloadFileName: String
) : GiftDownResultCallback {

    override fun onError(errorMsg: String) {}

    override fun onSuccess() {
        try {
            // For example, fileName "88" and downloadFileName "5" give the path giftDir + "/88_5",
            // the same name the cache cleaner keeps.
            val file = fileName + "_" + downloadFileName
            manager.giftView?.playFile(manager.giftDir + "/" + file)
        } catch (e: Exception) { }
        LogUtil2.info(manager.tag, "downloadSuccess")
    }
}
