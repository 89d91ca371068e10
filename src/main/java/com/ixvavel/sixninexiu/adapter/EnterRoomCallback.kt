/*
 * Handles the reply to an enter-room request by opening a room through AppUtils.enterRoomWithInfo
 * with the host adapter's context. A code-200 reply with data uses the returned roomType and rid,
 * while a non-200 reply, a null reply or a network failure falls back to room type 0 and the
 * stored roomId.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.util.AppUtils

class EnterRoomCallback(val host: HomeBannerAnchorAdapter, val roomId: String): GsonResponseHandler<EnterRoomResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        rawJsonResponse: String,
        response: EnterRoomResultInfo?
    ) {
        if (response != null && response.code == 200) {
            val dataBean = response.data
            // When the code is 200 but data is null, no room is opened at all.
            if (dataBean != null) {
                AppUtils.enterRoomWithInfo(host.context, dataBean.roomType, "${dataBean.rid}", 0, "")
            }
        } else {
            AppUtils.enterRoomWithInfo(host.context, 0, "$roomId", 0, "")
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        AppUtils.enterRoomWithInfo(host.context, 0, "$roomId", 0, "")
    }

}
