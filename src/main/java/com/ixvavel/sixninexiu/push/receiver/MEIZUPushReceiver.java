/*
 * Receives Meizu push SDK callbacks. Most message, status and lifecycle callbacks only log, do
 * nothing, or defer to the superclass. Two do real work: a notification click cuts a payload out
 * of the message's self-defined content and hands it to NotificationHandler, and a registration
 * status stores the push id in PushTokenManager and forwards it to IM.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.push.NotificationHandler;
import com.ixvavel.sixninexiu.push.PushTokenManager;

public class MEIZUPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "MEIZUPushReceiver";

    @Override
    public void onMessage(Context context, String message) {
        Logger.log(TAG, "onMessage method1 msg = " + message);
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        Logger.log(TAG, "onMessage method2 msg = " + message + ", platformExtra = " + platformExtra);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        String info = intent.getExtras().toString();
        Logger.log(TAG, "flyme3 onMessage = " + info);
    }

    /**
     * These overrides only call the superclass, so the SDK's default handling applies.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        super.onUpdateNotificationBuilder(builder);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {
        super.onNotificationArrived(context, message);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Logger.log(TAG, "onNotificationClicked mzPushMessage " + mzPushMessage.toString());
        Log.e(TAG, "onNotificationMessageClicked");
        // Strip escape backslashes and the wrapper around the custom payload
        String selfDefineContent = mzPushMessage.getSelfDefineContentString();
        // The regex "\\\\" matches one literal backslash, so every backslash is removed. Null
        // content is treated as an empty string.
        String stripped = selfDefineContent == null ? "" : selfDefineContent.replaceAll("\\\\", "");
        // The cut below drops 8 leading and 2 trailing characters. Anything shorter than 10 would
        // give substring a negative end, so it falls back to an empty payload. At exactly 10
        // characters the payload is empty; for a 15-character string, jsonContent has 7 characters
        // and the payload 5.
        if (stripped.length() < 10) {
            Logger.log(TAG, "onNotificationClicked self-defined content too short");
            NotificationHandler.getInstance().handleNotificationClick(context, "");
            return;
        }
        String jsonContent = stripped.substring(8);
        String payload = jsonContent.substring(0, jsonContent.length() - 2);
        NotificationHandler.getInstance().handleNotificationClick(context, payload);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage message) {
        super.onNotificationDeleted(context, message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
    }

    /**
     * Left empty; the push id is taken in onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String pushId) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        Logger.log(TAG, "onRegisterStatus token = " + status.getPushId());
        // The token is stored first, so pushTokenToIM runs after the new push id has been set.
        PushTokenManager.getInstance().setToken(status.getPushId());
        PushTokenManager.getInstance().pushTokenToIM();
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
    }
}
