package com.ixvavel.sixninexiu.application;

import android.app.Application;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.BuildConfig;

/**
 * The app's android.app.Application. It only records the application; the SDKs and the rest are
 * set up by ZalvoTiaApplication.init once the user has accepted the privacy terms (SplashActivity).
 * Debug builds also keep a rolling logcat file.
 */
public class NSApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.application = this;
        AppGlobals.appContext = getApplicationContext();
        if (BuildConfig.DEBUG) {
            new Thread(new LogcatDumper(this)).start();
        }
    }
}
