/*
 * Receives Heytap push SDK results through ICallBackResultService callbacks, and most of them only
 * log the response code and value under TAG. onRegister is the one that acts: it stores the
 * register ID as the push token and sends it on to IM through PushTokenManager. createChannel
 * stands apart from the callbacks and sets up the notification channel on API 26 and later.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.push.PushTokenManager;

public class HeytapPushCallback implements ICallBackResultService {
    private static final String TAG = "b";


    public void createChannel(Context context) {
        // Notification channels exist only from API 26 on, and older versions skip this. Creating
        // a channel with an existing id such as "zalvotia" updates its name and description rather
        // than adding a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建一个NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(
                    "zalvotia", "示例语音",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // 配置通知渠道的属性
            notificationChannel.setDescription("this is opptest");
            // The Class-based getSystemService overload needs API 23, which the surrounding API 26
            // check already guarantees.
            NotificationManager notificationManager = context.getSystemService(
                    NotificationManager.class);
            // 在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * An error reported by the SDK is dropped here, with no log and no token change.
     */
    @Override
    public void onError(int responseCode, String responseMessage) {

    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        LogUtil2.info(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        LogUtil2.info(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        LogUtil2.info(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // The token must be set before pushTokenToIM runs, so the upload sends this registerID and
        // not an earlier value.
        PushTokenManager.getInstance().setToken(registerID);
        PushTokenManager.getInstance().pushTokenToIM();
    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        LogUtil2.info(TAG, "onSetPushTime responseCode: " + responseCode + " s: " + s);
    }

    @Override
    public void onUnRegister(int responseCode) {
        LogUtil2.info(TAG, "onUnRegister responseCode: " + responseCode);
    }
}
