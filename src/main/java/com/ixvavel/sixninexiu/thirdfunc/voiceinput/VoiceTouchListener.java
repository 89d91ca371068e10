/*
 * Implements press-to-talk. A press starts speech recognition and locks the dialog's controls;
 * releasing or cancelling the gesture calls stopSpeeching.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class VoiceTouchListener implements View.OnTouchListener {
    final VoiceBottomDialog dialog;

    VoiceTouchListener(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                dialog.startTime = SystemClock.currentThreadTimeMillis();
                // With no recognizer, a toast is shown and the UI changes below are skipped.
                if (dialog.mSpeechRecognizer == null) {
                    ToastUtils.showToastDefault(dialog.mContext, "语音输入初始化失败!");
                    break;
                }
                dialog.mSpeechRecognizer.setParameter("msc.skin", "default");
                int i = dialog.mSpeechRecognizer.startListening(dialog.recognizerListener);
                // A nonzero code is an error: its description is shown as a toast and k is not
                // set. The UI below still switches to the recording state.
                if (i != 0) {
                    ToastUtils.showToastDefault(dialog.mContext, Html.fromHtml(new SpeechError(i).getHtmlDescription(false)).toString());
                } else {
                    dialog.k = 1;
                }
                dialog.isNetOut = false;
                dialog.isEndofSpeech = false;
                dialog.wave_view.setVisibility(View.VISIBLE);
                dialog.tv_voice_cancel.setClickable(false);
                // Cancel and send stay unclickable while the finger is down.
                dialog.tv_send.setClickable(false);
                dialog.et_voice_content.clearFocus();
                dialog.et_voice_content.setCursorVisible(false);
                dialog.et_voice_content.setClickable(false);
                dialog.stopProgress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dialog.stopSpeeching();
                break;
        }
        // Returning true consumes ACTION_DOWN, so the view keeps getting the gesture's later
        // events, including the ACTION_UP that ends recording.
        return true;
    }
}
