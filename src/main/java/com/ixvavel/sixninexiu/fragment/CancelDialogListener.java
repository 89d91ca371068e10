/*
 * Click listener that cancels the owning LiveRoomFragment's exitDialog, so that dialog must exist
 * before any click arrives.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final LiveRoomFragment owner;

    CancelDialogListener(LiveRoomFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.exitDialog.cancel();
    }
}
