/*
 * Confirm button of the live room's exit dialog. It cancels the dialog, reports the exit from the
 * mic connection when needed, and then exits the room.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomConnectApi;

class ExitRoomConfirmClickListener implements View.OnClickListener {

    final LiveRoomFragment liveRoomFragment;

    ExitRoomConfirmClickListener(LiveRoomFragment liveRoomFragment) {
        this.liveRoomFragment = liveRoomFragment;
    }

    @Override
    public void onClick(View view) {
        this.liveRoomFragment.exitDialog.cancel();
        // The report is skipped when liveFragment or its LianMaiManager is null or getMicNum() is
        // -1, and it is always sent before exitRoom.
        if (!(this.liveRoomFragment.liveFragment == null || this.liveRoomFragment.liveFragment.getLianMaiManager() == null || this.liveRoomFragment.liveFragment.getLianMaiManager().getMicNum() == -1)) {
            RoomConnectApi.reportExitConnect(this.liveRoomFragment.roomId);
        }
        this.liveRoomFragment.exitRoom();
    }
}
