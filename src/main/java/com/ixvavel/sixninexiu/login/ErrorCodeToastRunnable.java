/*
 * When run, shows a long toast that combines an error code and a message;
 * LoginErrorCode.showErrorToastWithMessage posts it to the UI thread.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;

/**
 * Runnable to show error code toast on main thread.
 */
class ErrorCodeToastRunnable implements Runnable {
    final Context context;
    final int errorCode;
    final String message;

    ErrorCodeToastRunnable(Context context, int errorCode, String message) {
        this.context = context;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        // There is no null check here: context must be a non-null Activity, which the posting code
        // checks before it calls runOnUiThread.
        if (!((Activity) context).isFinishing()) {
            ToastUtils2.showLongToast("错误码 ：" + errorCode + "   错误信息 = " + message);
        }
    }
}
