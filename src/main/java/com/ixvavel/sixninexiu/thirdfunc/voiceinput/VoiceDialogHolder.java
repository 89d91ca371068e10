package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * The bottom dialog's recognizer listener: shows the wave while speech runs, passes results and
 * errors to the dialog's result listener, and ends the progress once the last result is in.
 */
class VoiceDialogHolder implements RecognizerListener {
    final VoiceBottomDialog dialog;

    VoiceDialogHolder(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
        dialog.wave_view.startWave();
    }

    @Override
    public void onEndOfSpeech() {
        LogUtil2.logDebug("XFHelper", "结束说话 ++++++");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        if (dialog.resultListener != null) {
            dialog.resultListener.onResult(results, isLast);
        }
        if (isLast) {
            dialog.mHandler.post(new VoiceProgressRunnable(this));
        }
    }

    @Override
    public void onError(SpeechError error) {
        // Codes 20001 to 20003 are network errors.
        if (error.getErrorCode() >= 20001 && error.getErrorCode() < 20004) {
            dialog.isNetOut = true;
            ToastUtils.showToastDefault(dialog.mContext, "网络异常");
        } else if (dialog.resultListener != null) {
            dialog.resultListener.onError(error);
        }
        dialog.mHandler.post(new VoiceProgressRunnable(this));
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
