/*
 * Sets a task row's text from a remaining time in milliseconds: whole seconds formatted by
 * AppUtils.formatTime, or the fixed label 领取 once no whole second is left.
 */
package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class CountdownTextTask implements Runnable {

    final LiveTaskCollerView.TaskHolder holder;
    final long remainMillis;


    CountdownTextTask(LiveTaskCollerView.TaskHolder holder, long remainMillis) {
        this.holder = holder;
        this.remainMillis = remainMillis;
    }

    public void run() {
        // The cast happens before the division, and the division truncates. For example, 65000
        // gives 65, and anything under 1000 gives 0, which selects the label branch.
        int time = (int) remainMillis / 1000;
        if (time <= 0) {
            holder.textView.setText("领取");
        } else {
            holder.textView.setText(AppUtils.formatTime(time));
        }
    }

}
