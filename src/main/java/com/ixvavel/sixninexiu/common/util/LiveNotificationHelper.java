/*
 * Posts one status-bar notification, id 1, for the live room being watched; a tap on it reopens
 * the current activity class with the anchor's room data. cancelLiveNotification removes that same
 * id through the application context.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;

public class LiveNotificationHelper {
    private Activity activity;

    public LiveNotificationHelper(Activity activity) {
        this.activity = activity;
    }

    public void showLiveNotification(AnchorInfo anchorInfo) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager manager = (NotificationManager) activity.getSystemService("notification");
        String title = "您正在观看" + anchorInfo.getNickname() + "的直播";
        Intent notificationIntent = new Intent(activity, activity.getClass());
        // CLASSFRAMENT carries LiveRoomFragment's class alongside the bundle extra, which holds
        // the room id, play state, nickname and the anchor itself.
        notificationIntent.putExtra("CLASSFRAMENT", LiveRoomFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", anchorInfo.getRid());
        bundle.putString("isPlay", anchorInfo.getIsplay() + "");
        bundle.putString("nickname", anchorInfo.getNickname());
        bundle.putParcelable("mb_anchor", anchorInfo);
        bundle.putBoolean("ishome", true);
        notificationIntent.putExtra("bundle", bundle);
        notificationIntent.setAction("android.intent.action.MAIN");
        notificationIntent.addCategory("android.intent.category.LAUNCHER");
        // A later call with request code 0 updates the existing intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n2 = new Notification.Builder(activity).setAutoCancel(true).setContentTitle(title).setContentText("点击返回直播间").setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo).setWhen(System.currentTimeMillis()).getNotification();
        // Flag values 2, 16 and 1 are FLAG_ONGOING_EVENT, FLAG_AUTO_CANCEL and FLAG_SHOW_LIGHTS,
        // so the entry stays until it is tapped or cancelled.
        n2.flags |= 2;
        n2.flags |= 16;
        n2.flags |= 1;
        // defaults 4 is DEFAULT_LIGHTS; ledARGB -16776961 is 0xFF0000FF, opaque blue, with the LED
        // on for 5000 ms.
        n2.defaults = 4;
        n2.ledARGB = -16776961;
        n2.ledOnMS = 5000;
        manager.notify(1, n2);
    }

    public void cancelLiveNotification() {
        NotificationManager notification = (NotificationManager) AppGlobals.appContext.getSystemService("notification");
        // Uses the application context, so it does not depend on the activity; id 1 matches the id
        // passed to notify.
        notification.cancel(1);
    }
}
