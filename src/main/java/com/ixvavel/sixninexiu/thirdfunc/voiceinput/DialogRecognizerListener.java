/*
 * Receives the results and errors that RecognizerEventListener forwards through a
 * VoiceInputController's dialogListener. Results go to the controller's handleResult for merging.
 * Errors are logged with the detailed description and passed to the callback with the short one.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class DialogRecognizerListener implements RecognizerDialogListener { final VoiceInputController owner; DialogRecognizerListener(VoiceInputController owner) { this.owner = owner; }
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        owner.handleResult(results, isLast);
    }

    @Override
    public void onError(SpeechError error) {
        LogUtil2.logDebug("RRRRRR", "Error = " + error.getPlainDescription(true));
        if (owner.callbackRef != null && owner.callbackRef.get() != null) {
            owner.callbackRef.get().onError(error.getPlainDescription(false));
        }
    }
}
