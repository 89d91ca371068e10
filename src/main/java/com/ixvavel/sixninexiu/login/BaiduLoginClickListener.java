package com.ixvavel.sixninexiu.login;

import android.view.View;

/** The Baidu login button of OneKeyLoginHelper's third-party row: logs in with type 3. */
class BaiduLoginClickListener implements View.OnClickListener {
    final OneKeyLoginHelper helper;

    BaiduLoginClickListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.activityRef != null && helper.activityRef.get() != null) {
            helper.loginByType(helper.activityRef.get(), 3);
        }
    }
}
