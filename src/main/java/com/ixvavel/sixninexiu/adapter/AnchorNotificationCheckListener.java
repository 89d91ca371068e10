/*
 * Keeps a notification row's check state in step with its checkbox. On each click it reads the
 * checkbox, stores the value on the bound notification, and reports the row position and new state
 * to the adapter's item check listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorNotification;

class AnchorNotificationCheckListener implements View.OnClickListener {
    final AnchorNotificationAdapter listPanel;
    final AnchorNotificationAdapter.AnchorViewHolder holder;
    final AnchorNotification notification;
    final int position;

    AnchorNotificationCheckListener(AnchorNotificationAdapter listPanel, AnchorNotificationAdapter.AnchorViewHolder anchorViewHolder, AnchorNotification anchorNotification, int i) {
        this.listPanel = listPanel;
        this.holder = anchorViewHolder;
        this.notification = anchorNotification;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.holder.checkBox.isChecked();
        // The notification is updated before the listener fires, so the listener sees data that
        // already matches the checkbox.
        this.notification.setCheck(this.holder.checkBox.isChecked());
        this.listPanel.itemCheckListener.onItemChecked(this.position, this.holder.checkBox.isChecked());
    }
}
