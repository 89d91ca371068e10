/*
 * Runs a repeating timer task and reports device info for the current user. startMicHeartBeat
 * always calls stopMicHeartBeat first, so this instance never keeps two timers.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import java.util.Timer
import java.util.TimerTask

/**
 * mic心跳任务
 */
class MicHeartBeatManager {
    private var heartBeatTimer: Timer? = null
    private var heartBeatTask: TimerTask? = null
    fun stopMicHeartBeat() {
        LogUtil2.b("startMicHeartBeat", "-stopMicHeart-------")
        // Both objects are cancelled and cleared, so calling stop again is harmless.
        if (heartBeatTimer != null) {
            heartBeatTimer!!.cancel()
        }
        if (heartBeatTask != null) {
            heartBeatTask!!.cancel()
        }
        heartBeatTimer = null
        heartBeatTask = null
    }

    fun startMicHeartBeat() {
        stopMicHeartBeat()
        heartBeatTask = TickerTask(this)
        heartBeatTimer = Timer()
        // The task runs at once and then every 60000 ms, which is one minute.
        heartBeatTimer!!.schedule(heartBeatTask, 0, 60000)
    }

    fun uploadDeviceInfo() {
        // Nothing is sent when no user is logged in.
        if (AppGlobals.currentUser == null)
            return
        val client = SixNineClient.getInstance()
        val param = NSRequestParams()
        param.put("uid", AppGlobals.currentUser?.uid)
        // actType is 2 once the application is marked launched and 1 before that.
        if (ZalvoTiaApplication.isLaunched)
            param.put("actType", 2)
                else
            param.put("actType", 1)
        client.getAsync("https://api.service.example/api/deviceInfo/long", param, DeviceInfoUploadHandler())
    }

    companion object {
        private var instance: MicHeartBeatManager? = null

        @Synchronized
        fun getInstance(): MicHeartBeatManager {
            return getOrCreateInstance()
        }

        private fun setInstance(instance: MicHeartBeatManager?) {
            MicHeartBeatManager.instance = instance
        }

        private fun getOrCreateInstance(): MicHeartBeatManager {
            return instance ?: MicHeartBeatManager().also { setInstance(it) }
        }
    }
}
