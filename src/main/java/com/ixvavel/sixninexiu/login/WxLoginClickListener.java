package com.ixvavel.sixninexiu.login;

import android.view.View;

/** The WeChat login button of OneKeyLoginHelper's third-party row: logs in with type 2. */
class WxLoginClickListener implements View.OnClickListener {
    final OneKeyLoginHelper helper;

    WxLoginClickListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.activityRef != null && helper.activityRef.get() != null) {
            helper.loginByType(helper.activityRef.get(), 2);
        }
    }
}
