package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and dp/px conversion of CommonUtil under the name some views import.
 */
public class ScreenUtil2 extends CommonUtil {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(int px, Context context) {
        return pxToDp(context, px);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the window the app has now (smaller in split screen). */
    public static int getCurrentHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the whole screen. */
    public static int getMaxHeight(Context context) {
        return ScreenUtils.getRealScreenHeight(context);
    }

    /** Sets width and height in px (or MATCH_PARENT / WRAP_CONTENT). */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
