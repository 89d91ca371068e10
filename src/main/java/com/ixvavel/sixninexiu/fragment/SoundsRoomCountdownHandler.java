/*
 * Counts down the first list item's outtime once per second: each message with what 1 lowers it by
 * one, redraws the list and schedules the next tick through owner.handler. Ticking stops at 0,
 * e.g. 3 becomes 2, 1, 0 with no message after that; an empty list or missing adapter also ends
 * it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;


class SoundsRoomCountdownHandler extends Handler {
    final SoundsRoomListFragment owner;

    SoundsRoomCountdownHandler(SoundsRoomListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (owner.dataList.isEmpty())
                return;
            if (owner.adapter != null) {
                long time = owner.dataList.get(0).getOuttime();
                if (time > 0) {
                    owner.dataList.get(0).setOuttime((int) (time - 1));
                    owner.adapter.notifyDataSetChanged();
                    owner.handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }
}
