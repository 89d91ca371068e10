/*
 * When run, shows a BanUniversalDialog built from the ban bean, unless the context is null or its
 * activity is finishing.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

/**
 * Runnable to show ban dialog on main thread.
 */
class BanDialogRunnable implements Runnable {
    final Context context;
    final BanUniversalBean bean;

    BanDialogRunnable(Context context, BanUniversalBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The context is cast to Activity, so it must be one, and no dialog is shown for a
        // finishing activity.
        if (context != null && !((Activity) context).isFinishing()) {
            BanUniversalDialog.create(context, bean).show();
        }
    }
}
