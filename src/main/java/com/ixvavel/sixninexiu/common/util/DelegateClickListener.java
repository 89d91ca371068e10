package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Click listener that closes the fans panel by calling hideFans on the RoomFansView it was built
 * with.
 */
class DelegateClickListener implements View.OnClickListener {
    final RoomFansView owner;

    DelegateClickListener(RoomFansView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFans();
    }
}
