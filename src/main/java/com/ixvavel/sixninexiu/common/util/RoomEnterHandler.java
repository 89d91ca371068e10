/*
 * Handles the enter-room reply when the user switches to an anchor from a list. It records
 * statistic event 920003, closes the current activity, opens the room for the anchor at the stored
 * position and broadcasts a play-control action. A failed request shows a retry toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class RoomEnterHandler extends JsonResponseHandler<EnterRoomResultInfo> {

    final ListBinder adapter;

    final int position;

    RoomEnterHandler(ListBinder adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, String message, EnterRoomResultInfo result) {
        if (result != null) {
            RoomInfo roomInfo = result.getData();
            StatisticsUtil.recordEventWithLog("920003");
            // The position is checked against anchorResults; if it is out of range, only the event
            // is recorded.
            if (this.position < this.adapter.anchorResults.size()) {
                this.adapter.activity.finish();
                // The room id comes from the list entry at position, while the room type and
                // nickname come from the reply; 1 is passed as the status.
                AppUtils.enterRoomWithInfo(this.adapter.activity, roomInfo.getRoomType(), "" + this.adapter.anchorResults.get(this.position).getRid(), 1, roomInfo.getNickname());
                Bundle bundle = new Bundle();
                bundle.putInt("act", 123323);
                bundle.putBoolean("destroy", false);
                // Broadcast only after the new room has been started, with destroy set to false.
                BroadcastHelper.getInstance().sendAction("act_mb_play_control", bundle);
            }

        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils.showToastWithContext(this.adapter.activity, "由于网络原因，切换失败，请重试！");
    }
}
