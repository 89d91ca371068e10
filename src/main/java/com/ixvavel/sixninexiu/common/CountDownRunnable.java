/*
 * Moves a countdown image down one drawable level on each run, and asks the controller to schedule
 * the next step while levels remain.
 */
package com.ixvavel.sixninexiu.common;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class CountDownRunnable implements Runnable {
    final CountdownViewController holder;
    final ImageView imageView;

    CountDownRunnable(CountdownViewController holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        final int resumeLevel = imageView.getDrawable().getLevel() - 1;
        LogUtil2.info("resetCountDownTimeNumber = " + resumeLevel);
        // Stops at level 0. Starting from level 3, the image shows 2, 1 and 0; the run after that
        // computes -1, which is logged, and nothing more is scheduled.
        if (resumeLevel >= 0) {
            imageView.setImageLevel(resumeLevel);
            holder.postLevelUpdate(imageView);
        }
    }
}
