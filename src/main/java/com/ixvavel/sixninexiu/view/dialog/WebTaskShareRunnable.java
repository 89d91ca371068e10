/*
 * Runnable that shares the given ShareAdvertise through SocialShareHelper, using the
 * WebTaskDialog's context as the Activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class WebTaskShareRunnable implements Runnable {
    final ShareAdvertise advertise;
    final WebTaskDialog dialog;

    WebTaskShareRunnable(WebTaskDialog webTaskDialog, ShareAdvertise shareAdvertise) {
        this.dialog = webTaskDialog;
        this.advertise = shareAdvertise;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The cast throws ClassCastException if mContext is not an Activity.
        SocialShareHelper.shareAdvertise((Activity) this.dialog.mContext, this.advertise);
    }
}
