/*
 * Sets the status bar colour through window flags, the icon colour through the light-status-bar
 * system UI bit, and a see-through bar by drawing content under it and pushing a given view down
 * by the bar height. Nearly every public method forwards to one of four steps (setStatusBarColor,
 * setTranslucentForView, setDarkIcons, setTopPadding), so their behaviour is defined there. The
 * margin and padding steps add to what the view already has, so calling them twice on the same
 * view moves it down twice.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon colour and see-through layouts. A view given as offset view is moved
 * down by the status bar height so it is not covered.
 */
public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension by name; when it is missing the height is 0, so
        // the margin and padding helpers then leave views where they are.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dark (true) or light status bar icons. */
    private static void setDarkIcons(Activity activity, boolean dark) {
        // The light-status-bar bit exists only from Android M (API 23), so on older devices the
        // icon colour is left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one bit is set or cleared, so layout flags added earlier, such as those from
        // setTranslucentForView, are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag has to be cleared and the draw-system-bar-backgrounds flag
        // added, or the window does not paint the colour passed to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** White bar with dark icons. */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
        setDarkIcons(activity, true);
    }

    /**
     * Changes only the bar colour; the icon colour stays as it was.
     */
    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Content drawn under a transparent status bar; the offset view is moved below the bar. */
    public static void setTranslucentForView(Activity activity, int alpha, View offsetView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha runs from 0 to 255 over black: 0 gives a fully transparent bar and 255 an opaque
        // black one.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = window.getDecorView();
        // The layout flags are ORed onto the current ones, so a light-icon bit set earlier
        // survives and content is laid out under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With a null offset view nothing is moved, which the setup and style methods rely on.
        addTopMargin(activity, offsetView);
    }

    /**
     * This and the following three overloads all forward to setTranslucentForView; the
     * two-argument ones use alpha 0.
     */
    public static void setTranslucentForView(Activity activity, View offsetView) {
        setTranslucentForView(activity, 0, offsetView);
    }

    public static void setTransparentForView(Activity activity, View offsetView) {
        setTranslucentForView(activity, 0, offsetView);
    }

    public static void setTransparentWithOffsetView(Activity activity, int alpha, View offsetView) {
        setTranslucentForView(activity, alpha, offsetView);
    }

    public static void setTranslucent(Activity activity, int alpha, View offsetView) {
        setTranslucentForView(activity, alpha, offsetView);
    }

    public static void setTranslucent(Activity activity, View offsetView) {
        setTranslucentForView(activity, 0, offsetView);
    }

    private static void addTopMargin(Activity activity, View view) {
        // Only views whose layout params hold margins are moved; any other view is left as it is.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Adds to the existing margin: with a 10 px margin and a 72 px bar it becomes 82, and a
        // second call makes it 154.
        lp.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(lp);
    }

    /** Pads the view's top by the status bar height. */
    public static void setTopPadding(Activity activity, int extra, View view) {
        if (activity == null || view == null) {
            return;
        }
        // Example: paddingTop 0, a 72 px bar and extra 8 give a top padding of 80 px.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity) + extra,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyTopPadding(Activity activity, View view) {
        setTopPadding(activity, 0, view);
    }

    public static void fitTitleBar(Activity activity, View titleBar) {
        // The bar turns transparent with the content under it, then the title bar is padded so
        // that its own content starts below the bar.
        setTranslucentForView(activity, 0, null);
        setTopPadding(activity, 0, titleBar);
    }

    public static void adjustViewForStatusBar(Activity activity, View view) {
        setTopPadding(activity, 0, view);
    }

    /** Dark icons on a light bar. */
    public static void setLightMode(Activity activity) {
        // setLightMode, setStatusBarMode, applyBlackStyle and applyCollapsedStyle all set dark
        // icons only and leave the bar colour unchanged; applyDefaultStyle clears that bit.
        setDarkIcons(activity, true);
    }

    public static void setStatusBarMode(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void applyBlackStyle(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void applyDefaultStyle(Activity activity) {
        setDarkIcons(activity, false);
    }

    /** Collapsed header: white bar, dark icons. */
    public static void applyCollapsedStyle(Activity activity) {
        setDarkIcons(activity, true);
    }

    /** Expanded header image under the bar: light icons. */
    public static void applyExpandedStyle(Activity activity) {
        // The translucent step runs first; because setDarkIcons reads the current flags, the
        // layout flags stay set when the light-icon bit is cleared.
        setTranslucentForView(activity, 0, null);
        setDarkIcons(activity, false);
    }

    /** Transparent bar with dark icons, content drawn under it. */
    public static void setupStatusBar(Activity activity) {
        setTranslucentForView(activity, 0, null);
        setDarkIcons(activity, true);
    }

    /**
     * These five entry points all run setupStatusBar.
     */
    public static void setup(Activity activity) {
        setupStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setupStatusBar(activity);
    }

    public static void fitStatusBar(Activity activity) {
        setupStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setupStatusBar(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setupStatusBar(activity);
    }
}
