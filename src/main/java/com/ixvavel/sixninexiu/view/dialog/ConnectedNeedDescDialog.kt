/*
 * Shows a web page in a dialog whose accept button can be held disabled by a countdown, sized to
 * 75% of the width and 60% of the screen height. initView sizes the window, binds the views, sets
 * up the WebView, starts loading url and installs a WebViewClient that toggles the progress bar.
 * When isTimer is true, the first finished page or first load error calls updateTimer. updateTimer
 * and TimerHandler then form a loop: each call shows the remaining seconds and posts a one-second
 * message whose handling calls updateTimer again, until remainTime reaches 0 and the button is
 * enabled. onDestroy destroys the WebView and drops the reference.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.lang.ref.SoftReference

class ConnectedNeedDescDialog(
    context: Context,
    private var url: String?,
    private var isTimer: Boolean
) : BaseDialog(context) {


    /**
     * Width fraction handed back to BaseDialog through setDialogWith.
     */
    private val mDialogWith = 0.75F
    /**
     * Height fraction applied in initView, e.g. a 2000 px tall display gives a 1200 px dialog.
     */
    private val mDialogHeight = 0.6F
    var mWebView: WebView? = null
    var pb_loading: ProgressBar? = null
    var btn_accept: RoundTextView? = null
    /**
     * Created in init and bound to the thread that builds the dialog, so updateTimer runs on that
     * thread.
     */
    private var handler: TimerHandler
    /**
     * Seconds left on the button. Calls one to five show 5 down to 1 and decrement; the sixth
     * call, about five seconds after the first, sees 0 and enables the button.
     */
    private var remainTime = 5
    /**
     * Set to false by the first onPageFinished or onReceivedError, so that the countdown starts
     * only once.
     */
    private var firstLoad = true
    var mContext: Context? = context

    init {
        handler = TimerHandler(this)
    }


    /**
     * Handler built with the no-argument constructor, which uses the current thread's Looper. It
     * holds the dialog only through a SoftReference, so a queued tick does not keep the dialog
     * strongly reachable; if the referent is cleared, the message is ignored.
     */
    private class TimerHandler constructor(dialog: ConnectedNeedDescDialog) : Handler() {

        var dialogRef: SoftReference<ConnectedNeedDescDialog>? =
            SoftReference(dialog)

        companion object {
            // Message code used both to post and to remove ticks; getWhat exposes it to
            // updateTimer.
            private val updateTimerWhat = 1

            fun getWhat() = updateTimerWhat
        }

        /**
         * Reacts only to the tick code, and only while the dialog is still referenced.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == updateTimerWhat) {
                dialogRef?.get()?.let {
                    it.updateTimer()
                }
            }
        }
    }

    /**
     * Releases the WebView only; pending handler messages are left as they are.
     */
    fun onDestroy() {
        mWebView?.destroy()
        mWebView = null
    }

    override fun setDialogWith(): Float {
        return mDialogWith
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }


    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setOnKeyDown(): Boolean {
        return false
    }

    override fun getContentView(): Int {
        return R.layout.dialog_connected_need_desc
    }

    override fun initView() {
        super.initView()
        // Only the height is changed here, to 60% of the display's pixel height.
        val window = window
        window?.let {
            val metric = DisplayMetrics()
            val wm = it.windowManager
            wm.defaultDisplay.getMetrics(metric)
            val lp = it.attributes

            lp.height = (metric.heightPixels * mDialogHeight).toInt()
            it.attributes = lp
        }

        mWebView = findViewById(com.ixvavel.xjj.R.id.webView) as WebView?
        pb_loading = findViewById(R.id.pb_loading)
        btn_accept = findViewById(R.id.btn_accept)
        // The listener gets the dialog itself, so the accept action can reach its state.
        btn_accept?.setOnClickListener(ConnectedNeedDescClickListener(this))//接受

        val webSettings = mWebView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true

        webSettings?.domStorageEnabled = true
        // Picks the layer type by API level: hardware from 19 up (21+ also allows mixed content),
        // software for 11 to 18, unchanged below 11.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE//允许https加载http的图片等资源
            mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT in 11..18) {
            mWebView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Black with alpha 1 of 255, which is almost fully transparent.
        mWebView?.setBackgroundColor(Color.argb(1, 0, 0, 0))
        url?.let {
            mWebView?.loadUrl(it)
        }

        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pb_loading?.visibility = View.GONE
                // Runs on every finished page, including reloads. Only the first finish or error
                // starts the countdown, and updateTimer clears any pending tick first, so timers never stack.
                if (isTimer && firstLoad) {
                    firstLoad = false
                    updateTimer()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The progress bar is shown on every page start, including the reload made from
                // onReceivedError.
                pb_loading?.visibility = View.VISIBLE
            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                /*
                如果连接失败
                  1：更新按钮状态
                  2：重新加载网页
                 */
                if (isTimer) {
                    // Only the first error starts the countdown and reloads url, once. Later
                    // errors do not reload.
                    if (firstLoad) {
                        updateTimer()
                        // The reload fires onPageStarted and onPageFinished again, but firstLoad
                        // is already false by then, so no second countdown begins.
                        url?.let { view?.loadUrl(it) }
                    }
                    firstLoad = false
                }

            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Any certificate error cancels the load, so a page with an invalid certificate is
                // not shown.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        // The dismiss listener gets the dialog so that it can act on its fields.
        setOnDismissListener(ConnectedNeedDescDismissListener(this))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initDatas() {
        super.initDatas()
    }


    /**
     * Does nothing when mContext is null. While remainTime is positive, it greys the button, shows
     * the count, decrements it and schedules the next tick. At 0 it enables the button with the
     * highlight colours and posts nothing more, which ends the loop.
     */
    private fun updateTimer() {
        mContext?.let { context ->
            if (remainTime > 0) {
                btn_accept?.isEnabled = false
                btn_accept?.text = "接受（" + remainTime + "s）"
                //是否选中状态的逻辑
                btn_accept?.delegate?.solidColor = ContextCompat.getColor(context, R.color.color_f2f2f2)
                btn_accept?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                --remainTime
                // Clearing any queued tick before posting keeps at most one pending, so repeated
                // calls do not speed up the countdown.
                handler.removeMessages(TimerHandler.getWhat())
                handler.sendEmptyMessageDelayed(TimerHandler.getWhat(), 1000L)
            } else {
                btn_accept?.isEnabled = true

                btn_accept?.text = "接受"
                //是否选中状态的逻辑
                btn_accept?.delegate?.solidColor = ContextCompat.getColor(context, R.color.color_ff567b)
                btn_accept?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }

    }


}
