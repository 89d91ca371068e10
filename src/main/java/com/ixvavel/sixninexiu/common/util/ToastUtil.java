/*
 * Each method forwards to an inherited ToastUtils helper, so the toast text and duration rules
 * live there; only MakeToastCenterBlack builds its own Toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * The toast helpers of ToastUtils under the name some screens import, with their own names.
 */
public class ToastUtil extends ToastUtils {

    public static void show(String message) {
        showToast(message);
    }

    public static void show(Context context, String message) {
        showToastWithContext(context, message);
    }

    /**
     * This overload of the inherited showToast(String) takes a context and goes through
     * showToastWithContext, as show(Context, String) and showTip do.
     */
    public static void showToast(Context context, String message) {
        showToastWithContext(context, message);
    }

    public static void showTip(Context context, String message) {
        showToastWithContext(context, message);
    }

    /**
     * showError, showMessage and toastShortMessage are the same call as show(String).
     */
    public static void showError(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void toastShortMessage(String message) {
        showToast(message);
    }

    public static void toastLongMessage(String message) {
        showToastWithDuration(AppGlobals.appContext, message, Toast.LENGTH_LONG);
    }

    /** A toast in the middle of the screen. */
    public static void MakeToastCenterBlack(String message) {
        // Uses the application context, so it can be called without an activity; the toast is
        // short and centred with no offset.
        Toast toast = Toast.makeText(AppGlobals.appContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
