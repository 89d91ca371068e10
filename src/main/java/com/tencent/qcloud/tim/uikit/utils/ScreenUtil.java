/*
 * Reads display sizes and converts dp to px. Some methods use the given context's metrics; others
 * use the system resources and need no context.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Truncates toward zero, unlike DensityUtil.dp2px, which rounds: 1.5 dp at density 3 gives 4
     * px here and 5 px there.
     */
    public static int getPxByDp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2Px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's navigation bar dimension by name; the result is 0 when the
        // resource does not exist.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The navigation bar height when the bar takes room below the content, else 0. */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The real display height includes system bars, while getSize reports the area the app may
        // use. A taller real height is therefore taken as room used by the navigation bar.
        return real.heightPixels > size.y ? getNavigationBarHeight() : 0;
    }
}
