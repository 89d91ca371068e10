package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/**
 * The toast helpers of ToastUtils under the name many screens import.
 */
public class ToastUtil2 extends ToastUtils {

    public static void showToast(Context context, String message) {
        showToastWithContext(context, message);
    }
}
