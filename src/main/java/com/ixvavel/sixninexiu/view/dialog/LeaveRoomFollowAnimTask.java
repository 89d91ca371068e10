/*
 * Runnable that finds the dialog's follow text and starts the dialog's animation on it, so the
 * animation can be posted to run later.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

final class LeaveRoomFollowAnimTask implements Runnable {
    final LeaveRoomDialog dialog;

    LeaveRoomFollowAnimTask(LeaveRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        TextView txtLeaveRoomFollow = (TextView)this.dialog.findViewById(R.id.txt_leave_room_follow);
        txtLeaveRoomFollow.startAnimation(this.dialog.getAnim());
    }
}
