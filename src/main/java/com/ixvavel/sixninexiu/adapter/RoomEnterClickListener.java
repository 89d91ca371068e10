/*
 * Enters a managed room on click, or shows a toast instead when the room's status is "2".
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RoomEnterClickListener implements View.OnClickListener {
    final MyManagerRoomInfo.DataBean.RoomListBean room;
    final RoomListAdapter adapter;

    RoomEnterClickListener(RoomListAdapter ownerArg, MyManagerRoomInfo.DataBean.RoomListBean roomArg) {
        adapter = ownerArg;
        room = roomArg;
    }

    @Override
    public void onClick(View view) {
        if (room.getStatus().equals("2")) {
            ToastUtils.showToastInContext(adapter.context, "该房间已关闭!");
        } else {
            // The status must be non-null because equals is called on it. The fourth argument is 1
            // for any status other than "0", so "1" passes 1 and "0" passes 0. The room ID is
            // turned into a string by concatenation.
            AppUtils.enterRoomWithInfo(adapter.context, room.getRoomtype(), room.getRid() + "", !room.getStatus().equals("0") ? 1 : 0, room.getNickname());
        }
    }
}
