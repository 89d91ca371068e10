package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class PrivacyWebActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Any exception from the view lookups or settings is logged with a "PrivacyWeb:" prefix
        // and swallowed, so the activity stays open with a blank or partly configured view instead
        // of crashing.
        try {
            if (findViewById<WebView>(R.id.webView) != null) {
                val webSettings = findViewById<WebView>(R.id.webView).settings
                webSettings.allowFileAccess = true
                findViewById<WebView>(R.id.webView).scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                webSettings.javaScriptEnabled = true
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.defaultTextEncodingName = "UTF-8"
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.domStorageEnabled = true
                // Compatibility mode lets a secure page load some insecure subresources such as
                // images instead of blocking them all.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                findViewById<WebView>(R.id.webView).setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
                findViewById<WebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                findViewById<WebView>(R.id.webView).webViewClient = NsWebViewClient()
                // Either extra may be null when the activity is launched without start; a null url
                // means no page is loaded.
                val title = intent.getStringExtra("title")
                val url = intent.getStringExtra("url")
                if (TextUtils.isEmpty(title)) {
                    findViewById<RelativeLayout>(R.id.rl_titlebar).setVisibleOrGoneSafe(true)
                } else {
                    val titleView = findViewById<TextView>(R.id.url_title)
                    titleView.text = title
                    if (url != null) findViewById<WebView>(R.id.webView).loadUrl(url)
                }
                if (url != null) findViewById<WebView>(R.id.webView).loadUrl(url)
            }
        } catch (e: Exception) {
            LogUtil2.log("PrivacyWeb:$e")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_webview)
        StatusBarHelper.setupStatusBar(this)
        // initWebView must run after setContentView, because it finds the WebView by id in the
        // inflated layout.
        initWebView()
        // Same back logic as onKeyDown, so the toolbar button and the system back key behave
        // alike.
        findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener {
            if (findViewById<WebView>(R.id.webView) != null) {
                if (findViewById<WebView>(R.id.webView).canGoBack()) {
                    findViewById<WebView>(R.id.webView).goBack()
                } else {
                    finish()
                }
            }
        }
    }


    inner class NsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
            LogUtil2.logTagged("NsWebViewClient", url)
            // Returning true keeps the WebView from trying to load the custom-scheme URL, and
            // closing the activity ends the flow; every other URL falls through to default
            // handling.
            if (url!=null && url.startsWith("zalvotia://")) {
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(webview, url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回如果webview存在并且可回退，则回退，否则直接返回
            if (findViewById<WebView>(R.id.webView) != null) {
                if (findViewById<WebView>(R.id.webView).canGoBack()) {
                    findViewById<WebView>(R.id.webView).goBack()//返回上一浏览页面
                } else {
                    finish()
                }
            }
            //不退出当前界面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Stores title and url under the same keys that initWebView reads, so the key strings must
         * stay in sync.
         */
        fun start(context: Context, title: String , url: String) {
            val intent = Intent(context, PrivacyWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
