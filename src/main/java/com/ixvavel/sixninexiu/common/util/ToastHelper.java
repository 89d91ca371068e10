/*
 * Forwards to the toast helpers inherited from ToastUtils under shorter names.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * The toast helpers of ToastUtils under the name some screens import.
 */
public class ToastHelper extends ToastUtils {

    public static void show(String message) {
        showToast(message);
    }

    public static void show(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showLongToast(String message) {
        // Only showLongToast passes Toast.LENGTH_LONG, and it always uses the application context.
        showToastWithDuration(AppGlobals.appContext, message, Toast.LENGTH_LONG);
    }
}
