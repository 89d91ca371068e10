package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Opens the room whose rid is in helper.roomInfo when clicked, not when built.
 */
class RoomClickListener implements View.OnClickListener {
    final LiveRoomViewHelper helper;

    RoomClickListener(LiveRoomViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.openRoom(helper.roomInfo.getRid());
    }
}
