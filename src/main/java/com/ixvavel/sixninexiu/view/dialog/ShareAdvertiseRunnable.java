/*
 * Shares the given advertise through SocialShareHelper when run, using the web dialog's context.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class ShareAdvertiseRunnable implements Runnable {
    final WebActivityDialog dialog;
    final ShareAdvertise advertise;

    ShareAdvertiseRunnable(WebActivityDialog dialog, ShareAdvertise advertise) {
        this.dialog = dialog;
        this.advertise = advertise;
    }

    @Override
    public void run() {
        // The dialog's mContext must be an Activity here, since it is cast before sharing.
        SocialShareHelper.shareAdvertise((Activity) dialog.mContext, advertise);
    }
}
