/*
 * Runs a one-second countdown on the first fans-rank item. Each message 1 decrements that item's
 * outtime, redraws the list and schedules the next tick through the fragment's handler field.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;


class RoomFansRankCountdownHandler extends Handler {
    final RoomFansRankFragment fragment;
    RoomFansRankCountdownHandler(RoomFansRankFragment roomFansRankFragment){
      this.fragment = roomFansRankFragment;
    }

   @Override
   public void handleMessage(Message message){
      if (message.what == 1 && !fragment.rankItems.isEmpty() && fragment.rankAdapter != null){
         long outtime = fragment.rankItems.get(0).getOuttime();
         // Ticking stops once outtime reaches 0: outtime 3 goes to 2, 1 and 0 over three seconds,
         // and then no further message is sent.
         if (outtime > 0) {
            fragment.rankItems.get(0).setOuttime((int) (outtime - 1));
            fragment.rankAdapter.notifyDataSetChanged();
            fragment.handler.sendEmptyMessageDelayed( 1, 1000);
         }
      }
   }
}
