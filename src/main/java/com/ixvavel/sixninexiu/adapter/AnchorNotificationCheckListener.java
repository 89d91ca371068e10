package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorNotification;

/**
 * Keeps the notification model's checked flag in sync with the row checkbox.
 */
class AnchorNotificationCheckListener implements View.OnClickListener {
    final ListPanel listPanel;
    final ListPanel.AnchorViewHolder holder;
    final AnchorNotification notification;
    final int position;

    AnchorNotificationCheckListener(ListPanel listPanel, ListPanel.AnchorViewHolder anchorViewHolder, AnchorNotification anchorNotification, int i) {
        this.listPanel = listPanel;
        this.holder = anchorViewHolder;
        this.notification = anchorNotification;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.holder.checkBox.isChecked();
        // The model is updated before the panel listener runs, so the listener already sees the
        // new state.
        this.notification.setCheck(this.holder.checkBox.isChecked());
        this.listPanel.itemCheckListener.onCheckChanged(this.position, this.holder.checkBox.isChecked());
    }
}
