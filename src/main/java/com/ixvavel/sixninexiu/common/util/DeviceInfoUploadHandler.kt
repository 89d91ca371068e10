package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/** Answer of the device-info upload; nothing depends on it, so both outcomes are only logged. */
internal class DeviceInfoUploadHandler : OkHttpJsonResponseHandler<Any>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: Any?) {
        LogUtil2.d("MicHeartBeatManager", "deviceInfo uploaded : $statusCode")
    }

    override fun onFailure(statusCode: Int, message: String?) {
        LogUtil2.d("MicHeartBeatManager", "deviceInfo upload failed : $statusCode , $message")
    }
}
