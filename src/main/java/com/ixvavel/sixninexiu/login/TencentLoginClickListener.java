package com.ixvavel.sixninexiu.login;

import android.view.View;

/** The QQ login button of OneKeyLoginHelper's third-party row: logs in with type 1. */
class TencentLoginClickListener implements View.OnClickListener {
    final OneKeyLoginHelper helper;

    TencentLoginClickListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.activityRef != null && helper.activityRef.get() != null) {
            helper.loginByType(helper.activityRef.get(), 1);
        }
    }
}
