package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * The install channel the app has stored; "" when none is stored (callers then read the
 * UMENG_CHANNEL meta-data).
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        return AppConfig.getInstance().getChannel();
    }
}
