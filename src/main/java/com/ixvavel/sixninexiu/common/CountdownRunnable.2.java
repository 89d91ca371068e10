package com.ixvavel.sixninexiu.common;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class CountdownRunnable implements Runnable {
     final CountdownTask holder;
     CountdownRunnable(CountdownTask holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        // Each run shows the remaining time and then decrements it. Starting from 3, runs show 3,
        // 2 and 1, and the fourth run hides the layout.
        if (SprintCardController.getRemainingTime(this.holder.host) > 0) {
            TextView view = SprintCardController.getTimeView(this.holder.host);
            if (view != null) {
                view.setText(DialogUtils.formatDuration2(SprintCardController.getRemainingTime(this.holder.host)));
            }
            SprintCardController.setRemainingTime(this.holder.host, SprintCardController.getRemainingTime(this.holder.host) - 1);
            return;
        }
        ViewGroup group = SprintCardController.getDragLayout(this.holder.host);
        if (group != null) {
            // 8 is View.GONE.
            group.setVisibility(8);
        }
    }

}
