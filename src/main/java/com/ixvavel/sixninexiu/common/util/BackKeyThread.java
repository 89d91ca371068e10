/*
 * Thread that sends a synchronous key down/up for key code 4 through Instrumentation, and finishes
 * the given Activity itself if that injection throws.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Instrumentation;

/**
 * 返回键模拟线程类
 * 模拟返回键按下事件的线程
 */
class BackKeyThread extends Thread {
    /**
     * Activity实例
     */
    final Activity activity;

    /**
     * 构造函数
     * @param activity Activity实例
     */
    BackKeyThread(Activity activity) {
        this.activity = activity;
    }

    /**
     * 运行线程
     * 模拟返回键按下事件，如果失败则直接结束Activity
     */
    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            // Instrumentation's synchronous key injection cannot run on the main thread, which is
            // why this work runs on its own thread.
            new Instrumentation().sendKeyDownUpSync(4);
        } catch (Exception e) {
            this.activity.finish();
        }
    }
}
