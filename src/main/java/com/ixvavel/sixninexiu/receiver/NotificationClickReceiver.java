/*
 * Turns a tap on a streamer notification into an activity launch. The intent's serialized
 * notification, push app status and sn are copied into a Bundle along with a partly filled
 * AnchorInfo. That bundle then starts either the main tab screen or the live room screen. Nothing
 * is launched while a game is running.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;

public class NotificationClickReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("NotificationIconService", "通知栏消息被点击");
        // A running game blocks the jump: a toast is shown and the notification is dropped.
        if (DialogUtils.isGameRunning()) {
            ToastUtil2.showToastWithContext(context, "当前游戏正在运行，请先关闭游戏");
            return;
        }

        String pushAppstatus = intent.getStringExtra("pushAppstatus");
        String sn = intent.getStringExtra("sn");

        AnchorNotification anchorNotification = null;
        // A failed cast of the notification extra is caught and logged, and handling ends before
        // any bundle is built.
        try {
            anchorNotification = (AnchorNotification) intent.getSerializableExtra("notification");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("notification error", "anchorNotification get error");
            return;
        }


        Bundle bundle = new Bundle();
        bundle.putString("roomId", anchorNotification.getRoomid());
        bundle.putString("isPlay", anchorNotification.getStatus());
        bundle.putString("nickname", anchorNotification.getName());
        bundle.putInt("roomType", anchorNotification.getRoom_type());

        bundle.putSerializable("notification", anchorNotification);
        bundle.putString("sn", sn);

        // 点击跳转详情
        AnchorInfo info = new AnchorInfo();
        info.setRid(anchorNotification.getRoomid());
        // The status string is parsed as an int only when it is non-empty, so a missing status
        // leaves the AnchorInfo default.
        if (!TextUtils.isEmpty(anchorNotification.getStatus()))
            info.setStatus(Integer.parseInt(anchorNotification.getStatus()));

        // The same host image fills both the poster and the headimage120 fields.
        info.setPhonehallposter(anchorNotification.getHostimage());
        info.setHeadimage120(anchorNotification.getHostimage());

        bundle.putParcelable("mb_anchor", info);

        // Only the exact string "offline" goes through MainTabActivity, with notificationtype -1
        // and the status copied into the bundle. Null or any other value opens MBLiveRoomActivity
        // directly with notificationtype 0.
        if(TextUtils.equals(pushAppstatus, "offline")) {
            Log.e("NotificationIconService", "应用外跳转直播间");

            Intent intent1 = new Intent(context, MainTabActivity.class);
            bundle.putInt("notificationtype", -1);
            bundle.putString("pushAppstatus",pushAppstatus);
            intent1.putExtra("bundle", bundle);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity, so
            // startActivity would otherwise fail.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else {
            Log.e("NotificationIconService", "应用内直播间跳转直播间");
            Intent i = new Intent(context, MBLiveRoomActivity.class);
            i.putExtra("CLASSFRAMENT", LiveRoomFragment.class);
            bundle.putInt("notificationtype", 0);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("bundle", bundle);
            context.startActivity(i);
        }
    }
}
