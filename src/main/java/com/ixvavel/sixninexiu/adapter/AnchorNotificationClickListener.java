/*
 * Turns a tap on an anchor notification into entering that anchor's room. It records a statistics
 * event, builds an AnchorInfo from the notification's fields, and passes it with the adapter's
 * context to DialogUtils.enterRoom.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class AnchorNotificationClickListener implements View.OnClickListener {
    final AnchorNotificationAdapter listPanel;
    final AnchorNotification notification;

    AnchorNotificationClickListener(AnchorNotificationAdapter listPanel, AnchorNotification anchorNotification) {
        this.listPanel = listPanel;
        this.notification = anchorNotification;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtil.recordEventWithLog("999056");
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(this.notification.getRoomid());
        // The same host image URL fills both the hall poster field and the 120 head image field.
        anchorInfo.setPhonehallposter(this.notification.getHostimage());
        anchorInfo.setHeadimage120(this.notification.getHostimage());
        // Only the status string "1" maps to 1; any other string, such as "0" or "2", maps to 0.
        anchorInfo.setStatus(this.notification.getStatus().equals("1") ? 1 : 0);
        anchorInfo.setRoomType(this.notification.getRoom_type());
        anchorInfo.setFromSoucre("\u5f00\u64ad\u63d0\u9192");
        DialogUtils.enterRoom(this.listPanel.context, anchorInfo);
        int[] messageIds = new int[1];
        messageIds[0] = this.notification.getMessageId();
    }
}
