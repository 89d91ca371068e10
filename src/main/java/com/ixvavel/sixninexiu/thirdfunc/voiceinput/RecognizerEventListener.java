/*
 * Receives live recognizer events for a VoiceInputController and turns them into callback speech
 * states and wave-view changes. State 0 is sent and the wave starts when speech begins, state 1
 * carries the level on each volume change, and state 2 is sent and the wave stops when a result
 * arrives. Results and errors are then passed to the controller's dialogListener, which merges
 * text and reports errors.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RecognizerEventListener implements RecognizerListener { final VoiceInputController owner; RecognizerEventListener(VoiceInputController owner) { this.owner = owner; }
    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        if (owner.callbackRef != null && owner.callbackRef.get() != null) {
            owner.callbackRef.get().onSpeechState(1, volume);
        }
        LogUtil2.logDebug("XFHelper", "当前正在说话 : 音量大小为 >> " + volume);
    }

    @Override
    public void onBeginOfSpeech() {
        if (owner.waveViewRef != null && owner.waveViewRef.get() != null) {
            owner.waveViewRef.get().startWave();
        }
        if (owner.callbackRef != null && owner.callbackRef.get() != null) {
            owner.callbackRef.get().onSpeechState(0, 0);
        }
        LogUtil2.logDebug("XFHelper", "开始说话 ++++++");
    }

    @Override
    public void onEndOfSpeech() {
        // Only logs; the wave keeps running until a result arrives or the mic is released.
        LogUtil2.logDebug("XFHelper", "结束说话 ++++++");

    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        if (owner.callbackRef != null && owner.callbackRef.get() != null) {
            owner.callbackRef.get().onSpeechState(2, 0);
        }
        if (owner.waveViewRef != null && owner.waveViewRef.get() != null) {
            owner.waveViewRef.get().stopWave();
        }
        LogUtil2.logDebug("XFHelper", "结束说话 000 ++++++");
        // Text assembly happens in the dialog listener, so without it a result would only update
        // the state and the wave.
        if (owner.dialogListener != null) {
            owner.dialogListener.onResult(results, isLast);
        }
    }

    @Override
    public void onError(SpeechError error) {
        if (owner.dialogListener != null) {
            owner.dialogListener.onError(error);
        }
        // Codes from 20001 up to 20003 also show a 网络异常 toast, on top of what the dialog listener
        // reports.
        if (error.getErrorCode() >= 20001 && error.getErrorCode() < 20004) {
            if (owner.activityRef != null && owner.activityRef.get() != null) {
                ToastUtils.showToastDefault(owner.activityRef.get(), "网络异常");
            }
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}
