/*
 * Forwards to android.util.Log; String.valueOf turns a null message into the text "null" before
 * logging.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/**
 * Log of the IM kit.
 */
public class TUIKitLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
