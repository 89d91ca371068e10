/*
 * Asks the telephony service for a device id, and falls back to the secure-settings ANDROID_ID
 * when that call throws or gives nothing.
 */
package com.ixvavel.sixninexiu.common.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Before Android 6: the telephony device id, or the ANDROID_ID when it cannot be read.
 */
class LegacyDeviceIdSource implements DeviceIdSource {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String getDeviceId(Context context) {
        String id = null;
        // A SecurityException, as when phone-state permission is missing, is only logged, so id
        // stays null and the fallback below runs.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                id = manager.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // isEmpty is true for both null and "", so either one falls back.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
