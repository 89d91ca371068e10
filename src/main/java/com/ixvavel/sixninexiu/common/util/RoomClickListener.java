package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Opens the room whose rid is in helper.roomInfo when clicked, not when built.
 */
class RoomClickListener implements View.OnClickListener {
    final Team3v3Manager helper;

    RoomClickListener(Team3v3Manager helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.openRoom(helper.roomInfo.getRid());
    }
}
