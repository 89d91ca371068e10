/*
 * Static click debouncer: each call compares the current time and button id with the last accepted
 * click, stored in static fields shared by all callers. The shorter overloads fall back to the
 * 1000 ms default, and the no-argument one uses button id -1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

/**
 * 用于快速点击时，对于点击间隔时间太短，
 * 或者重复快速点击时的一种过滤处理
 * 原理就是记录每一次点击事件发生的时间，计算点击间隔，
 * 再记录本次的事件，供下一次使用
 */
public class FastClickUtil {

    public static final int BUTTON_TYPE_1 = 100;
    public static final int BUTTON_TYPE_2 = 110;
    public static final int BUTTON_TYPE_3 = 120;
    public static final int BUTTON_TYPE_4 = 130;
    public static final int BUTTON_TYPE_5 = 140;
    public static final int BUTTON_TYPE_6 = 150;

    private static long lastClickTime = 0;
    private static int lastButtonId = -1;
    private static long minIntervalMillis = 1000;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, minIntervalMillis);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, minIntervalMillis);
    }

    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Log.e("Other", "isFastDoubleClick: lastButtonId = " + lastButtonId + " lastClickTime  =   " + lastClickTime + "   timeD =   " + timeD + "   diff =  " + diff);
        // A click is rejected only when it repeats the same id within diff ms; a rejected click
        // does not update the stored time. Example: id 110 accepted at t=0, id 110 at t=600 with
        // diff 1000 returns true, at t=1200 returns false and restarts the window. A different id
        // is always accepted, and lastClickTime 0 means nothing has been recorded yet.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            LogUtil2.c("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
