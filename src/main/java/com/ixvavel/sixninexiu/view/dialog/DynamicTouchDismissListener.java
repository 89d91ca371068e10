/*
 * Touch listener that schedules a dismissal of the task's dialog each time a finger is lifted, and
 * never consumes the touch event.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class DynamicTouchDismissListener implements View.OnTouchListener {
    final NameUpdateTask task;

    @Override
    public final boolean onTouch(View it, MotionEvent motionEvent) {
        Integer num = null;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getAction());
        }
        // Dismiss shortly after the finger is lifted
        if (num != null && num.intValue() == 1) {
            new Handler().postDelayed(new DismissDelayRunnable(this), 500L);
            return false;
        }
        return false;
    }

    DynamicTouchDismissListener(NameUpdateTask nameUpdateTask) {
        this.task = nameUpdateTask;
    }
}
