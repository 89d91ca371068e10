/*
 * Bottom sheet dialog that shows the given title and loads url in a WebView, with close actions on
 * the close icon and leftView. setDialogHeight returns 1.0 in landscape and 0.6 otherwise, with a
 * background dim of 0. show and dismiss act only while the context is an Activity that is not
 * finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class WebRuleDialog (val mContext: Context, val url: String, val title: String) : BaseBottomSheetDialog(mContext) {

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_rule_close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_rule_title)?.text = title
        findViewById<View>(R.id.leftView)?.setOnClickListener {
            dismiss()
        }
        val webView = findViewById<WebView>(R.id.webView)
        webView?.settings?.run {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            loadWithOverviewMode = false
            domStorageEnabled = true
            // textZoom is a percentage, so page text is drawn at 130 percent of its normal size.
            this.textZoom = 130
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置是否允许访问https和http协议混合的网页内容
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // KitKat and later use a hardware layer, and Honeycomb up to before KitKat uses a software
        // layer. Earlier versions keep the default layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.HONEYCOMB until Build.VERSION_CODES.KITKAT) {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // An alpha of 1 out of 255 makes the background almost fully transparent.
        webView?.setBackgroundColor(Color.argb(1, 0, 0, 0))

        webView?.loadUrl(url)
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel() // 证书校验失败时取消加载
            }
        }
    }

    override fun setDialogHeight(): Float {
        return  if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            1.0f
        } else{
            0.6f
        }
    }

    override fun getContentView(): Int{
        return R.layout.dialog_web_rule
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.0f
    }

    override fun show() {
        // Calls made after the activity starts finishing, or with a context that is not an
        // Activity, are skipped and leave the dialog's state unchanged.
        if (mContext is Activity && !mContext.isFinishing){
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing){
            super.dismiss()
        }
    }
}
