package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

import android.view.View;

/**
 * The floating window of a one-to-one voice call; hidden while the app is in the background.
 */
public class VoiceCallWindowView {

    private static final VoiceCallWindowView instance = new VoiceCallWindowView();

    private View windowView;

    public static VoiceCallWindowView getInstance() {
        return instance;
    }

    /** The view of the call window, or null when no call is floating. */
    public void setWindowView(View view) {
        windowView = view;
    }

    /** Shows or hides the call window when there is one. */
    public void isShowWindow(boolean show) {
        if (windowView != null && VoiceCallWindowManager.mIsShowFloatView) {
            windowView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
