package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the shared thread pool or on the main thread.
 */
public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        ThreadPoolManager.getInstance().execute(task);
    }

    public static void runAsync(Runnable task) {
        execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
