/*
 * UI-side step of the treasure countdown, posted by CountdownTimerTask. While time remains, it
 * shows the formatted remaining time and decrements it by one; at zero it hides the treasure
 * layout and cancels the controller's Timer and task. Example: starting at 3, successive runs show
 * the formatted values for 3, 2 and 1, and the fourth run hides the layout.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

import java.util.Timer;
import java.util.TimerTask;

final class ScrollRunnable implements Runnable {

    final CountdownTimerTask owner;

    ScrollRunnable(CountdownTimerTask treasureTimerTask){
        this.owner=treasureTimerTask;
    }
    @Override
    public final void run() {
        // Decrementing only when above zero keeps the count from going below 0 here.
        if (owner.controller.getTreasureDownTime() > 0) {
            TextView treasureTimeText = owner.controller.getTreasureTimeText();
            if (treasureTimeText != null) {
                treasureTimeText.setText(DialogUtils.formatDuration2(owner.controller.getTreasureDownTime()));
            }
            SummerTreasureView controller = owner.controller;
            controller.setTreasureDownTime(controller.getTreasureDownTime() - 1);
        } else {
            ViewGroup treasureLayout = owner.controller.getTreasureLayout();
            if (treasureLayout != null) {
                treasureLayout.setVisibility(View.GONE);
            }
            // Both the Timer and its task are cancelled, so no further ticks post more runnables.
            Timer treasureTimer = owner.controller.getTreasureTimer();
            if (treasureTimer != null) {
                treasureTimer.cancel();
            }
            TimerTask treasureTimerTask = owner.controller.getTreasureTimerTask();
            if (treasureTimerTask != null) {
                treasureTimerTask.cancel();
            }
        }
    }
}
