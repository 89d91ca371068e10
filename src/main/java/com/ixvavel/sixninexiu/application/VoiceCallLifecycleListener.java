/*
 * App visibility listener that keeps the floating voice-call window in step with the app: going to
 * background sets isLaunched and mIsSwitchDesktop to true and passes false to isShowWindow, and
 * coming to foreground clears both flags and passes true.
 */
package com.ixvavel.sixninexiu.application;

import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowView;

class VoiceCallLifecycleListener implements NSActivityLifecycleCallbacks.AppStatusListener {
    final ZalvoTiaApplication application;

    VoiceCallLifecycleListener(ZalvoTiaApplication application) {
        this.application = application;
    }

    @Override
    public void onBackground() {
        ZalvoTiaApplication.isLaunched = true;
        VoiceCallWindowManager.mIsSwitchDesktop = true;
        VoiceCallWindowView.getInstance().isShowWindow(false);
    }

    @Override
    public void onForeground() {
        ZalvoTiaApplication.isLaunched = false;
        VoiceCallWindowManager.mIsSwitchDesktop = false;
        VoiceCallWindowView.getInstance().isShowWindow(true);
    }
}
