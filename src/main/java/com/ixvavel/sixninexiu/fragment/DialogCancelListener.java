/*
 * Dialog click handler for MbPlayLiveRoomFragment that first calls exitLive(0) and then cancels
 * the fragment's closeDialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment owner;

    DialogCancelListener(MbPlayLiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exitLive(0);
        owner.closeDialog.cancel();
    }
}
