package com.ixvavel.sixninexiu.push;

import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.tencent.qcloud.tim.uikit.PushContants;

/**
 * A tap on a vendor push notification: the app starts from the splash page with the push's custom
 * payload, which the main page then opens (like the other vendor receivers do).
 */
public class NotificationHandler {

    private static final NotificationHandler instance = new NotificationHandler();

    public static NotificationHandler getInstance() {
        return instance;
    }

    public void handleNotificationClick(Context context, String payload) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("umOfflineMessage", payload);
        intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
