/*
 * Click listener that ignores rapid repeat taps and otherwise has its ListBinder fetch room info
 * for the current rid, passed as a string, with the argument 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RoomActionClickListener implements View.OnClickListener {
    final ListBinder presenter;

    RoomActionClickListener(ListBinder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtil.isQuickClick())return;
        presenter.fetchRoomInfo(String.valueOf(presenter.roomInfo.getRid()), 1);
    }
}
