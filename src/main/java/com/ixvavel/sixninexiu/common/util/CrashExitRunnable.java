/*
 * Shows a crash-exit toast on a thread without a Looper: run prepares one for the toast, then
 * blocks in Looper.loop.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Looper;

/**
 * 崩溃退出Runnable
 */
final class CrashExitRunnable implements Runnable {
    public static final CrashExitRunnable INSTANCE = new CrashExitRunnable();

    @Override
    public final void run() {
        Looper.prepare();
        ToastUtils2.showToast("很抱歉,程序出现异常,即将退出");
        Looper.loop();
    }
}
