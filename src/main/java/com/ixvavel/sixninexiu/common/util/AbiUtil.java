package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Build;

/**
 * The CPU ABI the app runs with, sent with each request.
 */
public class AbiUtil {

    /** The preferred ABI of the device, e.g. "arm64-v8a". */
    public static String getCpuAbi(Context context) {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** "64" when the app runs as a 64-bit process, else "32". */
    public static String getArchType(Context context) {
        return Build.VERSION.SDK_INT >= 23 && android.os.Process.is64Bit() ? "64" : "32";
    }
}
