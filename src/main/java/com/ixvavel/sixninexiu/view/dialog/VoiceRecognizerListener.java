/*
 * Passes speech recognizer events on to the RecognizerInputDialog. Volume changes drive the wave
 * view, and the start of speech records startTime and shows the wave. The end of speech records
 * endTime, turns the time display off after more than 20 seconds, and posts MSG_STOP to the
 * dialog's handler 500 ms later. Results go straight to printResult. An error either shows a
 * network toast, or reports the dialog's status and content to its stop callback and then clears
 * the content.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.FastInputVoiceWaveView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.annotation.Nullable;

public final class VoiceRecognizerListener implements RecognizerListener {
    final RecognizerInputDialog dialog;

    VoiceRecognizerListener(RecognizerInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onVolumeChanged(int volume, @Nullable byte[] data) {
        ((FastInputVoiceWaveView) dialog.findViewById(R.id.fastInputVoiceWaveView)).setVolumeLevel(volume);

    }

    @Override
    public void onBeginOfSpeech() {
        // startTime is kept on the dialog so that onEndOfSpeech can compute the speaking time.
        dialog.startTime = System.currentTimeMillis();
        ViewFitterUtilKt.setVisibleOrGone(((FastInputVoiceWaveView) dialog.findViewById(R.id.fastInputVoiceWaveView)), true);
        LogUtil2.logWithTag("RecognizerInputDialog", "开始说话 ++++++");
    }

    @Override
    public void onEndOfSpeech() {
        dialog.endTime = System.currentTimeMillis();
        // More than 20000 ms calls setShowTime(false), for example 21000 ms between begin and end;
        // exactly 20000 ms does not.
        if (dialog.endTime - dialog.startTime > 20000) {
            dialog.setShowTime(false);
        }

        // The stop is handed to the dialog's handler and waits 500 ms rather than running inside
        // this callback.
        dialog.getHandler().sendEmptyMessageDelayed(RecognizerInputDialog.RecognizerHandler.MSG_STOP, 500L);
        LogUtil2.logWithTag("RecognizerInputDialog", "结束说话 onEndOfSpeech");
    }

    @Override
    public void onResult(@Nullable RecognizerResult result, boolean isLast) {
        dialog.printResult(result, isLast);
    }

    @Override
    public void onError(@Nullable SpeechError error) {
        // -1 is logged for a null error, and a null error triggers nothing else.
        LogUtil2.log("RecognizerInputDialog      " + (error != null ? error.getErrorCode() : -1));
        if (error != null) {
            int errorCode = error.getErrorCode();
            // Codes 20001 to 20003 inclusive only show the network toast; the content and the stop
            // callback are left alone.
            if (20001 <= errorCode && 20003 >= errorCode) {
                ToastUtils.showToastDefault(dialog.getMContext(), "网络异常");
            } else {

                Function2<Integer, String, Unit> onStopCallBack = dialog.getOnStopCallBack();
                if (onStopCallBack != null) {
                    int uiStatus = dialog.uiStatus;
                    String content = dialog.getContent();
                    // The callback gets the content before setContent clears it, so these two
                    // steps must stay in this order.
                    onStopCallBack.invoke(uiStatus, content);
                }
                dialog.setContent("");
            }
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, @Nullable Bundle obj) {
    }
}
