/*
 * Handles the server reply to a room lookup started by AdvertiseBannerClickHandler. A reply with
 * code 200 and room data enters the returned room with its room type and rid. A failure, or any
 * code other than 200, falls back to entering the requested room id with type 0. A null context
 * makes every outcome a no-op.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class EnterRoomCallback extends GsonResponseHandler<EnterRoomResultInfo> {
    final Context context;
    final String roomId;
    final AdvertiseBannerClickHandler owner;

    EnterRoomCallback(AdvertiseBannerClickHandler owner, Context context, String string) {
        this.owner = owner;
        this.context = context;
        this.roomId = string;
    }

    @Override
    public void onSuccess(int i, String s, EnterRoomResultInfo info) {
        if (this.context != null) {
            if (info != null && info.getCode() == 200) {
                RoomInfo data = info.getData();
                if (data != null) {
                    AppUtils.enterRoomWithInfo(context, data.getRoomType(),  "" + data.getRid(), 0, "");
                }

                // A code of 200 with null data returns here without entering any room, so it skips
                // the fallback below.
                return;
            }

            // For example, if the server answers code 500 for room "123", the room is entered as
            // type 0 with id "123".
            AppUtils.enterRoomWithInfo(this.context, 0, "" + roomId, 0, "");
        }

    }

    @Override
    public void onFailure(int i, String s) {
        if (context != null) {
            AppUtils.enterRoomWithInfo(context, 0, "" + roomId, 0, "");
        }
    }
}
