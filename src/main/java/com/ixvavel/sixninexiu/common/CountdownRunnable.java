/*
 * Performs one countdown tick through the task's controller: show and decrement the remaining
 * time, or hide the drag layout once none is left.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.AppUtils;

final class CountdownRunnable implements Runnable {
     final CountdownTask holder;
     CountdownRunnable(CountdownTask holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        if (this.holder.controller.getRemainingTime() > 0) {
            TextView view = this.holder.controller.getTimeView();
            if (view != null) {
                view.setText(AppUtils.formatDuration2(this.holder.controller.getRemainingTime()));
            }
            // The time is shown before it is decremented, so starting from 3 the ticks format 3,
            // 2, 1 and the fourth tick hides the layout.
            this.holder.controller.setRemainingTime(this.holder.controller.getRemainingTime() - 1);
            return;
        }
        ViewGroup group = this.holder.controller.getDragLayout();
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }

}
