package com.ixvavel.sixninexiu.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept per user (game tokens and the like): one preferences file for each uid.
 */
public class MySharedPrefs {

    private static final String PREFIX = "game_prefs_";

    private static SharedPreferences prefs(Context context, String uid) {
        return context.getSharedPreferences(PREFIX + uid, Context.MODE_PRIVATE);
    }

    /** The value of key for uid, or "" when there is none. */
    public static String read(Context context, String uid, String key) {
        if (context == null) {
            return "";
        }
        return prefs(context, uid).getString(key, "");
    }

    public static void write(Context context, String uid, String key, String value) {
        if (context == null) {
            return;
        }
        prefs(context, uid).edit().putString(key, value).apply();
    }

    /** Drops every value of uid, e.g. its game tokens after a new login. */
    public static void removeGameValue(Context context, String uid) {
        if (context == null) {
            return;
        }
        prefs(context, uid).edit().clear().apply();
    }
}
