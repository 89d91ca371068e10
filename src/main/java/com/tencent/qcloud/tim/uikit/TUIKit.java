/*
 * Static facade that hands the application context, SDK start-up, login, logout and listener
 * registration straight to TUIKitImpl, which holds the shared state.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Entry of the IM UI kit: holds the application context and forwards to TUIKitImpl.
 */
public class TUIKit {

    public static void setsAppContext(Context context) {
        TUIKitImpl.setAppContext(context);
    }

    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }

    /**
     * Returns null when no context has been set yet; otherwise it asks the stored application
     * context for the audio system service on each call.
     */
    public static AudioManager getAudioManager() {
        Context context = getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void init(Context context, int sdkAppId) {
        TUIKitImpl.init(context, sdkAppId);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        TUIKitImpl.login(userId, userSig, callback);
    }

    public static void logout(IUIKitCallBack callback) {
        TUIKitImpl.logout(callback);
    }

    public static void addIMEventListener(IMEventListener listener) {
        TUIKitImpl.addIMEventListener(listener);
    }
}
