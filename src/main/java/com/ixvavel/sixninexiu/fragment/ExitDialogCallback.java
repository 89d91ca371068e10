/*
 * Handles the confirm dialog for MbPlayLiveRoomFragment; either button leaves the live room
 * through exitLive(1).
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ExitDialogCallback implements AppUtils.ConfirmCallback {

    final MbPlayLiveRoomFragment owner;

    ExitDialogCallback(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.owner = mbPlayLiveRoomFragment;
    }

    public void cancle() {
        // Cancel does nothing once the activity is gone or already finishing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.exitLive(1);
        }
    }

    public void confirm(String tip) {
        owner.exitLive(1);
    }
}
