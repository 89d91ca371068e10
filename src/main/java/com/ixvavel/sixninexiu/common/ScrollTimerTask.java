/*
 * Timer task for the buff countdown of a SummerTreasureView, mirroring CountdownTimerTask. While
 * the buff time is zero or more, it posts a CountdownTickRunnable to the buff layout; once the
 * time is negative, it cancels the buff Timer and task.
 */
package com.ixvavel.sixninexiu.common;

import android.view.ViewGroup;

import java.util.Timer;
import java.util.TimerTask;

public final class ScrollTimerTask extends TimerTask {
   final  SummerTreasureView controller;

   ScrollTimerTask(SummerTreasureView treasureController){
        super();
        this.controller=treasureController;
    }
    @Override
    public void run() {
        if (controller.getBuffDownTime() >=0 ){
            ViewGroup buffLayout = controller.getBuffLayout();
            // Skipped when the layout is null, but the timer keeps firing until the time goes
            // negative.
            if (buffLayout != null) {
                buffLayout.post(new CountdownTickRunnable(this));
            }
        }else {
            Timer buffTimer = controller.getBuffTimer();
            if (buffTimer != null) {
                buffTimer.cancel();
            }
            TimerTask buffTimerTask = controller.getBuffTimerTask();
            if (buffTimerTask != null) {
                buffTimerTask.cancel();
            }
        }
    }
}
