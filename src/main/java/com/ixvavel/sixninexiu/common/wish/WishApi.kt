/*
 * Wraps the room wish-info request: rid and uid are sent as parameters of an async GET, and the
 * result reaches onSuccess through AnchorWishCallback.
 */
package com.ixvavel.sixninexiu.common.wish

import com.ixvavel.sixninexiu.bean.WishData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

/**
 * 心愿相关接口
 */
object WishApi {

    const val TAG = "AnchorWish"

    fun requestWishInfo(rid: Int, uid: Int, onSuccess: (data: WishData?) -> Unit) {
        val requestParams = NSRequestParams()
        requestParams.put("rid", rid)
        requestParams.put("uid", uid)
        SixNineClient.getInstance()
            .getAsync(
                "https://www.liveshow.example/room/wishGift/getRoomWishInfo",
                requestParams,
                AnchorWishCallback(onSuccess)
            )
    }
}
