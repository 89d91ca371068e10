/*
 * Runs voice input inside a VoiceBottomDialog. The constructor creates the recognizer, hands it
 * and the LiveRoomView to the dialog, sets parameters, attaches DialogResultListener and the
 * result map, and shows the dialog at once. Result chunks reach handleResult, which joins them by
 * sn and pushes the text into the dialog. Init failures and errors appear as toasts on the
 * activity.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecognizerHelper {

    /**
     * 用HashMap存储听写结果
     */
    private HashMap<String, String> resultMap;

    private SpeechRecognizer recognizer = null;
    private String engineType = "cloud";
    private VoiceBottomDialog dialog = null;
    private LiveRoomView helper = null;

    private InitListener initListener = new VoiceInitListener(this);
    private RecognizerDialogListener dialogListener = new DialogResultListener(this);

    /**
     * Package-visible so VoiceInitListener and DialogResultListener can show toasts on it.
     */
    Activity activity;

    public VoiceRecognizerHelper(Activity activity, LiveRoomView helper){
        this.activity = activity;
        this.helper = helper;
        initRecognizer();
    }

    private void initRecognizer() {

        resultMap = new LinkedHashMap<String, String>();
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        if(recognizer == null){
            Log.e("RRRRRR","mIat= =null");
        }
        // The dialog is built even when recognizer is null, so it receives whatever
        // createRecognizer returned.
        dialog = new VoiceBottomDialog(activity, R.style.share_dialog,recognizer,helper);
        dialog.setCanceledOnTouchOutside(true);
        configureParams();
        dialog.setResultListener(dialogListener);

        // The same map instance that handleResult fills and clears is passed to the dialog.
        dialog.setHashMap(resultMap);
        dialog.show();
    }

    /**
     * Clears earlier parameters, then applies the same cloud engine, JSON result, zh_cn,
     * punctuation and WAV-capture settings as VoiceInputController.
     */
    private void configureParams() {
        if(recognizer==null){
            return ;
        }
        if(recognizer==null){
            return ;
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

    /**
     * Joins result chunks like VoiceInputController.handleResult, keyed by sn in arrival order,
     * but sends the text to the dialog instead of to a callback.
     */
    final void handleResult(RecognizerResult results, boolean isLast) {

        if (null != results && !TextUtils.isEmpty(results.getResultString())) {

            String text = IatResultParser.parseIatResult(results.getResultString());
            //解析返回的JSON字符串，可能会有多个JSON字符串，解析后可能有多个结果，最终组装到一起即可。
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString returns an empty string for a missing sn, so sn stays null only when
                // parsing fails. A LinkedHashMap accepts that null key, and such chunks then share
                // one entry.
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

            // The joined text goes to the dialog with isLast even when it is empty.
            dialog.setVoiceContent(content,isLast);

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
