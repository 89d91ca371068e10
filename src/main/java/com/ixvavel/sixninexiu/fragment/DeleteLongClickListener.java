/*
 * Long-press handler for one notification row. It shows a delete confirmation dialog and passes it
 * a ConfirmDeleteListener built from this object, which gives that listener access to the adapter
 * and the notification.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class DeleteLongClickListener implements View.OnLongClickListener {
    final SystemMessageFragment.ActivityNotificationAdapter adapter;
    final ActivityNotification notification;

    DeleteLongClickListener(SystemMessageFragment.ActivityNotificationAdapter adapter, ActivityNotification notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtils.showConfirmDialog(adapter.context, "您确定删除该条信息吗？", AppConfig.flagB,
                new ConfirmDeleteListener(this));
        // Returning true consumes the long press, so a normal click is not also delivered for the
        // same touch.
        return true;
    }
}
