/*
 * After a successful video download, queues a GiftData on the owning LiveSvgManager, calls
 * playNext and logs. Download errors are ignored.
 */
package com.ixvavel.sixninexiu.common.util.livegift

import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback

class VideoDownloadCallback(
    private val owner: LiveSvgManager,
    private val idString: String,
    private val countInt: Int,
    private val singleIdString: Long,
    private val pkInt: Int
) : GiftDownResultCallback {

    override fun onSuccess() {
        try {
            // If idString is not numeric, toInt throws and the gift is not queued, but playNext
            // still runs.
            owner.messageQueue.add(
                LiveSvgManager.GiftData(idString.toInt(), countInt, singleIdString, pkInt, null)
            )
        } catch (ex: Exception) {
            // 忽略异常
        }
        owner.playNext()
        Logger.log(owner.logTag, "video downloadSuccess")
    }
    override fun onError(errorMsg: String) {}
}
