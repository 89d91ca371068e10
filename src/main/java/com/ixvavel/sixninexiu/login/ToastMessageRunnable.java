/*
 * When run, shows the message as a long toast unless the activity in context is finishing;
 * LoginErrorCode.showErrorToast posts it to the UI thread.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;

/**
 * Runnable to show toast message on main thread.
 */
class ToastMessageRunnable implements Runnable {
    final Context context;
    final String message;

    ToastMessageRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (!((Activity) context).isFinishing()) {
            ToastUtils2.showLongToast(message);
        }
    }
}
