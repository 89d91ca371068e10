// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see v2/V2TIMManager), which no JVM can run.
package com.tencent.imsdk.utils;

import android.os.Build;

/** Which phone maker's push channel the device has, by its maker. */
public class IMFunc {
    private static boolean brand(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandXiaoMi() {
        return brand("xiaomi");
    }

    public static boolean isBrandHuawei() {
        return brand("huawei");
    }

    public static boolean isBrandMeizu() {
        return brand("meizu");
    }

    public static boolean isBrandOppo() {
        return brand("oppo");
    }

    public static boolean isBrandVivo() {
        return brand("vivo");
    }
}
