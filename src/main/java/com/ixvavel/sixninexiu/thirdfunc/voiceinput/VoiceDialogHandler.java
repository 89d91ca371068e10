/*
 * Passes every message straight to the base Handler, so it adds no message handling of its own.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.Handler;
import android.os.Message;

class VoiceDialogHandler extends Handler {
    final VoiceBottomDialog dialog;

    VoiceDialogHandler(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
