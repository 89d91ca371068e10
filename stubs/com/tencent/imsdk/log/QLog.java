// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see v2/V2TIMManager), which no JVM can run.
package com.tencent.imsdk.log;

import android.util.Log;

/** The SDK's log: Android's. */
public class QLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
