/*
 * Holds process-wide static state: the current user, the application Context, device and server
 * strings, and cached screen measurements. The screen sizes and status bar height are measured by
 * initScreenSize, either from init or from the first getter that finds its cached value still 0.
 * Every later call reuses those cached values. A null Context passed to a getter falls back to
 * appContext, so init with a real Application should run before the getters.
 */
package com.ixvavel.sixninexiu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 应用级全局变量
 */
public class AppGlobals {

    /** 当前用户 */
    public @Nullable static UserBase currentUser;

    /** 上下文 */
    public static Context appContext;

    /** Application */
    public static Application application;
    /**
     * Sets appContext only once, and only from a non-null application, then always measures the
     * screen again. On a first call with null, initScreenSize is left with no Context to fall back
     * to.
     */
    public void init(Application application) {
        if (null == appContext && null != application) {
            appContext = application.getApplicationContext();
        }
        initScreenSize(appContext);
    }

    public static String deviceId;

    public static String packageSuffix = "";

    public static String serverHost;

    public static String channelName;

    /** 当前平台id */
    public static final String PLATFORM_ID = "89";

    /** 屏幕密度 */
    public static float density = 2.0f;

    /** 屏幕短边 */
    public static int shortSide;
    /** 屏幕长边 */
    public static int longSide;

    /** 状态栏高度 */
    public static int statusBarHeight;
    public static int navBarHeight;

    /**
     * 0 means not yet measured. The short and long sides do not depend on orientation, so the
     * cached value stays correct after the screen rotates.
     */
    public static int getShortSide(Context c) {
        if (shortSide == 0) {
            initScreenSize(c);
        }
        return shortSide;
    }

    public static int getLongSide(Context c) {
        if (longSide == 0) {
            initScreenSize(c);
        }
        return longSide;
    }

    public static int getStatusBarHeight(Context c) {
        if(statusBarHeight == 0){
            initScreenSize(c);
        }
        return statusBarHeight;
    }

    /**
     * Queries the Activity's display only when density is 0. The field starts at 2.0f, so until it
     * is set to 0 this returns that value unchanged.
     */
    public static float getDensity(Activity ctx) {
        if (0 == density) {
            DisplayMetrics dm = new DisplayMetrics();
            ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return density = dm.density;
        }
        return density;
    }

    private static void initScreenSize(Context context) {
        if (null == context) { // 未传入上下文时用Application的
            context = appContext;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // Example: a 1080x1920 portrait screen and its 1920x1080 landscape form both give
        // shortSide 1080 and longSide 1920. A square screen takes the else branch.
        if (width > height) { // 宽大于高，说明是横屏
            shortSide = height;
            longSide = width;
        } else {
            shortSide = width;
            longSide = height;
        }
        // The status bar height is kept from its first positive measurement, so later calls
        // refresh only the two side lengths.
        if(statusBarHeight <= 0) {
            statusBarHeight = CommonUtil.getStatusBarHeight(context);
        }
    }

}
