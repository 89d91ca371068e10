package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Network state of the app context.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(AppGlobals.appContext);
    }
}
