package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Opens the room of the second blue member (blueTwoBean) when clicked, not when built.
 */
class RoomClickListener implements View.OnClickListener {
    final Team3v3Manager helper;

    RoomClickListener(Team3v3Manager helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.jumpToRoom(helper.blueTwoBean.getRid());
    }
}
