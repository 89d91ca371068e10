package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

/**
 * Start-up steps that must wait for the user: the third-party SDKs only after the privacy terms
 * are accepted, the device identity only once the app may read it.
 */
public class AppInitializer {

    /**
     * Starts the third-party SDKs once; later calls do nothing.
     */
    public static synchronized void initEnvironment() {
        if (ZalvoTiaApplication.thirdPartySdkInitialized) {
            return;
        }
        ZalvoTiaApplication.thirdPartySdkInitialized = true;
        ZalvoTiaApplication.getInstance().init(AppGlobals.application);
    }

    /**
     * Reads the device identity used by requests and statistics.
     */
    public static void onAppLaunched() {
        ZalvoTiaApplication.getInstance().initDeviceIdentity();
    }
}
