/*
 * Adds overlay views directly to an Activity's WindowManager and attaches a click listener for
 * dismissal. The three show methods differ in gravity, in the fullscreen flag and in the listener
 * they attach. getScreenWidth reads the default display width.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class WindowOverlayHelper {

    public interface OverlayCallback {
        void onDone();
    }

    public static void showFullScreenOverlay(Context context, View view) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        view.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        // These params, not those set on the view above, are what addView applies to the window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        // The second assignment overrides the first, so the window format is RGBA_8888.
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.CENTER;
        // FLAG_NOT_FOCUSABLE lets key input reach the windows behind the overlay.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        wm.addView(view, params);
        // Clicking the overlay passes it, with the window manager, to FloatingViewCloser.
        view.setOnClickListener(new FloatingViewCloser(view, wm));
    }


    public static void showOverlay(Context context, View view) {
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        view.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        wm.addView(view, params);
        // Unlike the other two methods, no gravity is set here and the click listener receives
        // only the view.
        view.setOnClickListener(new HideViewClickListener(view));
    }

    public static void showOverlayWithBackground(Context context, View layoutView, View maskView) {
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        layoutView.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.CENTER;
        // Uses FLAG_FULLSCREEN, where the other two methods use FLAG_FORCE_NOT_FULLSCREEN.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wm.addView(layoutView, params);
        // The listener gets the mask view as well as the laid-out view and the window manager;
        // maskView is not added to the window here.
        layoutView.setOnClickListener(new FloatingViewCloseListener(maskView, wm, layoutView));
    }

    public static int getScreenWidth(Context context) {
       // "window" is the value of Context.WINDOW_SERVICE; the returned width is in pixels.
       WindowManager wm = (WindowManager) context.getSystemService("window");
        return wm.getDefaultDisplay().getWidth();
    }
}
