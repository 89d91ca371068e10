/*
 * Dialog that shows a consumption information web page in an embedded WebView, with a back image
 * whose listener closes it. show and dismiss act only when the context is an Activity that is not
 * finishing, so with a non-Activity context the dialog is never shown or dismissed through them.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.DomainConfigManager

/**
* 功能说明dialog
 */
class SpendingLimitFunInfoDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun dismiss() {
        if (this.mContext is Activity) {
            val activity = this.mContext
            if (!activity.isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(SpendingLimitDismissListener(this))
    }

    override fun initView() {
        super.initView()

        // The WebView is configured before loading: JavaScript and DOM storage are on, text zoom
        // is 130 percent, and it uses a wide viewport without overview scaling.
        val webView = findViewById<WebView>(R.id.webView)
        val settings = webView?.settings
        settings?.javaScriptEnabled = true
        settings?.defaultTextEncodingName = "UTF-8"
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = false
        settings?.domStorageEnabled = true
        settings?.textZoom = 130

        // API 21 and up allows mixed content in compatibility mode and uses a hardware layer. API
        // 19-20 uses hardware only, 11-18 uses software, and below 11 no layer type is set.
        if (Build.VERSION.SDK_INT >= 21) {
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            findViewById<WebView>(R.id.webView)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= 19) {
            findViewById<WebView>(R.id.webView)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT in 11..18) {
            findViewById<WebView>(R.id.webView)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // An alpha of 1 out of 255 makes the background almost fully transparent without being
        // exactly zero.
        findViewById<WebView>(R.id.webView)?.setBackgroundColor(Color.argb(1, 0, 0, 0))
        // The fixed URL is passed through DomainConfigManager.resolveUrl before loading.
        findViewById<WebView>(R.id.webView).loadUrl(DomainConfigManager.getInstance().resolveUrl("https://www.liveapp.example/mobileapp/consumption/index.html"))
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any SSL error cancels the request instead of proceeding.
                handler?.cancel()
            }
        }
    }

    override fun show() {
        if (this.mContext is Activity) {
            val activity = this.mContext
            if (!activity.isFinishing) {
                super.show()
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_spending_limit_fun_info
    }

    override fun setDialogWith(): Float {
        return 0.72f
    }
}
