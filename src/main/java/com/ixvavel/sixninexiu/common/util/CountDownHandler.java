/*
 * Drives the tick loop of a resettable countdown. Each message compares the timer's deadline with
 * elapsed realtime and finishes the timer once the deadline has passed. Otherwise it reports the
 * remaining milliseconds to the listener and reschedules itself about one interval later.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler {
   final ResettableCountDownTimer timer;

   CountDownHandler(ResettableCountDownTimer timer) {
      this.timer = timer;
   }

   @Override
   public void handleMessage(Message message) {
      // Holds the timer's monitor so deadline, listener and interval are read under the same lock
      // as any other code synchronizing on the timer.
      synchronized(this.timer) {
         long remaining = this.timer.deadline - SystemClock.elapsedRealtime();
         // Exactly zero remaining still produces one tick with 0; only a deadline already passed
         // finishes the timer.
         if (remaining < 0L) {
            this.timer.finish();
         } else {
            long start = SystemClock.elapsedRealtime();
            if (this.timer.listener != null) {
               this.timer.listener.onTick(remaining);
            }

            // skip any ticks missed while the listener ran
            long delay;
            // For example, with a 1000 ms interval and a listener that took 2500 ms, delay starts
            // at -1500, becomes -500, then 500.
            for(delay = start + this.timer.interval - SystemClock.elapsedRealtime(); delay < 0L; delay += this.timer.interval) {
               ;
            }

            this.sendMessageDelayed(this.obtainMessage(ResettableCountDownTimer.MSG_TICK), delay);
         }

      }
   }
}
