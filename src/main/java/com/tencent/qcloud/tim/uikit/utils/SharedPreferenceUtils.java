/*
 * Stores settings in the private preferences file tuikit_settings, reached through the kit's app
 * context. Until that context exists, writes are dropped and reads return the caller's default.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Key-value settings of the IM kit.
 */
public class SharedPreferenceUtils {

    private static final String NAME = "tuikit_settings";

    /** Key: play voice messages through the earpiece. */
    public static final String isEarpiece = "isEarpiece";

    private static SharedPreferences prefs() {
        Context context = TUIKit.getAppContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putStringData(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes to disk in the background. Later reads in this process see the value at
            // once, though it may not be saved yet.
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getStringData(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }
}
