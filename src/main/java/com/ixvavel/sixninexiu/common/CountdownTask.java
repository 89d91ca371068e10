/*
 * Periodic timer task that drives a SprintCardController's countdown. Each run either posts a
 * CountdownRunnable to the controller's Handler, or cancels the controller's Timer and TimerTask
 * once the remaining time has gone negative.
 */
package com.ixvavel.sixninexiu.common;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    /**
     * Supplies the remaining time, the Handler, and the Timer and task that get cancelled.
     */
    final SprintCardController controller;

    CountdownTask(SprintCardController sprintCardController) {
        this.controller = sprintCardController;
    }

    // Posts a tick while time remains, otherwise stops the timer and its task
    @Override
    public void run() {
        // Zero still counts as time left, so a tick is posted at 0; cancelling starts only once
        // the value is below zero.
        if (this.controller.getRemainingTime() >= 0) {
            Handler handler = this.controller.getHandler();
            // With no Handler this tick is dropped and the timer keeps firing.
            if (handler != null) {
                handler.post(new CountdownRunnable(this));
                return;
            }
            return;
        }
        Timer countdownTimer = this.controller.getCountdownTimer();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        TimerTask countdownTask = this.controller.getCountdownTask();
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }
}
