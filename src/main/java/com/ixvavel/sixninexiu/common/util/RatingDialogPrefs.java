/*
 * Persists rating-dialog state in the private SharedPreferences file IS_SHOW_RATING_DIALOG: an int
 * recShowVersion, an int useRating flag and a long firstUseTime. Each accessor opens the
 * preferences through AppGlobals.appContext on first use and keeps them in a static field, so that
 * context must be set before any call. Getters return 0 when their key was never written.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * 评分弹框 本地存储
 */
public class RatingDialogPrefs {

    private static final int DEFAULT_INTERVAL = 2 * 60;
    private static int cachedUseRating;
    private static SharedPreferences prefs;

    /**
     * 保存版本号
     *
     * @param version 版本号
     */
    public static void saveRecShowVersion(int version) {
        // The same lazy check appears in every method because any of them may be the first call.
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("recShowVersion", version);
        // commit writes to disk synchronously before returning, unlike apply.
        edit.commit();
    }

    /**
     * 获取版本号
     */
    public static int getRecShowVersion() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        return prefs.getInt("recShowVersion", 0);

    }

    /**
     * 获取 本地的是否已经弹框 标识
     */
    public static int getUseRating() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        return prefs.getInt("useRating", 0);
    }

    /**
     * 保存 是否已经弹框 的 标识
     *
     * @param useRating 标识
     */
    public static void saveUseRating(int useRating) {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("useRating", useRating);
        edit.commit();
    }

    /**
     * 保存第一次使用的时间
     */
    public static void saveFirstUseTime(long time) {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("firstUseTime", time);
        edit.commit();
    }

    /**
     * 获取第一次使用的时间
     */
    public static long getFirstUseTime() {
        if (prefs == null) {
            prefs = AppGlobals.appContext.getSharedPreferences("IS_SHOW_RATING_DIALOG", Context.MODE_PRIVATE);
        }
        // Returns 0 if saveFirstUseTime has never been called.
        return prefs.getLong("firstUseTime", 0);
    }

    /**
     * Always returns false, independent of any stored value.
     */
    public static boolean isRatingEnabled() {
        return false;
    }

    public static void clearRating() {
    }

}
