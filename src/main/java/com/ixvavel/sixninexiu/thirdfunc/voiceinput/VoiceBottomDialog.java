package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;

import java.util.HashMap;

/**
 * Bottom sheet for voice input in a live room: holding the mic records, the recognized text lands
 * in an editable field (at most strCountLimt characters) and send posts it to the room chat.
 */
public class VoiceBottomDialog extends Dialog {

    final Context mContext;
    final SpeechRecognizer mSpeechRecognizer;
    final LiveRoomView mLiveBaseInterface;
    final RecognizerListener recognizerListener = new VoiceDialogHolder(this);
    final Handler mHandler = new VoiceDialogHandler(this);
    RecognizerDialogListener resultListener;
    HashMap<String, String> mapResult = new HashMap<String, String>();

    final int strCountLimt = 50;
    long startTime;
    /** 1 while a listening session started by a press is running. */
    int k = 0;
    boolean isNetOut = false;
    boolean isEndofSpeech = true;

    EditText et_voice_content;
    TextView tv_remain;
    TextView tv_voice_cancel;
    TextView tv_send;
    SpeechInputWaveView wave_view;
    private ProgressBar pb_voice;

    public VoiceBottomDialog(Activity activity, int themeResId, SpeechRecognizer recognizer, LiveRoomView liveRoomView) {
        super(activity, themeResId);
        mContext = activity;
        mSpeechRecognizer = recognizer;
        mLiveBaseInterface = liveRoomView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_bottom);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        et_voice_content = (EditText) findViewById(R.id.et_voice_content);
        tv_remain = (TextView) findViewById(R.id.tv_remain);
        tv_voice_cancel = (TextView) findViewById(R.id.tv_voice_cancel);
        tv_send = (TextView) findViewById(R.id.tv_send);
        wave_view = (SpeechInputWaveView) findViewById(R.id.wave_view);
        pb_voice = (ProgressBar) findViewById(R.id.pb_voice);

        et_voice_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(strCountLimt)});
        et_voice_content.addTextChangedListener(new VoiceTextWatcher(this));
        et_voice_content.setOnClickListener(new VoiceCursorClickListener(this));
        tv_remain.setText("0/" + strCountLimt);
        tv_voice_cancel.setOnClickListener(new VoiceClearClickListener(this));
        tv_send.setOnClickListener(new VoiceSendClickListener(this));
        findViewById(R.id.iv_voice_speak).setOnTouchListener(new VoiceTouchListener(this));
    }

    public void setResultListener(RecognizerDialogListener listener) {
        resultListener = listener;
    }

    /** The map is the helper's own, so clearing here also clears the helper's pending segments. */
    public void setHashMap(HashMap<String, String> map) {
        mapResult = map;
    }

    public void setVoiceContent(String content, boolean isLast) {
        et_voice_content.setText(content);
        et_voice_content.setSelection(et_voice_content.getText().length());
        if (isLast) {
            stopProgress();
        }
    }

    /** Hides the "recognizing" spinner shown between release and the last result. */
    void stopProgress() {
        pb_voice.setVisibility(View.GONE);
    }

    /** Ends the press: stops listening, hides the wave and waits for the last result. */
    void stopSpeeching() {
        if (mSpeechRecognizer != null && k == 1) {
            mSpeechRecognizer.stopListening();
            // Nothing more comes once speech has ended or the network dropped.
            if (!isEndofSpeech && !isNetOut) {
                pb_voice.setVisibility(View.VISIBLE);
            }
        }
        k = 0;
        wave_view.stopWave();
        wave_view.setVisibility(View.GONE);
        tv_voice_cancel.setClickable(true);
        tv_send.setClickable(true);
        et_voice_content.setClickable(true);
    }
}
