/*
 * Runs when the nickname popup closes. It schedules a soft input toggle and broadcasts that the
 * background view should be shown.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import java.util.Timer;

/**
 * 弹出窗口的关闭监听器
 */
class NickNamePopupDismissListener implements PopupWindow.OnDismissListener{
    final NickNameEditor owner;

    NickNamePopupDismissListener(NickNameEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        Timer timer = owner.timer;
        // Without a timer, nothing happens, not even the broadcast.
        if (timer == null) {
            return;
        }
        // The task runs 200 ms later on the Timer's own thread. Calling schedule on a cancelled
        // Timer throws IllegalStateException.
        timer.schedule(new SoftInputToggleTask(this), 200L);
        BroadcastHelper.getInstance().sendBroadcast("action_show_background_view", 1048581, null);
    }
}
