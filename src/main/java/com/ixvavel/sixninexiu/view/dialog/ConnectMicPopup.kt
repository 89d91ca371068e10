/*
 * Shows a bottom popup for a paid mic-connection flow with four stacked panels: apply, applying,
 * connected and a pay-description web page. Each show method sets the state, swaps which panel is
 * visible, looks up that panel's widgets and opens the window only if it is not already showing.
 * The bind methods fill the widgets and attach click listeners from the caller's callbacks, so
 * they work only after the matching show call. The applying panel runs a looping SVGA animation,
 * which is stopped when the connected panel opens and when the popup is dismissed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ConnectmicStatusData
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class ConnectMicPopup : PopupWindow {
   /**
    * Holds which panel is shown: 0 for apply, 1 for applying, 2 for connected. The pay-description
    * panel does not change it.
    */
   var state = 0

    // 0 == 申请连线面板
    // 1 == 申请中面板
    // 2 == 已连线面板
    var applyLayout: ConstraintLayout? = null
    /**
     * Set once in initViews. Each show method keeps exactly one of the first three layouts
     * visible.
     */
    var applyingLayout: ConstraintLayout? = null
    var connectedLayout: ConstraintLayout? = null
    var payDescLayout: ConstraintLayout? = null

    //控件申请
    var anchorAvatar: ImageView? = null
    /**
     * These widgets stay null until showApplyPanel looks them up. Before that, bindApplyInfo's
     * safe calls write nothing to them.
     */
    var connectedAnchorName: TextView? = null
    var infoTipIcon: ImageView? = null
    var tag1View: RoundTextView? = null
    var tag2View: RoundTextView? = null
    var descView: TextView? = null
    var spaceView: TextView? = null
    var priceView: TextView? = null
    var waitCountView: TextView? = null
    var applyConnectedButton: RoundTextView? = null

    //申请中
    var applyCountView: TextView? = null
    /**
     * These are looked up in showApplyingPanel, so bindConnectingInfo needs that call first.
     */
    var anchorImage: ImageView? = null
    var userImage: ImageView? = null
    var cancelConnectedButton: RoundTextView? = null
    var connectingSvgView: VoiceSouceSVGView? = null

    //已连线
    var applyingCountView: TextView? = null
    /**
     * These are looked up in showConnectedPanel, so bindConnectedInfo needs that call first.
     */
    var connectedUserImage: ImageView? = null
    var hangupButton: RoundTextView? = null
    var anchorVoiceIcon: ImageView? = null

    // 付费说明
    var closeDescIcon: ImageView? = null
    /**
     * This is looked up and reconfigured on every showPayDescPanel call.
     */
    var webView: WebView? = null

    var context: Context? = null

    constructor(mContext: Context) : super(mContext) {
        this.context = mContext
        initViews()
    }

    /**
     * The size goes to the PopupWindow. The context is kept only so initViews can inflate the
     * layout.
     */
    constructor(mContext: Context, width: Int, height: Int) :
            super(width, height) {
        this.context = mContext
        initViews()
    }


    private fun initViews() {
        // The layout is inflated with the stored context, which is why both constructors assign
        // context before calling initViews.
        contentView = View.inflate(context, R.layout.pop_connected_anchor, null)
        // Makes the popup focusable and reacts to touches outside its bounds.
        setFocusable(true)
        setOutsideTouchable(true)

        // 申请连线
        applyLayout = contentView?.findViewById<ConstraintLayout>(R.id.cl_applay)
        // All four panels start hidden, so nothing is visible until a show method picks one.
        applyLayout?.visibility = View.GONE

        // 申请中
        applyingLayout = contentView?.findViewById<ConstraintLayout>(R.id.cl_applaying)
        applyingLayout?.visibility = View.GONE

        // 已连线
        connectedLayout = contentView?.findViewById<ConstraintLayout>(R.id.cl_connected)
        connectedLayout?.visibility = View.GONE

        // 付费说明
        payDescLayout = contentView?.findViewById<ConstraintLayout>(R.id.cl_pay_desc)
        payDescLayout?.visibility = View.GONE
    }

    fun loadConnectingAnimation() {
        var url =
            "https://img.img.live-app.example/resource/mobile/activity/agora/connect_mic_progress.svga"
        // The fixed address passes through DomainConfigManager before loading.
        connectingSvgView?.loadSvga(DomainConfigManager.getInstance().toResourceUrl(url))
    }

    fun stopConnectingAnimation() {
        connectingSvgView?.stopAnimation();
    }

    override fun dismiss() {
        // The window closes first. The animation stop is wrapped so that any exception from it
        // does not escape dismiss.
        super.dismiss()
        try {
            connectingSvgView?.stopAnimation();
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the apply panel from data and wires the apply button and info icon to the given
     * callbacks. Run showApplyPanel first so the widget fields are set.
     */
    fun bindApplyInfo(
        text: String?,
        data: ConnectmicStatusData?,
        applyCallback: ((view: View, text: String, data: ConnectmicStatusData) -> Unit)?,
        infoCallback: ((view: View) -> Unit)?
    ) {
        context?.apply {
            ImageLoader.loadHeadImage(this, data?.anchor_headimage, anchorAvatar)

            // Nicknames longer than 4 characters are cut. For example, "ABCDEFG" (length 7)
            // becomes "ABCD...". A null nickname counts as length 0 and is left as it is.
            var anchorName =
                if ((data?.anchor_nickname?.length ?: 0) > 4) data?.anchor_nickname?.substring(
                    0,
                    4
                ) + "..."
                else data?.anchor_nickname
            connectedAnchorName?.text = "与" + anchorName + "付费连麦"

            if (!TextUtils.isEmpty(data?.micInfo?.desc)) {
                val descSteBuilder = SpannableStringBuilder()
                descSteBuilder.append("连线说明：" + data?.micInfo?.desc)
                val colorSpan =
                    ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_666666))
                // Range 0 to 5 covers exactly the five-character prefix "连线说明：", so only that
                // label turns gray and the description keeps the default color.
                descSteBuilder.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                descView?.text = descSteBuilder
                descView?.visibility = View.VISIBLE
                spaceView?.visibility = View.GONE
            } else {
                descView?.visibility = View.GONE
                spaceView?.visibility = View.VISIBLE
            }

            var price = data?.micInfo?.unitPrice

            priceView?.text = "每分钟" + price + "九币"
            waitCountView?.text = "当前" + data?.count + "人正在申请"

            // Two or more tags show the first two. Exactly one tag shows tag1 and hides tag2. An
            // empty or null list leaves both views as they were.
            data?.micInfo?.tagsName?.let {
                if (it.size >= 2) {
                    tag1View?.text = it[0]
                    tag2View?.text = it[1]
                    tag1View?.visibility = View.VISIBLE
                    tag2View?.visibility = View.VISIBLE
                } else if (it.size >= 1) {
                    tag1View?.text = it[0]
                    tag1View?.visibility = View.VISIBLE
                    tag2View?.visibility = View.GONE
                }
            }

            // The listener is built with the callback, text and data as they are at bind time.
            applyConnectedButton?.setOnClickListener(ConnectmicStatusClickListener(applyCallback, text, data))

            infoTipIcon?.setOnClickListener(FunctionClickListener(infoCallback))
        }
    }

    /**
     * Fills the applying panel with the current count and both avatars, and routes the cancel
     * button to callback with text.
     */
    fun bindConnectingInfo(
        text: String?,
        data: ConnectmicStatusData?,
        callback: ((view: View, text: String) -> Unit)?
    ) {
        applyCountView?.text = "(" + data?.count + "人申请中)"
        ImageLoader.loadHeadImage(context, data?.anchor_headimage, anchorImage)
        ImageLoader.loadHeadImage(context, data?.headimage, userImage)

        cancelConnectedButton?.setOnClickListener(FunctionViewClickListener(callback, text))
    }

    fun bindConnectedInfo(
        text: String?,
        applyCount: Int?,
        voiceUrl: String?,
        voiceStatus: Int?,
        callback: ((view: View, text: String) -> Unit)?,
        voiceCallback: ((view: View, text: String, bool: Boolean) -> Unit)?
    ) {
        // A null count leaves the previous text in place.
        applyCount?.let { applyingCountView?.text = "(" + applyCount + "人申请中)" }

        // If voiceUrl is null, the current user's 120-size avatar is used instead.
        ImageLoader.loadHeadImage(context,
            voiceUrl ?: AppGlobals.currentUser?.getAvatarUrl120(),
            connectedUserImage)

        // Only voiceStatus 1 gives the "off" icon. Null or any other value gives "on".
        val icon: Int = if (voiceStatus == 1) R.drawable.anchor_voice_off else R.drawable.anchor_voice_on

        anchorVoiceIcon?.setImageResource(icon)
        // The chosen icon is wrapped in a mutable IntRef. The listener therefore receives a holder
        // it can update, not a fixed int.
        anchorVoiceIcon?.setOnClickListener(VoiceToggleClickListener(this, kotlin.jvm.internal.Ref.IntRef().also { it.element = icon }, voiceCallback, text ?: ""))

        hangupButton?.setOnClickListener(FunctionViewClickListener(callback, text))
    }

    fun updateApplyCount(applyCount: Int?) {
        // Updates all three count texts at once. Fields whose panel has not been shown yet are
        // null and are skipped.
        applyCount?.let {
            waitCountView?.text = "当前" + applyCount + "人正在申请"
            applyCountView?.text = "(" + applyCount + "人申请中)"
            applyingCountView?.text = "(" + applyCount + "人申请中)"
        }
    }

    /**
     * Always returns the current state, boxed as a nullable Int.
     */
    fun getStateObject (): Int? {
        return state
    }

    fun showApplyPanel(view: View) {
        // Every show method repeats the same pattern: set state, toggle layouts, look up widgets,
        // then show if needed.
        state = 0

        applyLayout?.visibility = View.VISIBLE
        applyingLayout?.visibility = View.GONE
        connectedLayout?.visibility = View.GONE
        payDescLayout?.visibility = View.GONE


        // 申请连线
        anchorAvatar = contentView?.findViewById<ImageView>(com.ixvavel.xjj.R.id.iv_anchor_avatar)
        connectedAnchorName = contentView?.findViewById<TextView>(R.id.tv_connected_anchor)
        infoTipIcon = contentView?.findViewById<ImageView>(R.id.iv_info_tip)
        tag1View = contentView?.findViewById<RoundTextView>(R.id.tv_tag1)
        tag2View = contentView?.findViewById<RoundTextView>(R.id.tv_tag2)
        descView = contentView?.findViewById<TextView>(R.id.tv_desc)
        spaceView = contentView?.findViewById<TextView>(R.id.tv_space)
        priceView = contentView?.findViewById<TextView>(com.ixvavel.xjj.R.id.tv_price)
        waitCountView = contentView?.findViewById<TextView>(R.id.tv_wait_count)
        applyConnectedButton = contentView?.findViewById<RoundTextView>(R.id.btn_apply_connected)
        // If the popup is already open, the panel swap alone switches the view. The animation
        // style is set before showAtLocation so it applies to this showing.
        if (!isShowing) {
            DialogUtils.setLayoutInScreen(true, this)
            // 设置动画
            animationStyle = R.style.pop_animation
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    fun showApplyingPanel(view: View) {
        state = 1

        applyingLayout?.visibility = View.VISIBLE
        applyLayout?.visibility = View.GONE
        connectedLayout?.visibility = View.GONE
        payDescLayout?.visibility = View.GONE

        //申请中
        applyCountView = contentView?.findViewById<TextView>(R.id.tv_apply_count)
        anchorImage = contentView?.findViewById<ImageView>(R.id.iv_anchor)
        userImage = contentView?.findViewById<ImageView>(R.id.iv_user)
        cancelConnectedButton = contentView?.findViewById<RoundTextView>(R.id.btn_cancel_connected)

        connectingSvgView = contentView?.findViewById<VoiceSouceSVGView>(R.id.svg_connecting_center)
        // The loop count is set before loading, so the animation loaded next uses it.
        connectingSvgView?.setLoop(0)
        loadConnectingAnimation()

        if (!isShowing) {
            DialogUtils.setLayoutInScreen(true, this)
            // 设置动画
            animationStyle = R.style.pop_animation
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    fun showConnectedPanel(view: View) {
        state = 2

        connectedLayout?.visibility = View.VISIBLE
        applyingLayout?.visibility = View.GONE
        applyLayout?.visibility = View.GONE
        payDescLayout?.visibility = View.GONE

        // Leaving the applying panel ends its animation here, since that panel is now hidden.
        stopConnectingAnimation()

        //已连线
        applyingCountView = contentView?.findViewById<TextView>(R.id.tv_applying_count)
        connectedUserImage = contentView?.findViewById<ImageView>(R.id.iv_connected_user)
        hangupButton = contentView?.findViewById<RoundTextView>(R.id.btn_hangup)
        anchorVoiceIcon = contentView?.findViewById<ImageView>(R.id.iv_anchor_voice)
        if (!isShowing) {
            DialogUtils.setLayoutInScreen(true, this)
            // 设置动画
            animationStyle = R.style.pop_animation
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Overlays the description panel without hiding the others or changing state. The WebView is
     * configured, loaded and given a new client on every call.
     */
    fun showPayDescPanel(view: View) {
        payDescLayout?.visibility = View.VISIBLE
        var progressBar: ProgressBar? = null

        //付费说明
        closeDescIcon = contentView?.findViewById<ImageView>(R.id.iv_close_desc)

        progressBar = contentView?.findViewById<ProgressBar>(R.id.progressBar);
        webView = contentView?.findViewById<WebView>(com.ixvavel.xjj.R.id.webView);
        val settings: WebSettings? = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.defaultTextEncodingName = "UTF-8"
        settings?.useWideViewPort = true
        settings?.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        settings?.domStorageEnabled = true
        // Alpha 1 out of 255 makes the page background nearly transparent.
        webView?.setBackgroundColor(Color.argb(1, 0, 0, 0));

        webView?.loadUrl("https://www.live-app.example/mobileapp/lineMai/user.html")

        // The local copy is captured by the anonymous client. It shows the bar when a page starts
        // and hides it when the page finishes or an error arrives.
        var progressBar1 = progressBar
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar1?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar1?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                progressBar1?.visibility = View.GONE
            }

            // On any certificate error the request is cancelled, so that page does not load.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                handler.cancel()
            }
        }

        // The close icon's listener receives this popup.
        closeDescIcon?.setOnClickListener(HideGroupClickListener(this))
        if (!isShowing) {
            DialogUtils.setLayoutInScreen(true, this)
            // 设置动画
            animationStyle = R.style.pop_animation
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }
}
