/*
 * Turns an enter-room JSON response into a call to the optional callback with its RoomInfo, while
 * failures and null results are silently dropped.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler

/**
 * When the callback is null, a successful response is parsed but then discarded.
 */
class EnterRoomCallback(private val callback: ((RoomInfo) -> Unit)?) : JsonResponseHandler<EnterRoomResultInfo>() {
    override fun onFailure(code: Int, errorMsg: String) {

    }

    override fun onSuccess(code: Int, rawJsonResponse: String, info: EnterRoomResultInfo?) {
        if (info != null) {
            callback?.invoke(info.data)
        }
    }
}
