/*
 * Receives the reply to the owner adapter's enterRoom request and opens the room. A reply with
 * code 200 and data uses the server's room type and room id. A non-200 reply, or a failed request,
 * falls back to room type 0 with the id that was asked for.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class LiveHallAdEnterRoomCallback extends GsonResponseHandler<EnterRoomResultInfo> {

    final LiveHallAdPagerAdapter owner;
    final String roomId;

    LiveHallAdEnterRoomCallback(LiveHallAdPagerAdapter owner, String roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }

    public void onSuccess(int statusCode, String response, EnterRoomResultInfo result) {
        // Nothing opens once the owner's context is null.
        if (this.owner.context != null) {
            if (result != null && result.getCode() == 200) {
                RoomInfo data = result.getData();
                // A 200 reply whose data is null opens nothing, unlike the fallback paths.
                if (data != null) {
                    AppUtils.enterRoomWithInfo(this.owner.context, data.getRoomType(), data.getRid() + "", 0, "");
                }
            } else {
                AppUtils.enterRoomWithInfo(this.owner.context, 0, this.roomId + "", 0, "");
            }
        }
    }

    public void onFailure(int statusCode, String message) {
        if (this.owner.context != null) {
            AppUtils.enterRoomWithInfo(this.owner.context, 0, this.roomId + "", 0, "");
        }
    }
}
