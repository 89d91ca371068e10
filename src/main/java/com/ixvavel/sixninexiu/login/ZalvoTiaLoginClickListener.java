package com.ixvavel.sixninexiu.login;

import android.view.View;

/** The one-key login button of OneKeyLoginHelper's third-party row: logs in with type 4. */
class ZalvoTiaLoginClickListener implements View.OnClickListener {
    final OneKeyLoginHelper helper;

    ZalvoTiaLoginClickListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.activityRef != null && helper.activityRef.get() != null) {
            helper.loginByType(helper.activityRef.get(), 4);
        }
    }
}
