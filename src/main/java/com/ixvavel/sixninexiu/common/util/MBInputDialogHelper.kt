/*
 * A bottom-anchored, undimmed live-room input dialog that routes typed text to one of three send
 * paths chosen by InputTypeAnimatorView's current type: ordinary chat through the fragment's chat
 * panel, a fly message through BroadcastInputPanel, or a loudspeaker HTTP request. A
 * LimitInputFilter caps input length per user tier and also gates sending, and FacePanelController
 * shares the same edit text and panel layout. show(isPlayRoom, isMenu) sets the input state, hint
 * and focus and registers a keyboard listener. onDismiss undoes that, and changeCallBack reports
 * show/height changes to observers without repeats. Text can be reversed for a limited time when a
 * cake is active.
 */
package com.ixvavel.sixninexiu.common.util

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TagAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.view.AvatarAnimator
import com.ixvavel.sixninexiu.view.HotWordRoomView
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LimitInputFilter
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import com.blankj.utilcode.util.KeyboardUtils

/**
 * The context is exposed to Java as getHostContext, and onDismissCallBack receives true after
 * show(isPlayRoom, isMenu) and false on dismissal.
 */
class MBInputDialogHelper(@get:JvmName("getHostContext") val context: Activity, var fragment: LiveRoomView?, private val isLive: Boolean = false,private val onDismissCallBack: ((open: Boolean) -> Unit)? = null) : BaseDialog(context) {

    companion object {
        const val Tag = "MBInputDiaogHelper >> "
        const val MIC_REQUEST_CODE = 110
    }

    private var isInputShow: Boolean = false

    /**
     * Both lazies read the fragment once, on first access, so later changes to fragment are not
     * reflected; sendBroadCast uses this cached roomId while the fly path asks the fragment each
     * time.
     */
    private val roomInfo: RoomInfo? by lazy { fragment?.getRoomInfo() }
    private val roomId: String? by lazy { fragment?.getRoomId() }

    private val hotWordAdapter: TagAdapter<String> = TagAdapter<String>(context)

    val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * Index 1 and 2 labels feed the empty or too-long toasts of the matching send types in
     * handlerSendEvent.
     */
    private val typeArr = arrayOf("公屏", "飞屏", "广播")

    /**
     * Both are compared against System.currentTimeMillis() / 1000 in foolFestivalCakeContent, so
     * they are in seconds; accept_cake_time is cleared to 0 once its window has passed.
     */
    var accept_cake_time = 0L
    var toServerTime = 0L

    internal var filter: LimitInputFilter? = null

    private var isChatShowing = false

    private var isLastChatShowing = false

    private var hintString: String = ""

    private var faceManager: FacePanelController? = null

    var inputDialogHeightChange: ((Boolean, Int) -> Unit)? = null
    var mInputLayoutDismissListener: InputLayoutDismissListener?=null

    /**
     * Last (show, height) pair delivered by changeCallBack, used to suppress duplicate
     * notifications; onRelease resets them.
     */
    private var preHeight: Int = 0
    private var preShow: Boolean = false

    internal var closeDialog: Boolean = false

    internal var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null



    /**
     * Fires inputDialogHeightChange only when the show flag or height differs from the last call,
     * e.g. (true, 600) then (true, 600) notifies once, while a later (false, 0) notifies again.
     */
    internal fun changeCallBack(height: Int) {
        if (preShow == isInputShow && height == preHeight) {
            return
        }
        LogUtil2.log(
            Tag, "inputStatus  : " +
                    "show : " + isInputShow + "  ," +
                    "  height : " + height
        )
        inputDialogHeightChange?.invoke(isInputShow, height)
        preHeight = height
        preShow = isInputShow
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    override fun getContentView(): Int {
        return R.layout.mb_layout_liveroom_input_copy_dialog
    }

    override fun initEvents() {
        super.initEvents()

        // The same edit text drives send-button state, the keyboard send action and the getFocus
        // callback below.
        findViewById<MBInputEditText>(R.id.etInput).addTextChangedListener(SendButtonTextWatcher(this))
        findViewById<MBInputEditText>(R.id.etInput).setOnEditorActionListener(InputSendActionListener(this))
        findViewById<ImageView>(R.id.ivFaceInput).setOnClickListener(FaceInputClickListener(this))
        findViewById<Button>(R.id.btSendInput).setOnClickListener(InputDialogClickListener(this))
        findViewById<ImageView>(R.id.ivVoiceInput).setOnClickListener(VoiceInputToggleListener(this))
        findViewById<ImageView>(R.id.ivVoice).setOnClickListener(InputTypeClickListener(this))
        // The getFocus callback collapses the type list, resets both icon levels and hides the
        // face/hot/voice panel, so the keyboard and panel are not visible together.
        findViewById<MBInputEditText>(R.id.etInput).getFocus = {
            findViewById<InputTypeAnimatorView>(R.id.inputTypeView).closeTypeList()
            findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
            findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
            setVisible(findViewById<RelativeLayout>(R.id.rlRootInput), false)

        }
        findViewById<InputTypeAnimatorView>(R.id.inputTypeView).setChoseTypeCallback {
            showPopWindow(it)
        }
    }

    override fun initView() {
        super.initView()

        // A non-empty global placeholder replaces the layout hint; show(isPlayRoom, isMenu) and
        // setChatNormalHint apply the same rule.
        if (!TextUtils.isEmpty(ZalvoTiaApplication.placeholder)){
            findViewById<MBInputEditText>(R.id.etInput).setHint(ZalvoTiaApplication.placeholder)
        }
        if (fragment != null) {
            findViewById<HotWordRoomView>(R.id.recyInput).init(2,fragment!!)
        }

        var badgeUrlList = ZalvoTiaApplication.getBadgeUrlList()
        // Null or empty badge lists fall back to the built-in phrases so the hot-word adapter is
        // never left empty.
        if (null == badgeUrlList || badgeUrlList.isEmpty()){
            badgeUrlList = listOf("嗨!","画面太美我不敢看!","大家好!","666","主播好漂亮!","真棒!","感觉身体被掏空了","我就静静看一会!","我的心里只有你没有他")
            hotWordAdapter.replaceItems(badgeUrlList)
        }
        else {
            hotWordAdapter.replaceItems(badgeUrlList)
        }

        setVisible(findViewById<ImageView>(R.id.ivVoiceInput), false)
        val rlInput = this.findViewById<RelativeLayout>(R.id.rlRootInput)
        rlInput.visibility = View.GONE

        // The filter must exist before initChatData, because setInputLength writes its tier limit
        // through setEditFaceLength, which silently skips a null filter; the 80 here is only the
        // starting value.
        filter = LimitInputFilter(this.findViewById<MBInputEditText>(R.id.etInput), 80)
        this.findViewById<EditText>(R.id.etInput).filters = arrayOf(filter!!)

        initChatData()
        /**
         * 初始化值
         */
        isChatShowing = true
        isLastChatShowing = true


    }

    private fun initChatData() {
        findViewById<MBInputEditText>(R.id.etInput).requestFocus()
        // FacePanelController is given the same edit text and rlRootInput panel, and
        // setSelectedTab(-1) comes before setInputLength sets the face count to match the tier.
        faceManager = FacePanelController(fragment, context, findViewById<MBInputEditText>(R.id.etInput), findViewById<RelativeLayout>(R.id.rlRootInput), true)
        faceManager?.setSelectedTab(-1)

        setInputLength()
    }

    fun dp2px(dp: Int): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.density * dp).toInt()
    }

    fun handlerSendEvent() {
        // While RoomUtils.pageSize is 1, every send type is blocked with a toast before the text
        // is read.
        if (RoomUtils.pageSize == 1) {
            ToastUtils.showToast(AppGlobals.appContext.getString(R.string.system_update_not_use))
            return
        }
        val editText = this.findViewById<MBInputEditText>(R.id.etInput)
        val content = editText.text.toString()
        var trim = content.trim()

        val currentType = findViewById<InputTypeAnimatorView>(R.id.inputTypeView).getCurrentType()
        when (currentType) {
            // Type 0 and unknown types go through sendChatMsg, which sends only when the filter
            // reports the text within its limit and otherwise does nothing without a message.
            0 -> sendChatMsg()
            1 -> {
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入" + typeArr[1] + "内容")
                    return
                }
                // The fly and loudspeaker paths reject empty trimmed text and over-limit text with
                // a toast, then pass the trimmed text through foolFestivalCakeContent before
                // sending.
                if (filter != null && !filter!!.isWithinLimit) {
                    ToastUtils.showToast(typeArr[1] + "内容过长，请保持在50个字以内")
                    return
                }
                val flyContent = foolFestivalCakeContent(trim)
                BroadcastInputPanel.sendMessageWithCallback(context, fragment?.getRoomId(), flyContent, InputSendSuccessListener(this))
                StatisticsUtil.recordEventWithLog("90047")
            }
            2 -> {
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入" + typeArr[2] + "内容")
                    return
                }
                if (filter != null && !filter!!.isWithinLimit) {
                    ToastUtils.showToast(typeArr[2] + "内容过长，请保持在50个字以内")
                    return
                }
                sendBroadCast(foolFestivalCakeContent(trim))
                StatisticsUtil.recordEventWithLog("90044")
            }
            else -> sendChatMsg()
        }
    }


    private fun foolFestivalCakeContent(content: String): String {
        // 愚人节蛋糕生效期间，发送的内容会被倒序
        var content1 = content
        // Example: accept_cake_time 1000 and toServerTime 20 give toTime 1000 + 300 + 20 = 1320;
        // at second 1300 the text is reversed, and at 1320 or later accept_cake_time is reset to 0
        // so later calls skip the check.
        if (AppConfig.getInstance().isShowFool && accept_cake_time > 0) {
            if (!TextUtils.isEmpty(content1)) {
                val currentTimeMillis = System.currentTimeMillis() / 1000
                val toTime = accept_cake_time + 5 * 60 + toServerTime
                if (currentTimeMillis < toTime) {
                    content1 = StringBuilder(content1).reverse().toString()
                    // Reversing the whole string also reverses face tokens, so they appear as the
                    // marker searched for here and are rebuilt by reverseSmileString.
                    if (content1.contains("ecafgmi#[")) {
                        content1 = reverseSmileString(content1)
                    }
                } else {
                    accept_cake_time = 0L
                }
            }
        }
        return content1
    }

    /**
     * Scans left to right: it finds a "]" at or after endStart, then the next marker after it, and
     * reverses the span from that "]" through the marker's 9 characters back in place. It repeats
     * from the span's end until either search fails. A null input yields "".
     */
    private fun reverseSmileString(reverseString: String?): String {
        var reverseString1 = reverseString
        if (reverseString1 != null) {
            val defaultCka = StringBuilder(reverseString1)
            val tempCka = StringBuilder()
            var indexStart: Int
            var endStart = 0
            while (!TextUtils.isEmpty(defaultCka)) {
                indexStart = defaultCka.indexOf("]", endStart)
                // Either no "]" remains or the scan position passed the end, so the builder as
                // rewritten so far is the result.
                if (endStart > defaultCka.length || indexStart == -1) {
                    reverseString1 = defaultCka.toString()
                    break
                }
                endStart = defaultCka.indexOf("ecafgmi#[", indexStart)
                if (endStart == -1) {
                    reverseString1 = defaultCka.toString()
                    break
                }
                // Moves endStart past the 9-character marker so the substring includes it and the
                // next "]" search starts after the restored token.
                endStart += 9
                val smileStr = defaultCka.substring(indexStart, endStart)
                tempCka.setLength(0)
                tempCka.append(smileStr)
                defaultCka.replace(indexStart, endStart, tempCka.reverse().toString())
            }
        } else {
            reverseString1 = ""
        }
        return reverseString1 ?: ""
    }


    /**
     * The loudspeaker request sends the cached roomId as rid and the processed text as msg, and
     * SendResponseHandler receives the response.
     */
    private fun sendBroadCast(s: String) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        params.put("msg", s)
        NSAsyncHttpClient.getInstance()
                .getWithParams(ServerUrls.SEND_LOUDSPEAKER_URL, params, SendResponseHandler(this))
    }

    fun sendChatMsg() {
        sendChatMsg(isFly = 0)
    }

    /**
     * A null fragment, chat panel or edit text means nothing is sent, and the limit check makes
     * over-limit text fail without notice.
     */
    fun sendChatMsg(editText: EditText? = this.findViewById<MBInputEditText>(R.id.etInput), isFly: Int) {
        if (fragment != null && fragment!!.getChatPanel() != null && editText != null) {
            if (filter != null && filter!!.isWithinLimit) {
                fragment!!.getChatPanel()?.sendChatWithOptions(false, editText, isFly,true)
            }
        }
    }

    private fun setChatNormalHint() {
        // A non-empty global placeholder always takes precedence over hintString.
        if (TextUtils.isEmpty(ZalvoTiaApplication.placeholder)){
            findViewById<MBInputEditText>(R.id.etInput).setHint(hintString)
        }
        else {
            findViewById<MBInputEditText>(R.id.etInput).setHint(ZalvoTiaApplication.placeholder)
        }
    }

    fun setInputLayoutDismissListener(mInputLayoutDismissListener: InputLayoutDismissListener) {
        this.mInputLayoutDismissListener = mInputLayoutDismissListener
    }

    /**
     * Types 1 and 2 ignore hintName and fix the limit at 50. Only the chat type stores hintName in
     * hintString and restores the tier limit.
     */
    fun setInputViewHint(hintName: String) {
        val currentType = findViewById<InputTypeAnimatorView>(R.id.inputTypeView).getCurrentType()
        when (currentType) {
            1 -> {
                findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                setEditFaceLength(50, 50, "1-10富")
            }
            2 -> {
                findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.broadcast_hint)
                setEditFaceLength(50, 50, "1-10富")
            }
            else -> {
                hintString = context.getString(R.string.mb_liveroom_iput_edt_hint, hintName)
                setChatNormalHint()
                setInputLength()
            }
        }
    }

    /**
     * faceLength goes to the face panel's selected tab, and wealthLevel goes to the filter
     * alongside the character limit.
     */
    private fun setEditFaceLength(inputLength: Int, faceLength: Int = 0, wealthLevel: String) {
        if (filter != null) {
            filter!!.setLimit(inputLength, wealthLevel)
        }
        this.faceManager?.setSelectedTab(faceLength)
    }

    /**
     * Tier table: the three listed vip ids give 80, wealth level 0 gives 15, 1 to 10 give 50 and
     * 11 or more give 80. A negative level matches no branch and leaves the limit unchanged. Any
     * fragment other than LiveRoomChatFragment, or no current user, gives 50.
     */
    private fun setInputLength() {
        val currentUser = AppGlobals.currentUser
        if (fragment is LiveRoomChatFragment && currentUser != null) {
            val vipId = currentUser.getVipId()
            val middleWare = currentUser.getWealthlevel()
            if (vipId == 800004 || vipId == 800003 || vipId == 800002) {
                setEditFaceLength(80, 80, "")
            } else if (middleWare == 0) {
                setEditFaceLength(15, 15, "新手")
            } else if (1 <= middleWare && 10 >= middleWare) {
                setEditFaceLength(50, 50, "1-10富")
            } else if (middleWare >= 11) {
                setEditFaceLength(80, 80, "")
            }
        } else {
            setEditFaceLength(50, 50, "1-10富")
        }

    }

    /**
     * Type 0 restores the chat hint and tier limit. Types 1 and 2 switch to a fixed hint and a 50
     * limit, unless blocked by the room id check or by family_module == 1. In those cases they
     * return without touching the hint or limit.
     */
    private fun showPopWindow(type: Int) {
        when (type) {
            0 -> {
                setChatNormalHint()
                setInputLength()
            }
            1 -> {
                if (TextUtils.equals(roomId , "99003")){
                    ToastUtils.showToastDefault(context,"当前房间暂不开放飞屏功能，请谅解...")
                    return
                }
                val currentUser = AppGlobals.currentUser
                if (currentUser != null && currentUser.getFamily_module() == 1) {
                    ParentsModleHintDialog(context).show()
                    return
                } else {
                    findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.mb_liveroom_iput_edt_danmucharge_hint)
                    setEditFaceLength(50, 50, "1-10富")
                }

            }
            2 -> {
                val currentUser = AppGlobals.currentUser
                if (currentUser != null && currentUser.getFamily_module() == 1) {
                    ParentsModleHintDialog(context).show()
                    return
                } else {
                    findViewById<MBInputEditText>(R.id.etInput).setHint(R.string.broadcast_hint)
                    setEditFaceLength(50, 50, "1-10富")
                }

            }
        }
    }

    /**
     * Shows and hides go through AvatarAnimator rather than setting visibility directly.
     */
    internal fun setVisible(view: View, show: Boolean) {
        if (show) {
            AvatarAnimator.show(view)
        } else {
            AvatarAnimator.hide(view)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // isInputShow is cleared before changeCallBack(0), so observers get (false, 0). The
        // comparison with preShow makes the call a no-op if that pair was already reported.
        isInputShow = false
        closeDialog = false
        findViewById<InputTypeAnimatorView>(R.id.inputTypeView).resetType()

        findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
        findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
        setVisible(findViewById<RelativeLayout>(R.id.rlRootInput), false)

        mInputLayoutDismissListener?.onInputLayoutDismiss()
        KeyboardUtils.hideSoftInput(this.findViewById<MBInputEditText>(R.id.etInput))
        onDismissCallBack?.invoke(false)

        changeCallBack(0)

        // Removes the layout listener held in onGlobalLayoutListener from the decor view, then
        // drops the reference so it is not removed twice.
        SoftKeyBoardUtil.removeSoftKeyboardStateHelperNew(context.window.decorView, onGlobalLayoutListener)
        if (onGlobalLayoutListener != null) {
            onGlobalLayoutListener = null
        }
    }

    /**
     * Clearing the stored pair makes the next changeCallBack notify even if its values match the
     * last ones sent.
     */
    fun onRelease() {
        preShow = false
        preHeight = 0
    }

    /**
     * isMenu is not read here. isPlayRoom only chooses which name fills the default hint.
     */
    fun show(isPlayRoom: Boolean, isMenu: Boolean) {
        show()

        onDismissCallBack?.invoke(true)

        isInputShow = true

        hintString = if (isPlayRoom) {
            context.getString(R.string.mb_liveroom_iput_edt_hint, "大家")
        } else {
            context.getString(R.string.mb_liveroom_iput_edt_hint, "主播")
        }
        setChatNormalHint()
        LogUtil2.log(Tag, "show  : show : " + isInputShow)
        this.findViewById<MBInputEditText>(R.id.etInput).requestFocus()
        // The focus task runs 150 ms after the dialog is shown, and the keyboard state helper is
        // registered on the activity's decor view with DialogKeyboardListener.
        this.findViewById<MBInputEditText>(R.id.etInput).postDelayed(InputDialogFocusTask(this), 150L)

        SoftKeyBoardUtil.SoftKeyboardStateHelperNew(context.window.decorView, DialogKeyboardListener(this))
    }

    /**
     * Unlike sendChatMsg, this skips the filter's limit check and sends whenever the fragment,
     * chat panel and edit text are present.
     */
    fun sendChatMsgLive(editText: EditText? = this.findViewById<MBInputEditText>(R.id.etInput), isFly: Int) {
        if (fragment != null && fragment!!.getChatPanel() != null && editText !=null) {
            fragment!!.getChatPanel()?.sendChatWithOptions(false, editText, isFly,true)
        }
    }

    /**
     * After dismissing, the show-chat broadcast is sent only while isChatShowing is false; the
     * result is always true.
     */
    fun goneInputLayout(): Boolean {
        dismiss()
        if (!isChatShowing) {
            hideShowBroadCastBackground("action_show_chat_and_footer_view")
        }
        return true
    }

    fun hidePanelAndKeyboard(): Boolean {
        setVisible(findViewById<RelativeLayout>(R.id.rlRootInput), false)
        return true
    }

    private fun hideShowBroadCastBackground(type: String) {
        BroadcastHelper.getInstance().sendBroadcast(type, null)
    }

    /**
     * A null show does nothing. true hides the keyboard at once and posts RootLayoutRunnable after
     * 100 ms. false hides the panel and shows the keyboard.
     */
    internal fun hideShowRootAndKeyBoard(show: Boolean? = false, showFace: Boolean = false, showHot: Boolean = false, showVoice: Boolean = false) {
        if (show == true) {
            findViewById<RelativeLayout>(R.id.rlRootInput).postDelayed(RootLayoutRunnable(this, showFace, showHot, showVoice), 100L)
            KeyboardUtils.hideSoftInput(this.findViewById<MBInputEditText>(R.id.etInput))
        } else if (show == false) {
            setVisible(findViewById<RelativeLayout>(R.id.rlRootInput), false)
            KeyboardUtils.showSoftInput(this.findViewById<MBInputEditText>(R.id.etInput))
        }
    }

    /**
     * Face takes priority over hot words, which take priority over voice. With all three false,
     * the root panel is shown and the child layouts keep their current visibility.
     */
    fun showRootLayout(showFace: Boolean, showHot: Boolean, showVoice: Boolean) {

        setVisible(findViewById<RelativeLayout>(R.id.rlRootInput), true)

        if (showFace) {
            setVisible(findViewById<View>(R.id.live_face_layout), true)
            setVisible(findViewById<View>(R.id.live_hot_word_layout), false)
            setVisible(findViewById<View>(R.id.live_voice_layout), false)
        } else if (showHot) {
            setVisible(findViewById<View>(R.id.live_face_layout), false)
            setVisible(findViewById<View>(R.id.live_hot_word_layout), true)
            setVisible(findViewById<View>(R.id.live_voice_layout), false)
        } else if (showVoice) {
            setVisible(findViewById<View>(R.id.live_face_layout), false)
            setVisible(findViewById<View>(R.id.live_hot_word_layout), false)
            setVisible(findViewById<View>(R.id.live_voice_layout), true)
        }
    }


    /**
     * The record-audio request is made only when the host activity is a FragmentActivity; for any
     * other activity the call does nothing, and results go to VoicePermissionCallback.
     */
    fun toAccessMicPer() {
        if (context is FragmentActivity) {
            AppPermissionManager.getInstance().requestRecordAudio(context,
                VoicePermissionCallback(this)
            )
        }

    }
}
