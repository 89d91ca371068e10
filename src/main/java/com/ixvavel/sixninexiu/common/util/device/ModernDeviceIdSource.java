package com.ixvavel.sixninexiu.common.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * From Android 6 on: the ANDROID_ID, which needs no runtime permission.
 */
class ModernDeviceIdSource implements DeviceIdSource {

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
