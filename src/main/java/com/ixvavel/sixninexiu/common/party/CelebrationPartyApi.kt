/*
 * Sends two asynchronous GET requests for the celebration activity through the shared
 * SixNineClient instance, and each request gets a callback object. One looks up a room's wish
 * score and hands the caller's lambda to WishScoreCallback. The other raises a party's click count
 * and gives the caller no result.
 */
package com.ixvavel.sixninexiu.common.party

import com.ixvavel.sixninexiu.bean.RoomWishScoreBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

/**
 * 盛典接口
 */
object CelebrationPartyApi {


    const val TAG = "CelebrationParty"

    /**
     * 获取房间许愿分数
     */
    fun fetchRoomWishScore(roomId: Int, success: (RoomWishScoreBean) -> Unit) {
        val params = NSRequestParams()
        // The server reads the room id under the "rid" key.
        params.put("rid", roomId)
        SixNineClient.getInstance().getAsync(
            "https://www.liveroom.example/activity/activity_2022CelebrateParty/getRoomWishScore",
            params,
            WishScoreCallback(success)
        )
    }

    /**
     * 增加点击量
     */
    fun addClickNum(partyId: String) {
        val params = NSRequestParams()
        params.put("party_id", partyId)
        SixNineClient.getInstance().getAsync(
            "https://www.liveroom.example/activity/activity_2022CelebrateParty/addClickNum",
            params,
            ClickNumCallback()
        )
    }

}
