/*
 * Handles taps on vivo push notifications. It parses the "ext" parameter as JSON and picks a
 * payload from it. The raw text becomes the payload when msgType is "ASM", and a serialized
 * NotificeDetailsEntiry with msgtype 400000 replaces it when extra carries a non-empty rid. Click
 * statistics are reported when asked for. Whatever the parse outcome, the payload goes into
 * PushContants.VIVOMESSAGE and is sent to SplashActivity.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONObject;

public class VIVOPushMessageReceiver extends OpenClientPushMessageReceiver {

    private static final String TAG = "VIVOPushMessageReceiver";

    private String rid = null;
    private String pushMessage = null;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.e(TAG, "onNotificationMessageClicked");
        String dataString = message.getParams().get("ext");
        if (dataString != null) {
            try {
                JSONObject jsobj = new JSONObject(dataString);
                // getString throws when msgType is missing, which jumps to the catch and skips the
                // rid and statistics handling below.
                if(TextUtils.equals(jsobj.getString("msgType"), "ASM")){
                    pushMessage = dataString;
                }
                JSONObject extra = jsobj.optJSONObject("extra");
                int landingPage = extra.optInt("landingPage");
                int roomType = extra.optInt("room_type");
                rid = extra.optString("rid");
                // A non-empty rid overrides any "ASM" payload set above, and roomType defaults to
                // 0 when absent.
                if(!TextUtils.isEmpty(rid)){
                    NotificeDetailsEntiry item = new NotificeDetailsEntiry();
                    item.setRid(rid);
                    item.setMsgtype(400000);
                    item.setRoomType(roomType);
                    pushMessage = GsonUtils.toJson2(item);
                } else {
                    if(landingPage  == 4){
                        NotificeDetailsEntiry item = new NotificeDetailsEntiry();
                        item.setLandingPage(4);
                    }
                }
                String stat = extra.optString("stat");
                int msgtype;
                // The click is reported only when stat equals "push_message_stat" and stat_id is
                // greater than 0.
                if (TextUtils.equals(stat, "push_message_stat")) {
                    msgtype = extra.optInt("msgtype");
                    if (extra.optInt("stat_id") > 0) {
                        //推送统计
                        ZalvoTiaRequestApi.getInstance().pushStatClick(msgtype, extra.optInt("stat_id"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even after a parse failure, so the splash page may receive whatever pushMessage
        // currently holds, including null.
        PushContants.VIVOMESSAGE = pushMessage;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("umOfflineMessage", pushMessage);
        intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
        //非Activity上下文启动页面需要新任务
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The registration id is only logged here.
        Log.e(TAG, "onReceiveRegId = " + regId);
    }
}
