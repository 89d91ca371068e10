/*
 * Captures a LeaveRoomDialog and a pixel width when constructed, and sets that width on the
 * dialog's cons_leave_room_dialog view when run.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;

final class LeaveRoomWidthRunnable implements Runnable {
    final LeaveRoomDialog dialog;
    final int width;
    @Override
    public final void run() {
        View it =
                (ConstraintLayout) dialog.findViewById(R.id.cons_leave_room_dialog);
        // The view's existing params are modified and set back, and setLayoutParams makes the view
        // request a new layout with the new width.
        ViewGroup.LayoutParams layoutParams = it.getLayoutParams();
        layoutParams.width = width;
        it.setLayoutParams(layoutParams);
    }
    LeaveRoomWidthRunnable(LeaveRoomDialog dialog, int width) {
        super();
        this.dialog = dialog;
        this.width = width;
    }
}
