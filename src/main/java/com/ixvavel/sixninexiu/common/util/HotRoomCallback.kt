package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Answer of the requests for a page of hot rooms and for the rooms that use a recommend card:
 * a 200 with data goes to onSuccess; anything else goes to
 * onFailure with the status and raw text, when onFailure is given.
 */
class HotRoomCallback(
    private val onSuccess: (MoreTypeResultInfo) -> Unit,
    private val onFailure: ((Int, String?) -> Unit)?
) : OkHttpJsonResponseHandler<MoreTypeResultInfo>() {

    override fun onSuccess(statusCode: Int, headers: String?, rawJsonResponse: String?, response: MoreTypeResultInfo?) {
        if (statusCode != 200 || response == null) {
            onFailure?.invoke(statusCode, rawJsonResponse)
            return
        }
        onSuccess(response)
    }

    override fun onFailure(statusCode: Int, rawJsonResponse: String?) {
        onFailure?.invoke(statusCode, rawJsonResponse)
    }
}
