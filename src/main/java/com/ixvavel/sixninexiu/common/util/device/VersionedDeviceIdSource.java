/*
 * Chooses a device-ID source by Android SDK level and delegates to a newly created legacy or
 * modern source on each call.
 */
package com.ixvavel.sixninexiu.common.util.device;

import android.content.Context;
import android.os.Build;

public class VersionedDeviceIdSource implements DeviceIdSource {
    @Override
    public String getDeviceId(Context context) {
        // API 23 (Marshmallow) is the split point: older releases use the legacy source, newer
        // ones the modern source.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyDeviceIdSource().getDeviceId(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ModernDeviceIdSource().getDeviceId(context);
        }
        return null;
    }
}
