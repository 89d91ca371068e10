/*
 * A singleton helper that issues asynchronous GET calls through SixNineClient to live-room and
 * card endpoints. Each method wraps its optional lambda in a typed callback and registers the
 * returned call with the inherited addCall, keyed by the caller's class.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.ContentTalentRecardBean
import com.ixvavel.sixninexiu.bean.YearGameRoleState
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

class MBPlayLiveHttpHelper : HttpCallManager() {

    fun setPicLiveUrl(className: Class<*>, rid: String, picLiveUrl: String,content: ((YearGameRoleState)->Unit)?=null){
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("picLiveUrl", picLiveUrl)
        // Only rid and picLiveUrl are sent as parameters, and the response is delivered as a
        // YearGameRoleState.
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/live/roomlive/setPicLiveUrl", params, YearGameRoleStateCallback(content))
        addCall(className,call)
    }



    fun getCardInfo(className: Class<*>,content: ((ContentTalentRecardBean)->Unit)?=null){
        // No parameters are sent, and the result is delivered as a ContentTalentRecardBean.
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/api/useCard/getCardInfo", null, ContentTalentRecardCallback(content))
        addCall(className,call)
    }

    fun anchorUse(className: Class<*>,states:Int,content: ((String)->Unit)?=null){
        // No parameters are sent, and the result is delivered to the lambda as a String.
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/api/useCard/anchorUse", null, StringResultCallback(content))
        addCall(className,call)
    }

    companion object {

        /**
         * Renames the private getter to lazyInstance, which avoids a JVM signature clash with the
         * public getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val mbPlayLiveHelper = MBPlayLiveHttpHelper()
            mbPlayLiveHelper
        }

        const val tag = "MBPlayLiveHelper"


        /**
         * Every call returns the same instance, which is created on first access under
         * synchronization.
         */
        fun getInstance(): MBPlayLiveHttpHelper {
            return instance
        }

    }


}
