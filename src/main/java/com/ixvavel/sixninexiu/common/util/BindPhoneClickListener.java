/*
 * Click listener that opens the account phone-binding screen, using the captured Activity as the
 * launching context and always passing TYPE_BIND as the mode.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;

/** 打开绑定手机页面 */
class BindPhoneClickListener implements View.OnClickListener {
    final Activity activity;

    BindPhoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountBindPhoneActivity.Companion.startActivity(activity, AccountBindPhoneActivity.TYPE_BIND);
    }
}
