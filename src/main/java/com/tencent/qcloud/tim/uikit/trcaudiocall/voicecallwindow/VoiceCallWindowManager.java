package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

/**
 * State of the floating window of a one-to-one voice call.
 */
public class VoiceCallWindowManager {

    /** True while a call is shown as the floating window; other screens then refuse to start media. */
    public static boolean mIsShowFloatView = false;

    /** True while the app is in the background (the user went to the desktop). */
    public static boolean mIsSwitchDesktop = false;
}
