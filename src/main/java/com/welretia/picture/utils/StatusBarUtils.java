package com.welretia.picture.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 状态栏：全屏沉浸
 */
public class StatusBarUtils {
    private static final StatusBarUtils instance = new StatusBarUtils();

    public static StatusBarUtils getInstance() {
        return instance;
    }

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 隐藏状态栏和导航栏，触摸边缘时临时显示 */
    public void setImmersive(Activity activity, View decorView) {
        if (activity == null || decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** 恢复状态栏和导航栏 */
    public void showSystemBars(View decorView) {
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * A text size in sp that stays the same whatever font scale the system is set to: the sp value
     * divided by the font scale, for TextView.setTextSize (which multiplies it back).
     */
    public static float convertTextSize(Context context, float sp) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale > 0 ? sp / fontScale : sp;
    }
}
