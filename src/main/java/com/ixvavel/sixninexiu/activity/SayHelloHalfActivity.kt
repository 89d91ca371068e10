/*
 * Runs a half-screen activity that sends one greeting, as text or a short voice clip, to the user
 * whose AnchorInfo arrives in the intent. initViews reads that user, fills the shake offsets, asks
 * the server whether voice is allowed and builds either shaking phrase bubbles or a word list.
 * initEvents wires the input, the keyboard-state listener and the hold-to-record button.
 * setViewShow switches between picking a phrase and editing a message. audioFilePath and
 * audioDuration hold the accepted clip and are shared by the recorder callback, the send button
 * and the delete button.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Property
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SayHiWordAdapter
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.audio.AudioRecordCallback
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.audio.AudioCaptureManager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.FriendChatDetails
import com.ixvavel.sixninexiu.bean.SayHiWordBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.view.FlowLayout
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.WordWrapLayoutManager
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.PushContants
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.dialog.SendVoiceDialog
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.PermissionManager
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

import com.loopj.android.http.TextHttpResponseHandler

import cz.msebera.android.httpclient.Header

import kotlin.math.sqrt
import kotlin.random.Random

import org.json.JSONObject

/**
 * The layout, view setup, data loading and listeners come from the setContentView, initViews,
 * initDatas and initEvents overrides. initDatas reads anchorInfo, which is only assigned in
 * initViews, so the header stays empty if initDatas runs first.
 */
class SayHelloHalfActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Records a statistics event, then puts the anchor in the "anchor" extra only when it
         * implements Parcelable. Without that extra anchorInfo stays null, so initDatas returns
         * early and sendGreet does nothing.
         */
        fun start(context: Context, anchorInfo: AnchorInfo) {
            StatisticsUtil.recordEventWithLog("999114")
            val intent = Intent(context, SayHelloHalfActivity::class.java).apply {
                if (anchorInfo is Parcelable) {
                    putExtra("anchor", anchorInfo as Parcelable)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Message kinds passed to sendGreet. Any other value leaves the message null.
         */
        const val TYPE_TEXT: Int = 1
        const val TYPE_VOICE: Int = 2
    }

    /**
     * Set to true on touch-down and then re-evaluated from the finger position on move and
     * release. onAudioFinish and recordComplete read it to throw away a cancelled clip.
     */
    internal var mAudioCancel:Boolean = false
    private var mSendVoiceDialog:SendVoiceDialog? = null

    /**
     * Captured on the send click and read later inside the asynchronous sendGreet callback.
     */
    internal var chatContent:String? = null
    /**
     * The path of the last accepted clip. Together with a positive audioDuration it marks that a
     * clip is ready to send.
     */
    private var audioFilePath:String? = null
    /**
     * The clip length in seconds. sendGreet multiplies it by 1000, so a 5 becomes 5000 in the
     * audio message.
     */
    private var audioDuration:Int = 0
    /**
     * The y coordinate of the touch-down on the record button. Move and release events compare
     * against it.
     */
    internal var mStartRecordY:Float = 0.0f
    private var mIvHead:HeadBoxView? = null

    internal var anchorInfo:AnchorInfo? = null
    /**
     * Holds every infinitely repeating shake animator so that a rebuild or onDestroy can cancel
     * them. Without this they would keep running on detached bubbles.
     */
    private val transAnims: ArrayList<ObjectAnimator> = ArrayList()
    /**
     * Cancels the endless shake animators and stops any recording that is still running when the
     * activity dies.
     */
    override fun onDestroy() {
        super.onDestroy()
        transAnims.forEach { it.cancel() }
        transAnims.clear()
        AudioRecordManager.stop()
    }

    /**
     * Candidate shake offsets, filled once in initViews with nine values. It must be non-empty
     * before any bubble is built, because Random.nextInt(0) throws.
     */
    private val keyframeList: ArrayList<Float> = ArrayList()
    /**
     * Three phrase sets that the refresh button cycles through. An embedded "\n" only forces a
     * line break inside a bubble.
     */
    private val keysOne: ArrayList<String> = ArrayList()
    private val keysTwo: ArrayList<String> = ArrayList()
    private val keysThree: ArrayList<String> = ArrayList()
    /**
     * Text colours, index-aligned with backgrounds. initGreeView indexes both by bubble position,
     * so a phrase list may hold at most five entries.
     */
    private val colors: ArrayList<Int> = ArrayList()
    private val backgrounds: ArrayList<Int> = ArrayList()
    /**
     * Saved words first, then the built-in ones. The adapter shows this list, and the send handler
     * checks it to avoid saving a word twice.
     */
    val wordList: ArrayList<SayHiWordBean> = ArrayList()
    /**
     * Picks the set the next refresh shows. It starts at 2 because initViews already shows
     * keysOne, so taps go keysTwo, keysThree, keysOne and round again.
     */
    private var choseList:Int = 2

    override fun setContentView() {
        setContentView(R.layout.dialog_say_hello)
    }

    // Random shake path: starts and ends at 0, eleven random offsets in between
    private fun getPropertyValuesHolder(property: Property<View?, Float?>?): PropertyValuesHolder {
        // This local list shadows the field. Every this.keyframeList below reads the field of
        // offsets. The thirteen frames are spaced 1/12 apart, and each inner frame is an
        // independent random pick.
        val keyframeList: ArrayList<Keyframe> = ArrayList<Keyframe>()
        keyframeList.add(Keyframe.ofFloat(0.0f, 0.0f))
        keyframeList.add(Keyframe.ofFloat(1.0f / 12.0f, this.keyframeList.get(Random.nextInt(this.keyframeList.size))))
        keyframeList.add(Keyframe.ofFloat(1.0f / 6.0f, this.keyframeList.get(Random.nextInt(this.keyframeList.size))))
        keyframeList.add(Keyframe.ofFloat(1.0f / 4.0f, this.keyframeList.get(Random.nextInt(this.keyframeList.size))))
        keyframeList.add(Keyframe.ofFloat(1.0f / 3.0f, this.keyframeList.get(Random.nextInt(this.keyframeList.size))))
        keyframeList.add(
                Keyframe.ofFloat(
                        5.0f / 12.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(Keyframe.ofFloat(1.0f / 2.0f, this.keyframeList.get(Random.nextInt(this.keyframeList.size))))
        keyframeList.add(
                Keyframe.ofFloat(
                        7.0f / 12.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(
                Keyframe.ofFloat(
                        2.0f / 3.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(
                Keyframe.ofFloat(
                        3.0f / 4.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(
                Keyframe.ofFloat(
                        5.0f / 6.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(
                Keyframe.ofFloat(
                        11.0f / 12.0f,
                        this.keyframeList.get(Random.nextInt(this.keyframeList.size))
                )
        )
        keyframeList.add(Keyframe.ofFloat(1.0f, 0.0f))
        // The frames are spread into the vararg. Because the path starts and ends at 0, each
        // repeat joins the next without a jump.
        return PropertyValuesHolder.ofKeyframe(property, *keyframeList.toTypedArray<Keyframe>())
    }

    /**
     * X and Y each come from a separate getPropertyValuesHolder call, so they follow different
     * random paths. With 6000 ms and linear timing, each keyframe spans 500 ms. The animator
     * repeats forever, so the caller must keep it for cancellation.
     */
    private fun getTransAnim(target: View, duration:Int):ObjectAnimator? {
        val holderX: PropertyValuesHolder = getPropertyValuesHolder(View.TRANSLATION_X)
        val holderY: PropertyValuesHolder = getPropertyValuesHolder(View.TRANSLATION_Y)
        val set: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, holderX, holderY).setDuration(duration.toLong())
        set.setInterpolator(LinearInterpolator())
        set.setRepeatCount(ObjectAnimator.INFINITE)
        return set
    }

    /**
     * Cancels and drops the old animators and bubbles first, so repeated refreshes do not pile up
     * views or running animations.
     */
    private fun initGreeView(list:ArrayList<String>) {
        transAnims.forEach { it.cancel() }
        transAnims.clear()
        this.findViewById<FlowLayout>(R.id.flow_layout).removeAllViews()

        val flow: FlowLayout = findViewById(R.id.flow_layout)
        // The scale-in is posted inside startEnterAnim, so it runs after the bubbles added below
        // have been laid out.
        startEnterAnim(flow, 400)

        var colorsIndex = 0
        for (key in list) {
            val tvKey = RoundTextView(this)
            val lp =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(60))
            tvKey.setLayoutParams(lp)
            tvKey.setTextColor(colors[colorsIndex])
            tvKey.setBackgroundColor(backgrounds[colorsIndex])
            tvKey.setGravity(Gravity.CENTER_VERTICAL)
            // Sets the colour on both the view and its shape delegate. Three rounded corners and a
            // square bottom-right corner give the bubble shape.
            tvKey.getDelegate().setBackgroundColor(backgrounds[colorsIndex])

            tvKey.getDelegate().setCornerRadiusTopLeft( dpToPx(12))
            tvKey.getDelegate().setCornerRadiusTopRight(dpToPx(12))
            tvKey.getDelegate().setCornerRadiusBottomLeft( dpToPx(12))
            tvKey.getDelegate().setCornerRadiusBottomRight( 0)

            // Short phrases get large text and wide padding, and longer ones get smaller text. For
            // example, a six-character phrase takes the 14sp branch.
            if (key.length < 3) {
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP,22f)
                tvKey.setPadding(dpToPx(27), 0, dpToPx(27), 0)
            }
            else {
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                tvKey.setPadding(dpToPx(10), 0, dpToPx(10), 0)
            }

            tvKey.apply {
                text = key
                getTransAnim(tvKey, 6000)?.let { anim ->
                    transAnims.add(anim)
                    anim.start()
                }

                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val edit:EditText = this@SayHelloHalfActivity.findViewById(R.id.edit_click_input)
                        // Line breaks are stripped so the message text does not carry the bubble's
                        // layout breaks. The view then switches to edit mode with the phrase
                        // filled in.
                        edit.setText(tvKey.text.toString().replace("\n", ""))
                        setViewShow(show = false)
                    }
                })
            }

            // Moves to the next colour pair, so bubble n uses colors[n] and backgrounds[n].
            colorsIndex++
            this.findViewById<FlowLayout>(R.id.flow_layout).addView(tvKey)
        }
    }

    @SuppressLint("WrongConstant")
    private fun initWorRecyView() {
        // Only called for LiaoLiao anchors. Saved words are flagged true and the built-in words
        // false. The send handler only saves words that are missing from wordList, so saved
        // entries do not repeat the defaults.
        val set : MutableSet<String>? = ConfigPrefs.getInstance().getSayHiWordSet()
        if (set != null) {
            for (word in set) {
                wordList.add(SayHiWordBean(word,true))
            }
        }

        wordList.add(SayHiWordBean("我有故事你有酒吗？", false))
        wordList.add(SayHiWordBean("有些话想说给你听", false))
        wordList.add(SayHiWordBean("我是月老派过来执行任务的", false))
        wordList.add(SayHiWordBean("为什么不理我，是不是欲擒故纵", false))
        wordList.add(SayHiWordBean("拦都拦不住手机非要给你打个招呼", false))

        val flexboxLayoutManager = WordWrapLayoutManager()
        // 设置自动测量
        flexboxLayoutManager.setAutoMeasureEnabled(true)
        // WordWrapLayoutManager wraps the word chips across rows.
        findViewById<RecyclerView>(R.id.wordRecy).layoutManager = flexboxLayoutManager
        val adapter = SayHiWordAdapter(this,wordList)
        findViewById<RecyclerView>(R.id.wordRecy).adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            @SuppressLint("WrongConstant")
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val edit:EditText = findViewById(R.id.edit_click_input)
                // The position indexes wordList directly, which is the same list the adapter was
                // built with.
                edit.setText(wordList[position].word)
                setViewShow(show = false)
            }
        })
    }

    /**
     * Asks the server whether this user may receive voice messages and writes the answer into the
     * global PushContants flags. Code 200 sets 1 and any other code sets 2. The returned message
     * becomes the reason toasted when voice is refused.
     */
    private fun isCanSendVoiceMessage() {
        val params = NSRequestParams()
        val client = NSAsyncHttpClient.getInstance()
        params.put("uid", this.anchorInfo?.uid)
        client.setTimeout(1200)
        client.postParams(
                "https://api.chatroom.example/tcmsg/imVoice/isSendUserVoiceMessage", params, object : TextHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String?) {
                try {
                    val jsonObject = JSONObject(responseString)
                    // A reply without "code" leaves both flags as they were. A missing "message"
                    // throws before either flag is written, and the exception is only printed.
                    if (jsonObject.has("code")) {
                        val code = jsonObject.optInt("code")
                        val message = jsonObject.getString("message")
                        if (code == 200) {
                            PushContants.ISSENDVOICEMESSAGE = 1
                        } else {
                            PushContants.ISSENDVOICEMESSAGE = 2
                        }
                        PushContants.SENDVOICEMESSAGEREASON = message
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {

            }
        })
    }

    /**
     * Decides the result of a finished recording. A failed recording, zero duration or empty path
     * shows the too-short notice. A cancelled clip only closes the dialog. A duration of 1 or less
     * shows the notice, while 2 or more closes the dialog and enters edit mode, which displays the
     * clip.
     */
    private fun recordComplete(success :Boolean) {
        if (success && audioDuration != 0 && !TextUtils.isEmpty(audioFilePath)) {
            if (mAudioCancel) {
                dismissVoiceDialog()
            } else {
                if (audioDuration <= 1) {
                    stopAbnormally()
                } else {
                    dismissVoiceDialog()
                    setViewShow(false)
                }
            }
        } else {
            stopAbnormally()
        }
    }

    private val recordListener = object :AudioRecordCallback {
        override fun onAudioRecordStart() {

        }

        override fun onAudioProgress(duration: Int) {

        }

        // Installs the new path and duration before recordComplete so that setViewShow can show
        // them. They are then rolled back when the clip was cancelled, too short or empty, so an
        // earlier accepted clip survives. An unsuccessful recording changes nothing and shows
        // nothing.
        override fun onAudioFinish(success: Boolean, path: String?, duration: Int) {
            if(success) {
                val oldPath = audioFilePath
                val oldDuration = audioDuration
                audioFilePath = path
                audioDuration = duration
                recordComplete(success)
                if (mAudioCancel || duration <= 1 || TextUtils.isEmpty(path)) {
                    audioFilePath = oldPath
                    audioDuration = oldDuration
                }
            }
        }

        override fun onAudioInitFailed(msg: String) {
        }
    }
    /**
     * Created lazily on the first touch-down of the record button and wired to recordListener.
     */
    internal val recordManager:AudioCaptureManager by lazy{
        AudioCaptureManager(1,60,recordListener)
    }

    /**
     * Does nothing without anchorInfo. A missing network is only logged and the request still goes
     * out. When both text and a clip are present, the send click calls this twice, and each call
     * makes its own request and finish.
     */
    private fun sendGreet(type:Int, fileUrl:String?, duration:Int) {
        this.anchorInfo?.let {
            if (!DialogUtils.isNetworkAvailable(this@SayHelloHalfActivity)) {
                val msg:String? = resources.getString(R.string.net_fail)
                DialogUtils.logMessage(msg)
            }
            val params = NSRequestParams().apply {
                put("uid", it.uid)
            }
            SixNineClient.getInstance().getAsync("https://api.chatroom.example/tcmsg/tim/getUserAllInfo", params, object :GsonResponseHandler<FriendChatDetails>() {
                override fun onSuccess(statusCode: Int, rawJsonResponse: String?, response: FriendChatDetails?) {
                    // Proceeds only on code 200 with data. Any other reply is silently ignored and
                    // leaves the activity open.
                    if (response != null && response.code == 200 && response.data != null) {
                        var messageInfo:MessageInfo? = null
                        when(type) {
                            TYPE_TEXT -> {
                                messageInfo = MessageInfoUtil.buildTextMessage(chatContent)
                            }
                            TYPE_VOICE -> {
                                messageInfo = MessageInfoUtil.buildAudioMessage(fileUrl, duration * 1000)
                            }
                            else -> {

                            }
                        }
                        // The C2CChatManagerKit singleton is given the target chat, friend and
                        // anchor flags and the names before sendMessage, because the message is
                        // sent through that shared state.
                        val chatInfo = ChatInfo().apply {
                            this.type = ChatInfo.TYPE_C2C
                            id = it.uid
                            chatName = it.nickname
                        }
                        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo)
                        C2CChatManagerKit.getInstance().setIsFriend(it.is_friend)
                        C2CChatManagerKit.getInstance().setIs_anchor(response.data.is_anchor)
                        C2CChatManagerKit.getInstance().nickName = it.nickname
                        C2CChatManagerKit.getInstance().from = it.from
                        C2CChatManagerKit.getInstance().selfNickName = AppGlobals.currentUser?.nickname
                        C2CChatManagerKit.getInstance().sendMessage(messageInfo, false ,object :IUIKitCallBack {
                            override fun onSuccess(data: Any?) {
                                ToastUtil2.showToast("发送成功")
                                // Only LiaoLiao anchors trigger the "action_say_hi" broadcast
                                // carrying their uid.
                                if(anchorInfo?.isAnchorLiaoLiao == true) {
                                    val bundle:Bundle = Bundle().apply {
                                        putString("say_hi_uid",it.uid)
                                    }
                                    BroadcastHelper.getInstance().sendBroadcast("action_say_hi",bundle)
                                }
                            }

                            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                ToastUtil2.showToast("发送失败")
                            }
                        })
                        // Finishes right after handing the message to the kit, without waiting for
                        // its callback. The result toasts may therefore appear after the sheet
                        // closes.
                        this@SayHelloHalfActivity.finish()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    if(!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil2.showToast(errorMsg)
                    }
                }
            })
        }
    }

    /**
     * Clears the reference once the dialog is dismissed, so the next showVoiceDialog(true) creates
     * a fresh dialog.
     */
    internal fun dismissVoiceDialog(){
        if(mSendVoiceDialog != null && mSendVoiceDialog!!.isShowing){
            mSendVoiceDialog?.dismiss()
            mSendVoiceDialog = null
        }
    }

    /**
     * Passing true shows phrase-picking mode: prompt and phrases visible, input hidden and
     * unfocusable, voice parts gone. Refresh is shown only for non-LiaoLiao anchors. Passing false
     * shows edit mode. It is called on keyboard open and close, on phrase taps and after a good
     * recording.
     */
    private fun setViewShow(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.tv_click_input)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.wordView)?.visibility = View.VISIBLE
            if(this.anchorInfo?.isAnchorLiaoLiao == true) {
                findViewById<ImageView>(R.id.iv_refresh)?.visibility = View.GONE
            }
            else {
                findViewById<ImageView>(R.id.iv_refresh)?.visibility = View.VISIBLE
            }
            findViewById<EditText>(R.id.edit_click_input)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_maxhint_vaule)?.visibility = View.GONE
            findViewById<EditText>(R.id.edit_click_input)?.isFocusable = false
            findViewById<EditText>(R.id.edit_click_input)?.isFocusableInTouchMode = false
            findViewById<RoundConstraintLayout>(R.id.cl_voice_container)?.visibility = View.GONE
            findViewById<RoundTextView>(R.id.tv_voice_enable)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_click_input)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.wordView)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_refresh)?.visibility = View.GONE
            findViewById<EditText>(R.id.edit_click_input)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_maxhint_vaule)?.visibility = View.VISIBLE
            // Focus is enabled and requested in a posted runnable, so it happens after the input
            // becomes visible.
            findViewById<EditText>(R.id.edit_click_input)?.post(Runnable {
                findViewById<EditText>(R.id.edit_click_input)?.isFocusable = true
                findViewById<EditText>(R.id.edit_click_input)?.isFocusableInTouchMode = true
                findViewById<EditText>(R.id.edit_click_input)?.requestFocus()
            })
            // INVISIBLE rather than GONE keeps the container's space, so the layout does not jump
            // when a clip appears.
            findViewById<RoundConstraintLayout>(R.id.cl_voice_container)?.visibility = View.INVISIBLE
            // With a held clip the container shows it, enables send, wires the delete button and
            // shows the voice badge.
            if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0) {
                ViewUtils.setVisible(findViewById<RoundConstraintLayout>(R.id.cl_voice_container))
                findViewById<AudioItemView>(R.id.aiv_voice).setAudioData(audioFilePath!!, audioDuration)
                findViewById<TextView>(R.id.halfgreet_tv_send)?.isEnabled = true
                findViewById<ImageView>(R.id.iv_delete_voice).setOnClickListener(this)
                findViewById<RoundTextView>(R.id.tv_voice_enable)?.visibility = View.VISIBLE
            } else {
                findViewById<RoundConstraintLayout>(R.id.cl_voice_container)?.visibility = View.INVISIBLE
                findViewById<RoundTextView>(R.id.tv_voice_enable)?.visibility = View.GONE
            }
        }
    }

    /**
     * Passing true creates and shows the dialog only once per gesture, with a 60-second countdown.
     * For a showing dialog, the flag is then passed to setSendFlag. The move handler passes false
     * past the cancel threshold and true on the way back.
     */
    internal fun showVoiceDialog(click:Boolean) {
        if(click && mSendVoiceDialog == null) {
            mSendVoiceDialog = SendVoiceDialog.create(this)
            mSendVoiceDialog?.show()
            mSendVoiceDialog?.setCountDown(60 * 1)
        }
        if(mSendVoiceDialog != null && mSendVoiceDialog!!.isShowing) {
            mSendVoiceDialog?.setSendFlag(click)
        }
    }

    /**
     * Posted so that width and height are measured before the pivot is placed at the bottom-right
     * corner. The keyframes form a straight 0 to 1 ramp, so at 100 ms of a 400 ms run the scale is
     * 0.25.
     */
    private fun startEnterAnim(target:View, duration:Int) {
        target.post(object :Runnable {
            override fun run() {
                target.pivotX = target.width.toFloat()
                target.pivotY = target.height.toFloat()

                val animX: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 0.0f),
                        Keyframe.ofFloat(1f/4, 1f/4),
                        Keyframe.ofFloat(1f/2, 1f/2),
                        Keyframe.ofFloat(3f/4, 3f/4),
                        Keyframe.ofFloat(1f, 1.0f)
                )
                val animY: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 0.0f),
                        Keyframe.ofFloat(1f/4, 1f/4),
                        Keyframe.ofFloat(1f/2, 1f/2),
                        Keyframe.ofFloat(3f/4, 3f/4),
                        Keyframe.ofFloat(1f, 1.0f)
                )

                val set: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, animX, animY).setDuration(duration.toLong())
                set.setInterpolator(LinearInterpolator())
                set.setRepeatCount(0)
                set.start()
            }
        })
    }

    /**
     * Shows the too-short notice and hides it after 2000 ms. Each call queues its own hide.
     */
    private fun stopAbnormally(){
        findViewById<RelativeLayout>(R.id.halfgreet_rv_tooshort).visibility = View.VISIBLE
        findViewById<RoundLinearLayout>(R.id.halfgreet_ll_voice).postDelayed(object :Runnable {
            override fun run() {
                findViewById<RelativeLayout>(R.id.halfgreet_rv_tooshort).visibility = View.GONE
            }
        },2000L)
    }

    /**
     * Wraps the layout's head image in a HeadBoxView at scale 1.4 and loads the anchor's frame and
     * picture into it. An empty or null nickname becomes an empty label.
     */
    override fun initDatas() {
        super.initDatas()
        if (null == this.anchorInfo) return
        mIvHead = HeadBoxView(this)
        mIvHead?.setHeadImage(findViewById<RoundedImageView>(R.id.halfgreet_iv_headimg))
        mIvHead?.setScale(1.4f)
        mIvHead?.loadBoxImage(this.anchorInfo?.headframe)
        val headimage = this.anchorInfo?.headimage
        ImageLoader.displayImage(this, headimage, mIvHead?.iv_head)
        val nickname:String = if (!TextUtils.isEmpty(anchorInfo!!.nickname)) anchorInfo!!.nickname else ""
        findViewById<TextView>(R.id.tv_nickname).setText(nickname)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_click_input)?.setOnClickListener(this)
        findViewById<TextView>(R.id.halfgreet_tv_send)?.setOnClickListener(this)
        findViewById<View>(R.id.view_placeholder)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_refresh)?.setOnClickListener(this)
        findViewById<RoundTextView>(R.id.tv_voice_enable)?.setOnClickListener(this)
        // Hides the keyboard on Enter or Done. Returning true consumes every editor action, so the
        // IME performs no default action.
        findViewById<EditText>(R.id.edit_click_input)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            @SuppressLint("WrongConstant")
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edit_click_input))
                }
                return true
            }
        })
        SoftKeyBoardUtil.SoftKeyboardStateHelper(window.decorView,object :SoftKeyBoardUtil.SoftKeyboardStateListener {
            override fun onSoftKeyboardClosed(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
                Logger.log("SoftKeyBoardUtil", "onSoftKeyboardClosed")
                // Text that is only whitespace is cleared with a toast. The sheet returns to
                // phrase mode only when the text is empty and no clip is held, so a pending clip
                // keeps edit mode open.
                val text:String = findViewById<EditText>(R.id.edit_click_input).text.toString().trim()
                if (TextUtils.isEmpty(text)) {
                    if (!TextUtils.isEmpty(findViewById<EditText>(R.id.edit_click_input).text.toString())) {
                        ToastHelper.show("不能发送空白消息")
                        findViewById<EditText>(R.id.edit_click_input).setText("")
                    }
                }
                if (TextUtils.isEmpty(text) && (TextUtils.isEmpty(audioFilePath) || audioDuration <= 0)) {
                    setViewShow(true)
                }
            }

            override fun onSoftKeyboardOpened(keyboardHeightInPx:Int,listener: ViewTreeObserver.OnGlobalLayoutListener?) {
                Logger.log("SoftKeyBoardUtil", "onSoftKeyboardOpened : $keyboardHeightInPx")
                // An opening keyboard always switches to edit mode.
                setViewShow(false)
            }
        })
        findViewById<EditText>(R.id.edit_click_input)?.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("WrongConstant")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("WrongConstant")
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.halfgreet_tv_send)?.apply {
                    // Evaluates as trimmed text || (clip path && duration > 0). For example, "  "
                    // with no clip disables send, while the same text with a 3-second clip enables
                    // it.
                    isEnabled = (s?.toString()?.trim()?.length ?: 0) > 0 || !TextUtils.isEmpty(audioFilePath) && audioDuration > 0
                }
                // At 50 or more characters the counter turns to the alert colour. The counter
                // shows the raw length, spaces included, for example "12/50".
                if ((s?.toString()?.length ?: 0) >= 50) {
                    findViewById<TextView>(R.id.tv_maxhint_vaule)?.setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity, R.color.color_fd4259))
                } else {
                    findViewById<TextView>(R.id.tv_maxhint_vaule)?.setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity, R.color.color_999999))
                }
                // Keeps the cursor at the end after a phrase is set programmatically.
                findViewById<EditText>(R.id.edit_click_input).setSelection(s?.length ?: 0)
                findViewById<TextView>(R.id.tv_maxhint_vaule)?.setText("${s?.length}/50")
            }
        })
        // Every touch event first goes through the voice permission check, and the gesture is
        // handled inside its callback. Returning true keeps the whole gesture on this button.
        findViewById<RoundLinearLayout>(R.id.halfgreet_ll_voice)?.setOnTouchListener(object :View.OnTouchListener {
            @SuppressLint("WrongConstant")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                PermissionManager.create().showVoice(this@SayHelloHalfActivity, object :PermissionManager.GrantedCallBack {
                    override fun allGranted(isAllGranted: Boolean) {
                        val action = event?.action
                        if(action == null) return
                        // Touch-down starts recording only when the server flag is 1 and the user
                        // is not in a live room. Otherwise it toasts the stored reason or the
                        // live-room message. It records the start y and shows the dialog.
                        if(action == MotionEvent.ACTION_DOWN) {
                            if(PushContants.ISSENDVOICEMESSAGE == 1) {
                                if(!PushContants.ISINLIVEROOM) {
                                    mAudioCancel = true
                                    mStartRecordY = event!!.y
                                    showVoiceDialog(true)
                                    recordManager.restart()
                                }
                                else {
                                    ToastUtil.toastShortMessage("直播间内无法使用此功能")
                                }
                            }
                            else {
                                ToastUtil.toastShortMessage(PushContants.SENDVOICEMESSAGEREASON)
                            }
                        }
                        else if(action == MotionEvent.ACTION_MOVE) {
                            if(PushContants.ISSENDVOICEMESSAGE == 1) {
                                if(!PushContants.ISINLIVEROOM) {
                                    // Sliding far enough upwards switches the recording into cancel mode
                                    if ((event!!.y - mStartRecordY) < -345) {
                                        mAudioCancel = true
                                        showVoiceDialog(false)
                                    } else {
                                        // Moving back below the threshold re-shows the normal
                                        // state only when leaving cancel mode. For example,
                                        // starting at y 900 and moving to 500 gives -400, which is
                                        // below -345 and means cancel.
                                        if (mAudioCancel) {
                                            showVoiceDialog(true)
                                        }
                                        mAudioCancel = false
                                    }
                                }
                            }
                        }
                        else if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                            if(PushContants.ISSENDVOICEMESSAGE == 1) {
                                if(!PushContants.ISINLIVEROOM) {
                                    // The final cancel state is taken from the release position
                                    // before recording stops, and onAudioFinish then reads it.
                                    mAudioCancel = (event!!.y - mStartRecordY) < -345
                                    dismissVoiceDialog()
                                    recordManager.stopRecording()
                                }
                            }
                        }
                    }
                })
                return true
            }
        })
    }

    /**
     * Reads the anchor before anything checks isAnchorLiaoLiao. The offsets are filled only when
     * the list is empty, where firstKey is 0.866 × 8 ≈ 6.93.
     */
    override fun initViews() {
        super.initViews()
        StatusBarHelper.setTranslucentForView(this@SayHelloHalfActivity,null)
        StatusBarHelper.setStatusBarMode(this@SayHelloHalfActivity)
        overridePendingTransition(0,0)
        this.anchorInfo = intent.getParcelableExtra("anchor")

        // Offsets on a circle of radius 8 used for the shaking greeting bubbles
        val firstKey:Float = (sqrt(3.0) / 2 * 8).toFloat()
        if (keyframeList.isEmpty()) {
            keyframeList.add(4f)
            keyframeList.add(firstKey)
            keyframeList.add(8f)
            keyframeList.add(0.0f)
            keyframeList.add(-8f / 2)
            keyframeList.add(-firstKey)
            keyframeList.add(-8f)
            keyframeList.add(-firstKey)
            keyframeList.add(-8f / 2)
        }
        // Started early so the voice flags are likely set before the first touch on the record
        // button.
        isCanSendVoiceMessage()
        keysOne.add("关注你好久了")
        keysOne.add("来，漂亮的\n人先说话")
        keysOne.add("理我一下，我专门为\n你学的打字")
        keysOne.add("我想做你的快乐")
        keysOne.add("今天最高兴的事情就是遇到你哦")

        keysTwo.add("我有故事你有酒吗？")
        keysTwo.add("偷心盗贼\n不请自来")
        keysTwo.add("你的小可爱突然\n出现啦")
        keysTwo.add("膜拜在姐姐的\n气质之下")
        keysTwo.add("拦都拦不住手机非要给你打个招呼")

        keysThree.add("头像是我，不满意？")
        keysThree.add("有些话想\n说给你听")
        keysThree.add("看见你很漂亮我就\n给你打招呼了")
        keysThree.add("我是月老派过来\n执行任务的")
        keysThree.add("为什么不理我，是不是欲擒故纵")

        // Five text colours, paired by index with the five backgrounds below.
        colors.add(ContextCompat.getColor(this,R.color.color_ff567b))
        colors.add(ContextCompat.getColor(this,R.color.color_ff6e10))
        colors.add(ContextCompat.getColor(this,R.color.color_5793ff))
        colors.add(ContextCompat.getColor(this,R.color.color_f886eb))
        colors.add(ContextCompat.getColor(this,R.color.color_ff814a))

        backgrounds.add(ContextCompat.getColor(this,R.color.color_ffeaef))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_fff8e2))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_eaf2ff))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_f8f0fc))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_fff1e4))

        // Dims the screen behind the sheet. Back and outside taps clear this before closing.
        findViewById<ConstraintLayout>(R.id.rootView_say_hi).setBackgroundColor(ContextCompat.getColor(this@SayHelloHalfActivity, R.color.color_black_7f000000))

        // LiaoLiao anchors get the saved-word list with no refresh button. Other anchors get
        // shaking bubbles starting with keysOne.
        if(this.anchorInfo?.isAnchorLiaoLiao == true) {
            findViewById<RecyclerView>(R.id.wordRecy).visibility = View.VISIBLE
            findViewById<FlowLayout>(R.id.flow_layout).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_refresh).visibility = View.GONE
            initWorRecyView()
        }
        else {
            findViewById<RecyclerView>(R.id.wordRecy).visibility = View.GONE
            findViewById<FlowLayout>(R.id.flow_layout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_refresh).visibility = View.VISIBLE
            initGreeView(keysOne)
        }
    }

    /**
     * Clears the dim before closing so the exit animation does not show a dark overlay. The
     * transition is overridden after super so that it applies to this close: no enter animation
     * and a bottom slide-out.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edit_click_input))
        findViewById<ConstraintLayout>(R.id.rootView_say_hi).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        super.onBackPressed()
        overridePendingTransition(0, R.anim.anim_view_bottom_out)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap on the area outside the sheet closes it the same way as back.
            R.id.view_placeholder -> {
                KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edit_click_input))
                findViewById<ConstraintLayout>(R.id.rootView_say_hi).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                this.finish()
                overridePendingTransition(0, R.anim.anim_view_bottom_out)
            }
            R.id.tv_click_input -> {
                KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edit_click_input))
            }
            // Text and voice are sent independently, so one click can send both. Afterwards, any
            // non-blank text not already in wordList, compared untrimmed, is saved for later.
            R.id.halfgreet_tv_send -> {
                StatisticsUtil.recordEventWithLog("999115")
                KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edit_click_input))
                if (!android.text.TextUtils.isEmpty(findViewById<EditText>(R.id.edit_click_input)?.text.toString().trim())) {
                    chatContent = findViewById<EditText>(R.id.edit_click_input)?.text.toString()
                    sendGreet(TYPE_TEXT, null, 0)
                }
                if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0) {
                    // A cancelled recording keeps the earlier audioFilePath and audioDuration,
                    // and recordComplete only dismisses the dialog. The visible voice
                    // container is the real sign that a clip is ready to send.
                    if(findViewById<RoundConstraintLayout>(R.id.cl_voice_container).visibility == View.VISIBLE) {
                        sendGreet(TYPE_VOICE, audioFilePath, audioDuration)
                    }
                }
                if(!TextUtils.isEmpty(findViewById<EditText>(R.id.edit_click_input)?.text.toString().trim())) {
                    var isIn = false
                    for (bean in wordList) {
                        if (TextUtils.equals(bean.word, findViewById<EditText>(R.id.edit_click_input)?.text.toString())) {
                            isIn = true
                        }
                    }
                    if (!isIn) {
                        ConfigPrefs.getInstance().addSayHiWord(findViewById<EditText>(R.id.edit_click_input)?.text.toString())
                    }
                }
            }
            // Advances the phrase-set cycle: 1 shows keysOne, 2 shows keysTwo and 3 shows
            // keysThree, with 3 wrapping back to 1.
            R.id.iv_refresh -> {
                when (choseList) {
                    1 -> {
                        initGreeView(keysOne)
                        choseList++
                    }
                    2 -> {
                        initGreeView(keysTwo)
                        choseList++
                    }
                    3 -> {
                        initGreeView(keysThree)
                        choseList = 1
                    }
                }
            }
            // Discards the held clip and hides its container. Send is disabled and the keyboard
            // hidden only when the text is blank, because text alone can still be sent.
            R.id.iv_delete_voice -> {
                findViewById<AudioItemView>(R.id.aiv_voice)?.reset()
                audioFilePath = null
                audioDuration = 0
                findViewById<RoundConstraintLayout>(R.id.cl_voice_container)?.visibility = View.INVISIBLE
                findViewById<RoundTextView>(R.id.tv_voice_enable).setVisibleOrGoneSafe(false)
                val str = ""+ findViewById<EditText>(R.id.edit_click_input)?.text
                if(TextUtils.isEmpty(str.trim())){
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edit_click_input))
                    findViewById<TextView>(R.id.halfgreet_tv_send)?.apply {
                        isEnabled = false
                    }
                }
            }
        }
    }
}
