/*
 * Handles vivo push notification clicks by reading the JSON in the notification's "ext" parameter.
 * An IM message opens MainTabActivity straight away with the sender's id. Every other click builds
 * pushContent, reports a click statistic when one is flagged, and starts SplashActivity with that
 * content, which is also put in PushContants.VIVOMESSAGE. rid and pushContent are instance fields
 * written on each click.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONObject;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();
    private String rid = null;
    private String pushContent = null;

    @Override
    public void onReceiveRegId(Context context, String s) {
        LogUtil2.info(TAG, "onReceiveRegId = " + s);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        String json = upsNotificationMessage.getParams().get("ext");
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                String msgType = object.getString("msgType");
                // An IM message returns early, so it skips the statistic and the splash launch
                // below.
                if (TextUtils.equals(msgType, "JXIMMessage")) {
                    Intent notifyIntent = new Intent(context, MainTabActivity.class);
                    // Example: userId "42" produces {"click_type":-1,"id":"42"}.
                    notifyIntent.putExtra("customContent", "{\"click_type\":-1,\"id\":\"" + object.getString("userId") + "\"}");
                    // An activity context can start activities without FLAG_ACTIVITY_NEW_TASK, and
                    // an Application context cannot.
                    if (context instanceof Application) {
                        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(notifyIntent);
                    return;
                } else if (TextUtils.equals(msgType, "ASM")) {
                    // For ASM, the raw ext JSON is kept unless a non-empty rid below replaces it.
                    pushContent = json;
                }
                // optJSONObject returns null when "extra" is absent. The optInt call then throws,
                // the catch takes it, and the splash launch still runs with whatever pushContent
                // holds.
                JSONObject extra = object.optJSONObject("extra");
                int landingPage = extra.optInt("landingPage");
                int roomType = extra.optInt("room_type");
                rid = extra.optString("rid");
                if (!TextUtils.isEmpty(rid)) {
                    NotificeDetailsEntiry detailsEntiry = new NotificeDetailsEntiry();
                    detailsEntiry.setRid(rid);
                    // 400000 is the msgtype that NotificationClickReceiver treats as entering a
                    // live room directly.
                    detailsEntiry.setMsgtype(400000);
                    detailsEntiry.setRoomType(roomType);
                    pushContent = GsonUtils.toJson2(detailsEntiry);
                } else if (landingPage == 4) {
                    NotificeDetailsEntiry detailsEntiry = new NotificeDetailsEntiry();
                    detailsEntiry.setLandingPage(4);
                }
                if (TextUtils.equals(extra.optString("stat"), "push_message_stat")) {
                    // The click is reported only when stat is "push_message_stat" and stat_id is
                    // positive.
                    if (extra.optInt("stat_id") > 0) {
                        ZalvoTiaRequestApi.getInstance().pushStatClick(extra.optInt("msgtype"), extra.optInt("stat_id"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If "ext" is null, none of the block above runs, so pushContent is whatever value this
        // instance already holds.
        PushContants.VIVOMESSAGE = pushContent;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("umOfflineMessage", pushContent);
        intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
