package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Screen height minus navigationBarHeight and, when shown, the soft navigation bar.
     * Returns a third of the screen height when navigationBarHeight is -1 or 0.
     */
    public static int getAvailableHeight(Context context, Window window,
                                     int navigationBarHeight) {
        int mScreenHeight = getRealScreenHeight(context);
        int softNavivationBarHeight = 0;
        // Both -1 and 0 return early. For example, a real height of 2340 gives 780.
        if (navigationBarHeight == -1 || navigationBarHeight == 0)
            return mScreenHeight / 3;
        // Either check is enough. A device with neither a permanent menu key nor a back key counts
        // as showing the bar.
        boolean isDisplay = isNavigationBarShowing(context, window)
                || hasSoftKeys(context);
        if (isDisplay) {
            softNavivationBarHeight = getNavigationBarHeight(context);
            // The soft bar is subtracted only when its computed height is positive. For example,
            // 2340 - 200 - 130 = 2010.
            if (softNavivationBarHeight > 0) {
                return mScreenHeight - navigationBarHeight - softNavivationBarHeight;
            }
        }
        return mScreenHeight - navigationBarHeight;

    }
    /**
     * Real screen height, including system bars.
     */
    public static int getRealScreenHeight(Context mContext) {
        int screenHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Whether the navigation bar currently takes screen space: in landscape the content
     * width is compared with the real width, otherwise the visible frame bottom with the real height.
     */
    public static boolean isNavigationBarShowing(Context context, Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View contentView = decorView.findViewById(android.R.id.content);
            // contentView must already be laid out. Before layout its width is 0, and this returns
            // true.
            return point.x != contentView.getWidth();
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return rect.bottom != point.y;
        }
    }

    /**
     * True when the device has neither a permanent menu key nor a hardware back key.
     */
    public static boolean hasSoftKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Height of the soft navigation bar, 0 when the real and the window height are equal.
     */
    public static int getNavigationBarHeight(Context mContext) {
        int navigationBarHeight = 0;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // getHeight gives the window-usable height, while getRealMetrics below includes system
        // decorations. The local names hold these values despite what they say.
        int heightDifference = windowManager.getDefaultDisplay().getHeight();
        Log.d("无导航栏状态栏时窗口高度", String.valueOf(heightDifference));

        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // If the reflective call fails, the real height stays 0 and the result below comes out
        // negative. getAvailableHeight ignores non-positive results.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            navigationBarHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("有导航栏状态栏时窗口高度", String.valueOf(navigationBarHeight));
        if (heightDifference == navigationBarHeight)
            return 0;
        Log.d("栏状态栏高度", String.valueOf(getStatusBarHeight(mContext)));
        // Real height minus window height minus status bar. For example, 2340 - 2160 - 63 = 117.
        return navigationBarHeight - heightDifference - getStatusBarHeight(mContext);
    }

    /**
     * Status bar height from the system dimension resource.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        Resources res = context.getResources();

        // getIdentifier returns 0 when the resource is missing, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

        statusBarHeight = res.getDimensionPixelSize(resourceId);

        return statusBarHeight;
    }

    /*
     * Bottom of the view on screen: its top position plus its layout height,
     * -1 when the layout height is 0.
     */
    public static int getVideoBottom(View video) {
        // A null view gives 0, while a zero layout height gives -1.
        if(video == null){
            return 0;
        }

        int[] location = new int[2];
        video.getLocationOnScreen(location);
        int location1 = 0;
        // A negative on-screen top, for a view partly above the screen, is clamped to 0.
        if (location[1] > 0) {
            location1 = location[1];
        }
        // The requested layout height is used, not the measured one. For example, top 120 + height
        // 600 = 720.
        int videoHeight = video.getLayoutParams().height;
        if (videoHeight == 0) {
            return -1;
        }
        LogUtil2.log("videoVideoHeight : ", (com.blankj.utilcode.util.ScreenUtils.getScreenHeight()+" , "+ (location1 + videoHeight)));
        return location1 + videoHeight;

    }
}
