package com.ixvavel.sixninexiu.common.party

import com.ixvavel.sixninexiu.bean.RoomWishScoreBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * Hands the room's wish score to success on code 200; other replies are dropped.
 */
internal class WishScoreCallback(private val success: (RoomWishScoreBean) -> Unit) : OkHttpJsonResponseHandler<RoomWishScoreBean>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: RoomWishScoreBean?) {
        if (statusCode == 200 && data != null) {
            success(data)
        }
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
