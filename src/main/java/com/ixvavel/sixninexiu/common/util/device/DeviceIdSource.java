/*
 * Contract for getting a device identifier string from an Android context.
 */
package com.ixvavel.sixninexiu.common.util.device;

import android.content.Context;

public interface DeviceIdSource {

	public String getDeviceId(Context context);
}
