/*
 * Provides one shared helper for live-room requests. It passes each call it starts to the
 * inherited addCall, filed under the caller's class.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.common.net.SixNineClient

/**
 * 直播相关
 */
class VoiceLiveHelper : HttpCallManager() {

    /**
     * The SYNCHRONIZED lazy builds VoiceLiveHelper once, even if getInstance is first reached from
     * several threads at once.
     */
    companion object {
        const val TAG = "VoiceLiveHelper"

        // 单例
        private val lazyInstance: Lazy<VoiceLiveHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VoiceLiveHelper() }

        fun getInstance() = lazyInstance.value
    }

    /**
     * 获取连麦图片
     */
    fun loadTalkImages(
        className: Class<*>,
        callback: ((info: FindCanGetTreasureInfo?) -> Unit)? = null
    ) {
        val call =
            SixNineClient.getInstance()
                .getAsync("https://api.9xiu.com/live/audoconnectV2/getTalkImages", null,
                    FindTreasureCallback(callback))
        // Registering under className groups this call with the others started for the same caller
        // class.
        addCall(className, call)
    }
}
