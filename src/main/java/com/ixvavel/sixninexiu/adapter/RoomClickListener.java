/*
 * Opens a managed room on tap unless its status is "2", in which case the click does nothing.
 * Status "0" enters with live flag 0 and any other status with 1; the room id is turned into a
 * string first.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class RoomClickListener implements View.OnClickListener {
    final RoomListAdapter adapter;
    final MyManagerRoomInfo.DataBean.RoomListBean room;

    RoomClickListener(RoomListAdapter adapter, MyManagerRoomInfo.DataBean.RoomListBean room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (!room.getStatus().equals("2")) {
            AppUtils.enterRoomWithInfo(adapter.context,
                    room.getRoomtype(),
                    "" + room.getRid(),
                    !room.getStatus().equals("0") ? 1 : 0,
                    room.getNickname());
        }

    }

}
