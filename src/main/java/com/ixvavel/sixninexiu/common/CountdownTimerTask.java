/*
 * Timer task for the treasure countdown of a SummerTreasureView. While the remaining time is zero
 * or more, it posts a ScrollRunnable to the treasure layout so the update runs on that view's
 * thread. Once the time is negative, it cancels the view's treasure Timer and task.
 */
package com.ixvavel.sixninexiu.common;

import android.view.ViewGroup;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTimerTask extends TimerTask {

    final SummerTreasureView controller;

    CountdownTimerTask(SummerTreasureView summerTreasureView){
        super();
        this.controller=summerTreasureView;

    }
    @Override
    public void run() {
        // A value of 0 still posts, which lets ScrollRunnable hide the layout and stop the timer.
        if (controller.getTreasureDownTime() >=0 ){
            ViewGroup treasureLayout = controller.getTreasureLayout();
            if (treasureLayout != null) {
                treasureLayout.post(new ScrollRunnable(this));
            }
        }else {
            Timer treasureTimer = controller.getTreasureTimer();
            if (treasureTimer != null) {
                treasureTimer.cancel();
            }
            TimerTask treasureTimerTask = controller.getTreasureTimerTask();
            if (treasureTimerTask != null) {
                treasureTimerTask.cancel();
            }
        }
    }
}
