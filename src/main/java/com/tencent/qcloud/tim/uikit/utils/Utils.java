package com.tencent.qcloud.tim.uikit.utils;

/**
 * Guards against double taps.
 */
public class Utils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** True when called again within 500 ms of the last accepted click. */
    public static synchronized boolean isNotClickable() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
