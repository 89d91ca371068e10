/*
 * Relays selected system and app broadcasts. A connectivity change refreshes the cached network
 * type and is rebroadcast as action_switch_network. Two app actions are re-sent under their own
 * names through BroadcastHelper, and two teen-mode actions may open TeensModelVerActivity.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.activity.TeensModelVerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;

/**
 * 接收系统发出的广播来决定是否更新网络状态
 * 
 */
public class SystemInfoReceivers extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//判断网络切换
		if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
			// netType is updated before the rebroadcast, so listeners reacting to
			// action_switch_network read the new value.
			ZalvoTiaApplication.netType = NetworkManager.getCurrentNetType(context);
			// Each relaying branch calls initInstance immediately before getInstance.
			BroadcastHelper.initInstance();
			BroadcastHelper.getInstance().sendBroadcast("action_switch_network", 0x100005, null);
			Log.i("sys", "SystemInfoReceivers  onReceive");
		} else if (TextUtils.equals(intent.getAction(), "zalvotia_voice_off")) {
			BroadcastHelper.initInstance();
			BroadcastHelper.getInstance().sendBroadcast("zalvotia_voice_off", 0x100005, null);
		} else if (TextUtils.equals(intent.getAction(), "zalvotia_coin_updata")) {
			BroadcastHelper.initInstance();
			BroadcastHelper.getInstance().sendBroadcast("zalvotia_coin_updata", 0x100005, null);
		} else if (TextUtils.equals(intent.getAction(), "action_childrenmodle_night")){
			// The night action opens the verification screen, with last argument 0, only when
			// TeensModeManager reports night time as locked; otherwise it is ignored.
			if (TeensModeManager.INSTANCE.getNightTimeLocked()){
				TeensModelVerActivity.startFlags(context,false,0);
			}
		} else if (TextUtils.equals(intent.getAction(), "action_teens_model_timer")){
			// The timer action always stores this statistics value first, then opens the screen
			// with last argument 1.
			AppConfig.getInstance().setChildrenStatistics(2400000L);
			TeensModelVerActivity.startFlags(context,false,1);
		}
	}
}
