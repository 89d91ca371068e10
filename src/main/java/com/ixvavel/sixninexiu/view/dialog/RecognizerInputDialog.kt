/*
 * Shows a voice-input dialog that drives a cloud speech recognizer, joins its partial results into
 * one string and caps that string by the current user's level. The dialog reports the result to
 * onStopCallBack when it closes. initSpeechRecognizer has to run before onStartRecode; otherwise
 * onStartRecode finds no recognizer and only shows a failure toast. Results reach printResult and
 * update the shared content field. RecognizerHandler runs two timers: a send countdown scheduled
 * by onStartRecode and a delayed stop posted by onStopRecode, and both end in dismiss. onDismiss
 * tears the recognizer down and passes uiStatus and content to the callback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.thirdfunc.voiceinput.IatResultParser
import com.ixvavel.sixninexiu.view.FastInputVoiceWaveView
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.zhongrun.zalvotia_base.utils.AppPaths

import java.lang.ref.SoftReference
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * When given, onStopCallBack receives (uiStatus, content) once per dismissal; content is the
 * trimmed, possibly truncated text and may be empty.
 */
class RecognizerInputDialog constructor(
        val mContext: Context,
        val onStopCallBack:((Int,String)->Unit)?=null):

    BaseDialog(mContext) {

    // 通过软引用持有对话框，消息未处理完时不会导致对话框内存泄漏
    class RecognizerHandler(manager: RecognizerInputDialog?)
        : Handler() {
        /**
         * MSG_PROMPT drives the one-second countdown in showPromptTv; MSG_STOP runs stopSpeeching
         * after the delay set in onStopRecode.
         */
        companion object {
            const val MSG_PROMPT = 1
            const val MSG_STOP = 2
        }

        private val dialogRef: SoftReference<RecognizerInputDialog>

        init {
            dialogRef = SoftReference(manager)
        }

        /**
         * Messages that arrive after the dialog is gone are dropped silently. The no-argument
         * Handler binds to the looper of the thread that built the dialog, so these view updates
         * run on that thread.
         */
        override fun handleMessage(msg: Message) {
            val context = dialogRef.get()
            if (context != null) {
                when(msg.what){
                    MSG_PROMPT->{
                        context.showPromptTv()
                    }
                    MSG_STOP->{
                        context.stopSpeeching()
                    }
                }
            }
        }
    }

    /**
     * Created during construction, so it exists before any method posts messages; onDismiss
     * removes only pending MSG_PROMPT messages.
     */
    val handler = RecognizerHandler(this)

    // 引擎类型
    private val mEngineType = "cloud"

    /**
     * Keyed by the "sn" field of each result; LinkedHashMap keeps first-arrival order, so a
     * repeated sn replaces its text without moving it.
     */
    private var mIatResults: HashMap<String, String>? = null
    private var mSpeechRecognizer: SpeechRecognizer? = null

    /**
     * Set by showStatusUIByY and reset to 1 by onStartRecode; stopSpeeching shows its no-speech
     * toasts only while it is 1.
     */
    @JvmField var uiStatus = 1                //1: 录音界面 2:录音取消界面

    /**
     * stopSpeeching subtracts this from System.currentTimeMillis() to choose its toast.
     */
    @JvmField var startTime: Long = 0

    @JvmField var endTime: Long = 0

    /**
     * True while the 15dp bottom margins from setMarginBottom are applied, so they are set only
     * once until setMargin resets them to 0.
     */
    private var isChange: Boolean = false

    /**
     * Latest joined recognition text; cleared in show and after the callback in onDismiss.
     */
    var content = ""

    /**
     * Seconds left on the send countdown; showPromptTv decrements it on its first run, so 10 means
     * the countdown has not started.
     */
    var promptCount = 10

    var isShowTime = true
    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun getContentView(): Int {
        return R.layout.dialog_recognizer_input
    }

    /**
     * 基于讯飞版本
     */
    fun initSpeechRecognizer() {
        // A fresh ordered map per initialisation keeps fragments from an earlier session out of
        // the new text.
        mIatResults = LinkedHashMap()
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext as Activity?, mInitListener)
        if (mSpeechRecognizer == null) {
            LogUtil2.logWithTag("RecognizerInputDialog", "mIat= =null")
        }
        // setParams does nothing when creation returned null.
        setParams() // 设置参数
    }


    /**
     * Order matters here: the callback runs before content is cleared, so it receives the final
     * text, and listening is stopped and cancelled before destroy. The is_play broadcast and the
     * view resets return the dialog to its recording layout for the next show.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        val bundle = Bundle()
        bundle.putBoolean("is_play", true)
        BroadcastHelper.getInstance().sendAction("act_mb_play_state", bundle)
        findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setVisibleOrGone(true)
        findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setVisibleOrGone(false)
        findViewById<TextView>(R.id.fastVoiceInputTv).setVisibleOrGone(false)
        promptCount = 10
        // Removing pending prompts keeps the countdown from calling showPromptTv on the closed
        // dialog.
        handler.removeMessages(RecognizerHandler.MSG_PROMPT)
        setMargin()
        if (mSpeechRecognizer != null && mSpeechRecognizer!!.isListening) {
            mSpeechRecognizer?.stopListening()
            mSpeechRecognizer?.cancel()
        }
        // uiStatus is 2 when the last showStatusUIByY call left the dialog in the cancel layout,
        // otherwise 1.
        onStopCallBack?.invoke(uiStatus,content)
        // The field still holds the destroyed object, so a later session gets a fresh recognizer
        // only through another initSpeechRecognizer call.
        mSpeechRecognizer?.destroy()
        content = ""
        super.onDismiss(dialog)
    }

    /**
     * Resets to the recording layout, starts listening and schedules the countdown for 50000 ms
     * later. With promptCount at 10, the countdown then shows 10 down to 0 once per second and
     * dismisses at about 60 s.
     */
    fun onStartRecode() {
        uiStatus = 1
        isShowTime = true
        findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setVisibleOrGone(false)
        findViewById<TextView>(R.id.fastVoiceInputTv).setVisibleOrGone(false)
        findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setVisibleOrGone(true)
        if (mSpeechRecognizer == null) {
            ToastUtils.showToastDefault(mContext, "语音输入初始化失败!")
            return
        }
        mSpeechRecognizer?.setParameter("msc.skin", "default")
        // ret is the recognizer's error code, where 0 means started; the null fallback is not
        // reached after the check above.
        val ret = mSpeechRecognizer?.startListening(recognizerListener) ?: 0
        if (ret != 0) {
            // The log gets the detailed description and the toast the short one, both converted
            // from HTML to plain text.
            LogUtil2.logWithTag("RecognizerInputDialog", "ErrorCode = " + Html.fromHtml(SpeechError(ret).getHtmlDescription(true)).toString())
            ToastUtils.showToastDefault(mContext, Html.fromHtml(SpeechError(ret).getHtmlDescription(false)).toString())
        }
        // The event and the prompt timer are still scheduled when startListening returned an
        // error.
        StatisticsUtil.recordEventWithLog("999052")
        handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_PROMPT, 50000)
    }

    /**
     * 参数设置
     */
    private fun setParams() {
        if (mSpeechRecognizer != null) {
            // 清空参数
            mSpeechRecognizer?.setParameter("params", null)

            // 设置识别引擎
            mSpeechRecognizer?.setParameter("engine_type", mEngineType)
            // 设置返回结果格式
            mSpeechRecognizer?.setParameter("result_type", "json")

            mSpeechRecognizer?.setParameter("language", "zh_cn")
            // 设置语言区域
            mSpeechRecognizer?.setParameter("accent", "zh_cn")

            // 设置语音前端点:静音超时时间
            mSpeechRecognizer?.setParameter("vad_bos", "15000")

            // 设置语音后端点:后端点静音检测时间
            mSpeechRecognizer?.setParameter("vad_eos", "10000")

            // 设置标点符号
            mSpeechRecognizer?.setParameter("asr_ptt", "1")

            // 设置音频格式和保存路径
            mSpeechRecognizer?.setParameter("audio_format", "wav")
            // Caps one recording at 60000 ms, the same as the 50 s prompt delay plus the 10 s
            // countdown set up by onStartRecode.
            mSpeechRecognizer?.setParameter("speech_timeout", "60000")
            mSpeechRecognizer?.setParameter("asr_audio_path", AppPaths.getInstance().getPath("msc/") + "iat.wav")
        }
    }

    /**
     * Initialised at construction, so it is ready when onStartRecode passes it to startListening.
     */
    private val recognizerListener = VoiceRecognizerListener(this)


    /**
     * Capture stops now, but the dialog stays up for 500 ms, so results arriving in that window
     * can fill content before stopSpeeching checks it.
     */
    fun onStopRecode() {
        mSpeechRecognizer?.stopListening()

        handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_STOP, 500)

        LogUtil2.log("RecognizerInputDialog 录制截止")
    }


    /**
     * Passed to createRecognizer in initSpeechRecognizer; as a property initialiser it is set at
     * construction, before that call.
     */
    private val mInitListener: InitListener = RecognizerInitListener(this)


    /**
     * Joins every fragment seen so far in sn order, strips spaces, caps the length by the user's
     * level and shows the text. Example: a user with wealthlevel 5 and none of the listed vipIds
     * whose joined text reaches 53 characters gets content cut to the first 50 and the dialog
     * dismissed, so the callback receives 50 characters.
     */
    fun printResult(results: RecognizerResult?, isLast: Boolean) {
        // 处理语音识别结果
        if (results != null) {
            if (TextUtils.isEmpty(results.resultString))
                return

            val text = IatResultParser.parseIatResult(results.resultString)
            try {
                val sn = JSONObject(results.resultString).optString("sn")
                if (mIatResults != null) {
                    // A repeated sn overwrites the earlier text for that key, so re-sent fragments
                    // replace rather than append.
                    mIatResults?.put(sn, text)
                    val resultBuffer = StringBuffer()
                    for (key in mIatResults!!.keys) {
                        resultBuffer.append(mIatResults!![key])
                    }
                    content = resultBuffer.toString()
                    if (!TextUtils.isEmpty(content)) {
                        findViewById<TextView>(R.id.voice_input_tv).setVisibleOrGone(true)
                        // replace removes every space, including those between Latin words; trim
                        // then drops remaining leading and trailing whitespace.
                        content = content.replace(" ","")
                        content = content.trim()
                        val currentUser = AppGlobals.currentUser
                        // With no current user, the text stays in content but is neither shown nor
                        // capped.
                        if(currentUser != null){
                            // 按会员和财富等级限制字数
                            if (currentUser.vipId == 800004 || currentUser.vipId == 800003|| currentUser.vipId == 800002) {
                                // Reaching the cap truncates, shows and dismisses at once, so
                                // recording ends through onDismiss with the capped content.
                                if (content.length >= 80) {
                                    content = content.substring(0, 80)
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                    dismiss()
                                }else{
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                }
                            }else{
                                // Caps for other users: wealthlevel 0 allows 15 characters, 1 to
                                // 10 allows 50, and 11 or above allows 80. A negative level
                                // matches none of these and is never capped.
                                if (currentUser.wealthlevel == 0 && content.length >= 15) {
                                    content = content.substring(0, 15)
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                    dismiss()
                                } else if (1 <= currentUser.wealthlevel && 10 >= currentUser.wealthlevel && content.length >= 50) {
                                    content = content.substring(0, 50)
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                    dismiss()
                                } else if (currentUser.wealthlevel >= 11 && content.length >= 80) {
                                    content = content.substring(0, 80)
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                    dismiss()
                                }else{
                                    findViewById<TextView>(R.id.voice_input_tv).setText(content)
                                }
                            }
                        }
                        // Raises the bottom views by 15dp once text first appears; isChange keeps
                        // later results from repeating it.
                        setMarginBottom()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // A final result clears the map, so a later utterance in the same session starts a new
        // text. content keeps its last value until show or onDismiss clears it.
        if (isLast && mIatResults != null) {
            mIatResults?.clear()
        }
    }

    /**
     * Undoes setMarginBottom. The casts require each view's parent to be a ConstraintLayout.
     */
    private fun setMargin() {

        if (findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView) != null) {
            var waveLayoutParams = findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams as ConstraintLayout.LayoutParams
            waveLayoutParams.bottomMargin = (CommonUtil.dpToPx(context, 0f))
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams = waveLayoutParams
        }
        if (findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv) != null) {
            var imageViewParams = findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams as ConstraintLayout.LayoutParams
            imageViewParams.bottomMargin = (CommonUtil.dpToPx(context, 0f))
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams = imageViewParams
        }
        if (findViewById<TextView>(R.id.fastVoiceInputTv) != null) {
            var textViewParams = findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams as ConstraintLayout.LayoutParams
            textViewParams.bottomMargin = (CommonUtil.dpToPx(context, 0f))
            findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams = textViewParams
        }
        isChange = false
    }

    private fun setMarginBottom() {
        if (isChange) {
            return
        }
        if (findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView) != null) {
            var waveLayoutParams = findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams as ConstraintLayout.LayoutParams
            waveLayoutParams.bottomMargin = (CommonUtil.dpToPx(context, 15f))
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).layoutParams = waveLayoutParams
        }
        if (findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv) != null) {
            var imageViewParams = findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams as ConstraintLayout.LayoutParams
            imageViewParams.bottomMargin = (CommonUtil.dpToPx(context, 15f))
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).layoutParams = imageViewParams
        }
        if (findViewById<TextView>(R.id.fastVoiceInputTv) != null) {
            var textViewParams = findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams as ConstraintLayout.LayoutParams
            textViewParams.bottomMargin = (CommonUtil.dpToPx(context, 15f))
            findViewById<TextView>(R.id.fastVoiceInputTv).layoutParams = textViewParams
        }
        isChange = true
    }

    /**
     * content is cleared before showing, so a value from the last session never reaches the
     * callback; the result view stays hidden until printResult has text.
     */
    override fun show() {
        content = ""
        super.show()
        if(findViewById<TextView>(R.id.voice_input_tv)!=null){
            findViewById<TextView>(R.id.voice_input_tv).setVisibleOrGone(false)
        }
    }

    /**
     * Each call shows promptCount, then either decrements it and posts itself again one second
     * later, or dismisses at 0. In the cancel layout (uiStatus 2) the countdown keeps running, but
     * its view is not brought forward.
     */
    fun showPromptTv() {
        if (uiStatus != 2) {
            findViewById<TextView>(R.id.fastVoiceInputTv).setVisibleOrGone(true)
            findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setVisibleOrGone(false)
        }
        // Clearing pending prompts first stops a second posted prompt from running the countdown
        // twice as fast.
        handler.removeMessages(RecognizerHandler.MSG_PROMPT)
        findViewById<TextView>(R.id.fastVoiceInputTv).setText(promptCount.toString() + "s后发送")
        if (promptCount > 0) {
            promptCount--
            handler.sendEmptyMessageDelayed(RecognizerHandler.MSG_PROMPT, 1000)
        } else {
            dismiss()
        }
    }

    /**
     * Runs after the delay from onStopRecode. A toast appears only in the recording layout with no
     * text: elapsed time up to 2000 ms gives the too-short message, over 10000 ms the over-10-s
     * message, and anything between a plain no-speech message; for example, 3500 ms falls in the
     * middle case. The dialog is dismissed in every case.
     */
    private fun stopSpeeching() {
        if (uiStatus == 1 && TextUtils.isEmpty(content)) {
            if (isShowTime) {
                endTime = System.currentTimeMillis()
                val time = endTime - startTime
                if (time <= 2000) {
                    ToastUtils.showToastDefault(mContext, "说话时间太短")
                } else if (time > 10000) {
                    ToastUtils.showToastDefault(mContext, "已超过10s未识别到语音")
                } else {
                    ToastUtils.showToastDefault(mContext, "未识别到语音")
                }
                LogUtil2.log("RecognizerInputDialog stopSpeeching " + "     " + time)
                isShowTime = true
            } else {
                isShowTime = true
            }
        }
        dismiss()
    }

    /**
     * eventY above 0 selects the recording layout and 0 or below selects the cancel layout; the
     * current wave or countdown view is swapped with the back icon. The tip text is rewritten only
     * when uiStatus actually changes.
     */
    fun showStatusUIByY(eventY: Float) {
        if (eventY > 0) {
            // 倒计时未开始时显示波浪,否则显示倒计时提示
            if (promptCount >= 10) {
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setVisibleOrGone(true)
            } else {
                findViewById<TextView>(R.id.fastVoiceInputTv).setVisibleOrGone(true)
            }
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setVisibleOrGone(false)
            if (uiStatus != 1) {
                uiStatus = 1
                findViewById<TextView>(R.id.fast_voice_input_tip_tv).setText("手指上滑 取消发送")
            }
        } else {
            if (promptCount >= 10) {
                findViewById<FastInputVoiceWaveView>(R.id.fastInputVoiceWaveView).setVisibleOrGone(false)
            } else {
                findViewById<TextView>(R.id.fastVoiceInputTv).setVisibleOrGone(false)
            }
            findViewById<AppCompatImageView>(R.id.fastVoiceInputBackIv).setVisibleOrGone(true)

            if (uiStatus != 2) {
                uiStatus = 2
                findViewById<TextView>(R.id.fast_voice_input_tip_tv).setText("松开取消发送")
            }
        }
    }

}
