/*
 * Implements press-to-talk on the controller's mic view: a press starts listening with the
 * controller's RecognizerEventListener, and a release or cancel stops recording and the wave
 * animation.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class MicTouchListener implements View.OnTouchListener { final VoiceInputController owner; MicTouchListener(VoiceInputController owner) { this.owner = owner; }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A null recognizer means creation failed, so a press only shows a toast and
                // consumes the event.
                if (owner.recognizer == null) {//如果初始化不成功
                    if (owner.activityRef != null && owner.activityRef.get() != null) {
                        ToastUtils.showToastDefault(owner.activityRef.get(), "语音输入初始化失败!");
                    }
                    return true;
                }
                //设置参数
                owner.recognizer.setParameter("msc.skin", "default");
                int ret = owner.recognizer.startListening(owner.recognizerListener);
                // A nonzero return is wrapped in a SpeechError so its HTML description can be
                // logged in full and shown to the user in short form.
                if (ret != 0) {
                    if (owner.activityRef != null && owner.activityRef.get() != null) {
                        LogUtil2.logDebug("RRRRRR", "ErrorCode = " + Html.fromHtml(new SpeechError(ret).getHtmlDescription(true)).toString());
                        ToastUtils.showToastDefault(owner.activityRef.get(), Html.fromHtml(new SpeechError(ret).getHtmlDescription(false)).toString());
                    }
                }
                LogUtil2.logInfo("开始录制");
                StatisticsUtil.recordEventWithLog("999052");
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like release, so a gesture taken over by a parent view still stops
            // recording.
            case MotionEvent.ACTION_UP:
                owner.stopRecording();
                LogUtil2.logInfo("录制截止");
                if (owner.waveViewRef != null && owner.waveViewRef.get() != null) {
                    owner.waveViewRef.get().stopWave();
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the later events of the gesture, including the UP,
        // coming to this listener.
        return true;
    }
}
