/*
 * Runnable that reports the live room as closed, passing false, and then dismisses the leave-room
 * dialog, in that order.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher;

final class LeaveRoomDismissTask implements Runnable {
    final LeaveRoomDialog dialog;

    LeaveRoomDismissTask(LeaveRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AdvertiseLauncher.sendCloseLiveRoom(false);
        this.dialog.dismiss();
    }
}
