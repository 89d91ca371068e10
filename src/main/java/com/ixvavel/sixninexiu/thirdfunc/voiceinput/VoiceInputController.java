/*
 * Connects a SpeechRecognizer to a press-to-talk view, a wave view and a VoiceInputCallback. The
 * constructor creates and configures the recognizer and installs MicTouchListener on the view.
 * Presses start and stop listening, and RecognizerEventListener turns events into speech states
 * and wave changes. DialogRecognizerListener hands each result chunk to handleResult, which joins
 * the chunks and calls back. Activity, views and callback are held through SoftReferences, so each
 * use checks for a cleared reference.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInputController {

    /**
     * 用HashMap存储听写结果
     */
    private HashMap<String, String> resultMap;

    /**
     * Null when the activity was gone or creation failed. It is package-visible for
     * MicTouchListener, and every method that uses it checks for null.
     */
    SpeechRecognizer recognizer = null;
    private String engineType = "cloud";
    private long lastStopTime;

    private InitListener initListener = new RecognizerInitListener(this);

    /**
     * Package-visible so RecognizerEventListener can pass results and errors through it.
     */
    RecognizerDialogListener dialogListener = new DialogRecognizerListener(this);

    RecognizerListener recognizerListener = new RecognizerEventListener(this);

    SoftReference<SpeechInputWaveView> waveViewRef;
    private SoftReference<View> viewRef;
    SoftReference<Activity> activityRef;
    SoftReference<VoiceInputCallback> callbackRef;

    public VoiceInputController(Activity activity, View view, View waveView, VoiceInputCallback callback) {

        // The cast has no check, so a non-null wave view of another type throws here.
        waveViewRef = new SoftReference<SpeechInputWaveView>((SpeechInputWaveView) waveView);
        viewRef = new SoftReference<View>(view);
        activityRef = new SoftReference<Activity>(activity);
        callbackRef = new SoftReference<VoiceInputCallback>(callback);

        initRecognizer();
    }

    private void initRecognizer() {

        // A LinkedHashMap keeps chunks in the order their sn first arrived, which is the order
        // handleResult joins them in.
        resultMap = new LinkedHashMap<String, String>();
        if (activityRef != null && activityRef.get() != null) {
            recognizer = SpeechRecognizer.createRecognizer(activityRef.get(), initListener);
        }

        if (recognizer == null) {
            LogUtil2.logWarn("RRRRRR", "mIat= =null");
        }
        // configureParams returns early on a null recognizer, but bindViews still runs so that a
        // press can show the init-failure toast.
        configureParams();
        bindViews();
    }

    private void configureParams() {
        if (recognizer == null) {
            return;
        }
        //清空参数
        recognizer.setParameter("params", null);

        //设置引擎类型
        recognizer.setParameter("engine_type", engineType);

        //设置返回结果格式
        recognizer.setParameter("result_type", "json");

        //设置语言模式
        recognizer.setParameter("language", "zh_cn");

        //设置语言区域
        recognizer.setParameter("accent", "zh_cn");

        //设置静音延时
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "5000");
        recognizer.setParameter("asr_ptt", "1");//设置标点符号

        recognizer.setParameter("audio_format", "wav");//设置音频保存格式为 wav

        //捕获音频记录

        recognizer.setParameter("asr_audio_path", AppPaths.PathManager.getInstance().getDirPath("msc/") + "iat.wav");
    }

    final void stopRecording() {
        lastStopTime = SystemClock.currentThreadTimeMillis();
        if (recognizer == null) {
            return;
        }
        recognizer.stopListening();
    }

    private void bindViews() {

        Handler handler = new Handler();
        MicTouchListener micListener = new MicTouchListener(this);

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setOnTouchListener(micListener);
        }
        if (waveViewRef != null && waveViewRef.get() != null) {
            waveViewRef.get().setColor(Color.parseColor("#FF638A"));
        }
    }


    /**
     * Each chunk is parsed to text and stored under its sn, then all stored texts are joined in
     * map order. Example: sn 1 giving 你好 and then sn 2 giving 。 delivers 你好 first and then 你好。. A
     * repeated sn replaces its earlier text instead of appending.
     */
    final void handleResult(RecognizerResult results, boolean isLast) {

        if (null != results && !TextUtils.isEmpty(results.getResultString())) {

            String text = IatResultParser.parseIatResult(results.getResultString());
            //解析返回的JSON字符串，可能会有多个JSON字符串，解析后可能有多个结果，最终组装到一起即可。
            String sn = "";
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString gives an empty string when sn is missing, and a parse failure keeps
                // the empty default, so such chunks share one key and each replaces the last.
                sn = resultJson.optString("sn");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            resultMap.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();

            for (String key : resultMap.keySet()) {
                resultBuffer.append(resultMap.get(key));
            }

            String content = resultBuffer.toString();
            Log.e("RRRRRR", "content  == " + content);

            // Empty joined text is never delivered, even on the last chunk, though the map is
            // still cleared below.
            if (!TextUtils.isEmpty(content) && callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onResult(content, isLast);
            }

            if (isLast) {
                resultMap.clear();
            }
        }
    }

    /**
     * cancel ends any session in progress before destroy releases the recognizer.
     */
    public void destroy() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
    }
}
