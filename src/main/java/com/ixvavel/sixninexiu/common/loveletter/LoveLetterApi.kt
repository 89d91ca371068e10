/*
 * Requests anchor data for a room id. EdgeOnJuniorCallback receives the response and passes an id
 * list and a remaining time to success.
 */
package com.ixvavel.sixninexiu.common.loveletter

import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

object LoveLetterApi {

    fun loadAnchorData(rid: Int, success: ((List<Int>, Long) -> Unit)) {
        val requestParams = NSRequestParams()
        // The rid is the only parameter sent.
        requestParams.put("rid", rid);
        SixNineClient.getInstance()
            .getAsync("https://www.liveshow.example/activity/activity_2022Love520/getAnchorData", requestParams, EdgeOnJuniorCallback(success))
    }
}
