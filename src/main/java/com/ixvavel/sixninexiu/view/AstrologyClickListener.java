package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * A tap on the zodiac activity button asks the live room to open its zodiac (cupid) game panel.
 * Rapid repeat taps are dropped; without a user the login prompt shows instead.
 */
class AstrologyClickListener implements View.OnClickListener {
    final AstrologyView view;
    final UserBase user;
    final Activity activity;

    AstrologyClickListener(AstrologyView view, UserBase user, Activity activity) {
        this.view = view;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (user == null) {
            AppUtils.initLoginHelper(activity, activity.getString(R.string.live_login_game));
            return;
        }
        BroadcastHelper.getInstance().sendBroadcast("action_open_cupid_game");
    }
}
