/*
 * Handles a tap on the start-live entry. A user who is not logged in gets the login helper. A
 * logged-in user whose is_anchor is 1 goes full screen and the live entry opens. Any other user
 * sees a toast saying they are not yet an anchor.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.login.LoginActivity;

class AnchorClickListener implements View.OnClickListener {
    final Activity activity;

    AnchorClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login state is read from the application's settings. The anchor flag is read from
        // AppGlobals.currentUser. Both are global, so this listener holds only the activity it
        // acts on.
        if (!ZalvoTiaApplication.appSettings.isLoggedIn()) {
            if (activity != null) {
                if (activity instanceof Activity) {
                    DialogUtils.initLoginHelperWithType(activity, 0);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        } else {
            if (AppGlobals.currentUser.getIs_anchor() == 1) {
                DialogUtils.setFullScreen(activity);
                LiveStartHelper.openLiveEntry(activity);
                // This runs right after the live entry is opened, so the open animation plays as
                // the screen comes in. An exit animation of 0 means the current screen has none.
                activity.overridePendingTransition(R.anim.mb_phonelive_activity_open,0);
            } else {
                if (AppGlobals.currentUser.getIsCert() == 1) {
                    ToastUtils.showToastWithContext(activity,"您还不是主播,暂时无法使用该功能~");
                } else {
                    ToastUtils.showToastWithContext(activity,"您还不是主播,暂时无法使用该功能~");
                }
            }
        }
    }
}
