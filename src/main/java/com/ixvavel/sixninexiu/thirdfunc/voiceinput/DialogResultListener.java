/*
 * Forwards each result chunk for a VoiceRecognizerHelper to its handleResult. Any recognition
 * error is shown as a toast on the helper's activity, using the detailed description, and is not
 * passed on further.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class DialogResultListener implements RecognizerDialogListener { final VoiceRecognizerHelper owner; DialogResultListener(VoiceRecognizerHelper owner) { this.owner = owner; }
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        owner.handleResult(results,isLast);
    }

    @Override
    public void onError(SpeechError error) {
        ToastUtils.showToastDefault(owner.activity,error.getPlainDescription(true));
    }
}
