package com.ixvavel.sixninexiu.common;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One tick of the buff countdown in SummerTreasureView. While time remains it shows the time and
 * decrements it by one. At zero it hides the buff layout and stops the timer.
 */
final class CountdownTickRunnable implements Runnable {
   final ScrollTimerTask owner;

   @Override
   public final void run() {
      // The value is shown before it is decremented. Starting at 3, the ticks display 3, 2 and 1,
      // and the next tick sees 0 and hides the layout.
      if (SummerTreasureView.getBuffDownTime(this.owner.controller) > 0) {
         TextView timeText = SummerTreasureView.getBuffTimeText(this.owner.controller);
         if (timeText != null) {
            timeText.setText(AppUtils.formatDuration2(SummerTreasureView.getBuffDownTime(this.owner.controller)));
         }

         SummerTreasureView controller = this.owner.controller;
         int downTime = SummerTreasureView.getBuffDownTime(this.owner.controller);
         SummerTreasureView.setBuffDownTime(controller, downTime - 1);
      } else {
         ViewGroup buffLayout = SummerTreasureView.getBuffLayout(this.owner.controller);
         if (buffLayout != null) {
            // 8 is View.GONE, so the layout also stops taking up space.
            buffLayout.setVisibility(8);
         }

         Timer timer = SummerTreasureView.getBuffTimer(this.owner.controller);
         if (timer != null) {
            // Both the timer and the task are cancelled so no further ticks run; the null checks
            // cover either one being absent.
            timer.cancel();
         }

         TimerTask timerTask = SummerTreasureView.getBuffTimerTask(this.owner.controller);
         if (timerTask != null) {
            timerTask.cancel();
         }
      }
   }

   CountdownTickRunnable(ScrollTimerTask owner) {
      this.owner = owner;
   }
}
