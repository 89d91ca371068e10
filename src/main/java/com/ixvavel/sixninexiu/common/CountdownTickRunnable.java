/*
 * Runs one tick of the buff countdown held by the SummerTreasureView behind the owning
 * ScrollTimerTask. While the remaining time is positive, it is shown via AppUtils.formatDuration2
 * and then lowered by one. At zero or below, the buff layout is hidden and both the timer and its
 * task are cancelled, which ends the ticks.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTickRunnable implements Runnable {
   final ScrollTimerTask owner;

   @Override
   public final void run() {
      if (this.owner.controller.getBuffDownTime() > 0) {
         TextView timeText = this.owner.controller.getBuffTimeText();
         if (timeText != null) {
            timeText.setText(AppUtils.formatDuration2(this.owner.controller.getBuffDownTime()));
         }

         SummerTreasureView controller = this.owner.controller;
         // The text shows the value from before the decrement, so starting at 3 it shows 3, 2 and
         // 1, and the fourth tick hides the layout.
         int downTime = this.owner.controller.getBuffDownTime();
         controller.setBuffDownTime(downTime - 1);
      } else {
         ViewGroup buffLayout = this.owner.controller.getBuffLayout();
         if (buffLayout != null) {
            // The layout also stops taking up space.
            buffLayout.setVisibility(View.GONE);
         }

         Timer timer = this.owner.controller.getBuffTimer();
         if (timer != null) {
            timer.cancel();
         }

         TimerTask timerTask = this.owner.controller.getBuffTimerTask();
         if (timerTask != null) {
            timerTask.cancel();
         }
      }
   }

   CountdownTickRunnable(ScrollTimerTask owner) {
      this.owner = owner;
   }
}
