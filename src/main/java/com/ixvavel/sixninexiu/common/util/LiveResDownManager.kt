/*
 * Sends the live resource list request and passes this manager and both callbacks to
 * LiveResDownCallback, which handles the reply. One shared manager backs getInstance.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.zhongrun.zalvotia_base.utils.AppPaths
import okhttp3.Call

/**
 * Requests the live resource list. The call is registered under MBLiveRoomActivity, so
 * cancelActivityRequests can abort it.
 */
class LiveResDownManager {
    internal val tag = "MBLiveResDownManage"
    /**
     * Resolved once, when the manager is constructed.
     */
    internal val cacheDir: String = AppPaths.getInstance().getDirPath(".LivePushRes/")

    fun cancelActivityRequests() {
        SingletonHttpHelper.getInstance().cancelCalls(MBLiveRoomActivity::class.java)
    }

    /**
     * Either callback may be null. They are only forwarded to LiveResDownCallback here.
     */
    fun loadLiveResources(onUpToDate: (() -> Unit)?, onFailed: (() -> Unit)?) {
        LogUtil2.debug(tag, "loadData")
        val url = "https://api.live.example/ClientResource/acsV2"
        val params = NSRequestParams()
        val call: Call = SixNineClient.getInstance().getAsync(url, params, LiveResDownCallback(this, onUpToDate, onFailed))
        SingletonHttpHelper.getInstance().addCall(MBLiveRoomActivity::class.java, call)
    }

    companion object {
        private var instance: LiveResDownManager? = null
            /**
             * Reading instance builds the manager on first access, so the !! in getInstance always
             * receives a non-null value. The getter is exposed to Java as instanceOrCreate.
             */
            @JvmName("instanceOrCreate") get() {
                if (field == null) {
                    field = LiveResDownManager()
                }
                return field
            }

        fun getInstance(): LiveResDownManager {
            return instance!!
        }
    }
}
