/*
 * Handles the reply to an enter-room request made from an advertise banner. In every case where
 * the context is non-null and a room id is available, it opens the room through
 * DialogUtils.enterRoomWithInfo. It uses the room type and id the server returns when the reply
 * has code 200, and otherwise falls back to type 0 and the rid given at construction.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class AdvertiseBannerEnterRoomCallback extends GsonResponseHandler<EnterRoomResultInfo> {
    final AdvertiseBannerViewHolder owner;
    final Context context;
    final String rid;

    AdvertiseBannerEnterRoomCallback(AdvertiseBannerViewHolder owner, Context context, String rid) {
        super();
        this.owner = owner;
        this.context = context;
        this.rid = rid;
    }

    @Override
    public void onSuccess(int statusCode, String content, EnterRoomResultInfo result) {
        if (context == null) return;
        if (result == null || result.getCode() != 200) {
            DialogUtils.enterRoomWithInfo(context, 0, "" + rid, 0, "");
        } else {
            RoomInfo _data = result.getData();
            // A code-200 reply that carries no data opens nothing, unlike the failure paths, which
            // fall back to the stored rid.
            if (_data != null) {
                DialogUtils.enterRoomWithInfo(context, _data.getRoomType(), _data.getRid() + "", 0, "");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        if (context == null) return;
        DialogUtils.enterRoomWithInfo(context, 0, "" + rid, 0, "");
    }
}
