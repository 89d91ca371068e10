/*
 * Runs when the user confirms deleting one activity notification chosen by the long-click
 * listener. It removes the notification from the application-wide in-memory list. If it was
 * unclicked, it also lowers the unread count and cancels the system notification with id 2. It
 * deletes the row from the local database when a user is signed in, then broadcasts a refresh and
 * reloads the owning list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.NotificationManager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.data.NotificationDbHelper;

import java.util.List;

class ConfirmDeleteListener implements AppUtils.ConfirmCallback {
    final DeleteLongClickListener host;

    ConfirmDeleteListener(DeleteLongClickListener listener) {
        this.host = listener;
    }

    @Override
    public void confirm(String title) {
        List<ActivityNotification> list = ZalvoTiaApplication.activityNotifications;
        if (list != null) {
            list.remove(this.host.notification);
            // getClicked is a string, so only the exact value "false" counts as unread. The count
            // is lowered only when the in-memory list exists.
            if (this.host.notification.getClicked().equals("false")) {
                ZalvoTiaApplication.activityNotifyCount--;
                ((NotificationManager) this.host.adapter.context.getSystemService("notification")).cancel(2);
            }
        }
        if (AppGlobals.currentUser != null) {
            NotificationDbHelper.getInstance(this.host.adapter.context).deleteActivity(this.host.notification);
        }
        // Asks the message center to refresh, then reloads the owning fragment's list.
        BroadcastHelper.getInstance().sendBroadcast("action_refersh_message_center", 1048581, null);
        this.host.adapter.owner.refreshAdapter();
    }

    /**
     * Dismissing the dialog this way changes nothing.
     */
    @Override
    public void cancle() {
    }
}
