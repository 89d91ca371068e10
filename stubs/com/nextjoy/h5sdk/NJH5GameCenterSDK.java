// Stand-in for the NextJoy H5 game centre (com.nextjoy.h5sdk), which no registry serves here: the game
// pages are plain web pages, shown in the NJH5GameCenterFragment that is open.
package com.nextjoy.h5sdk;

import android.app.Activity;

import com.nextjoy.h5sdk.view.fragment.NJH5GameCenterFragment;

import java.lang.ref.WeakReference;

public final class NJH5GameCenterSDK {
    private static final NJH5GameCenterSDK INSTANCE = new NJH5GameCenterSDK();
    private WeakReference<NJH5GameCenterFragment> fragmentRef = new WeakReference<>(null);
    private String pendingUrl;

    private NJH5GameCenterSDK() {
    }

    public static NJH5GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** Called by the fragment when its page can load; returns a game URL waiting to be shown. */
    public String attach(NJH5GameCenterFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        String url = pendingUrl;
        pendingUrl = null;
        return url;
    }

    /** Shows the game at url in the open game-centre fragment, or in the next one to open. */
    public void enterGameApi(Activity activity, String url) {
        NJH5GameCenterFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.loadUrl(url)) {
            return;
        }
        pendingUrl = url;
    }

    /** The user signed in: the open game page is loaded again so it sees the new session. */
    public void loginSuccess() {
        NJH5GameCenterFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.reload();
        }
    }
}
