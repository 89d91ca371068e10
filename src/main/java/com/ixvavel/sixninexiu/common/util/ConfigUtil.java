package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file for settings kept on the device; init opens it once at start.
 */
public class ConfigUtil {
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        if (context == null || name == null) {
            return;
        }
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
