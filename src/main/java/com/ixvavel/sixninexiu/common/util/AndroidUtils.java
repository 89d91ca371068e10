/*
 * Static helpers for Android device and UI chores: the current process name, screen and status-bar
 * sizes, the app version name, bitmap captures of the decor view, showing or hiding the soft
 * keyboard, starting a background thread and asking the media scanner to index a file. Each method
 * reads what it needs from the Context or Activity passed in and keeps no state of its own. Both
 * capture methods size their crop with getScreenWidth and getScreenHeight, so they depend on those
 * returning the real display size rather than their fallback of 0. Several lookups catch their own
 * exceptions and return a default of null, 0 or an empty string instead of throwing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

public class AndroidUtils {

    /**
     * Throwing here also stops reflection from creating an instance, which the private modifier
     * alone would not prevent.
     */
    private AndroidUtils() {
        // 工具类不可实例化
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取当前进程名.
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first running process whose pid equals this process's pid supplies the name; if
            // none matches or the lookup throws, control falls through to return null.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // The default display's metrics give the height in pixels; any exception is printed and
        // reported as 0, which callers must treat as unknown.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Same lookup as getScreenHeight but reading widthPixels; 0 again means the metrics could
        // not be read.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The framework's own status_bar_height dimension is looked up by name; getIdentifier
        // returns 0 when no such resource exists, and then the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context
                    .getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        // An empty string is returned when the package lookup fails; flags 0 asks only for basic
        // package info.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 截取当前屏幕显示内容
     */
    public static Bitmap captureVisibleScreen(Activity ctx) {
        // Renders the decor view through its drawing cache and crops off everything above the
        // visible display frame. Example: on a 1080x1920 screen with frame.top of 60, the crop
        // starts at y=60 and is 1080x1860 pixels.
        View rootView = ctx.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        Rect frame = new Rect();
        ctx.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // Order matters: the cropped bitmap is produced from the drawing cache before that cache
        // is destroyed.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
                getScreenWidth(ctx),
                getScreenHeight(ctx) - statusBarHeight);
        rootView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 关闭输入法键盘
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null when the window has no decor yet; then, as when the input
        // service is missing, nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 截取全屏幕
     */
    public static Bitmap captureFullScreen(Activity ctx) {
        View rootView = ctx.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        // Unlike captureVisibleScreen, the crop starts at the origin and spans the full screen
        // size, so the status bar area is kept.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, getScreenWidth(ctx), getScreenHeight(ctx));
        rootView.destroyDrawingCache();
        return bitmap;

    }


    /**
     * 显示软键盘
     *
     * @param editText 输入控件
     */
    public static void showKeyboard(EditText editText) {
        if (editText != null) {
            // The field is made focusable in touch mode and given focus first so that
            // showSoftInput has a focused view to attach to; flags 0 asks for an ordinary show.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0);
            }
        }
    }


    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param mInput  输入控件
     */
    public static void hideKeyboardForView(Context context, EditText mInput) {
        if (mInput != null) {
            // The keyboard is hidden through the field's window token using the application
            // context's input service; a null field is ignored.
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            }
        }
    }


    public static void runInBackground(Activity activity) {
        // The thread is started and the call returns at once without waiting for it.
        Thread thread = new BackKeyThread(activity);
        thread.start();
    }

    /**
     * 通知媒体库扫描指定文件
     */
    public static void scanMediaFile(Context context, String path) {
        // The path becomes a file Uri, and ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner
        // to index that one file.
        Uri data = Uri.fromFile(new File(path));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

}
