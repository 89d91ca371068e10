package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;

/**
 * The device ids DeviceIdentityProvider falls back on after ANDROID_ID, read through
 * AppGlobals.appContext. Each returns "" when the id cannot be read.
 */
public class DeviceInfoUtils {

    /** The telephony device id (IMEI); apps cannot read it from Android 10 (Q) on. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImeiSourceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppGlobals.appContext == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) AppGlobals.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The hardware serial number, "" where it is hidden or unknown. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getBackupDeviceId() {
        String serial;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            serial = null;
        }
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            return "";
        }
        return serial;
    }

    /** Never empty: the id built from the Build fields. */
    public static String getFallbackDeviceId() {
        return DeviceIdentityProvider.buildPseudoId();
    }
}
