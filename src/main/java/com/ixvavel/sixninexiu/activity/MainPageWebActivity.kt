/*
 * Shows a web page as a dimmed overlay. initViews reads the url and an optional index from the
 * launching Intent and builds the page's user info, then calls init. init sizes and configures the
 * WebView, loads the page and exposes a JavaScript bridge named "myFun". Bridge callbacks can
 * close the screen, open other screens, read and write guide values in AppConfig, and toggle the
 * close button and the back-key flag isCanClose. finish reports a result code derived from index,
 * and a pay-success broadcast is passed on to the page as a JavaScript call.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.WebAppBridge
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

import org.json.JSONObject

class MainPageWebActivity : BaseActivity() {
    /**
     * -1 means the Intent carried no index; finish turns it into result 1, and any other value
     * into result 2 with index + 1.
     */
    private var index = -1
    /**
     * Read from the Intent before init loads it; the bridge's getUrl can replace it later without
     * reloading the page.
     */
    private var url: String? = ""
    /**
     * Set by initHtmlInfo, which initViews calls before init, so init hands the built value to
     * WebViewInterface.
     */
    private var info: HtmlUserInfo? = null
    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        CommonUtil.hideKeyboardForActivity(baseContext)
        findViewById<ConstraintLayout>(R.id.content_container)
            .run {
                // #70000000 is ARGB: black at alpha 0x70, about 44% opacity, which dims whatever
                // is behind the page.
                setBackgroundColor(Color.parseColor("#70000000"))
            }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of WebView contents is on only when the app is built debuggable;
            // the API 19 check matches when this call first exists.
            WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        }

        findViewById<ImageView>(R.id.main_dialog_close_iv).apply{
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })
        }
        
        
        // Sized portrait-style: height takes the long screen side and width the short side, as
        // AppGlobals reports them, whatever the current orientation.
        val layoutParams: ViewGroup.LayoutParams = findViewById<WebView>(R.id.webView).getLayoutParams()
        layoutParams.height = AppGlobals.getLongSide(baseContext)
        layoutParams.width = AppGlobals.getShortSide(baseContext)
        findViewById<WebView>(R.id.webView).setLayoutParams(layoutParams)
        
        findViewById<WebView>(R.id.webView).settings.run {
            // JavaScript is needed for the bridge and for the javascript: calls made in onReceive
            // and onDestroy.
            javaScriptEnabled = true
            defaultTextEncodingName = "utf-8"
            // 支持viewport
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // A null url loads an empty string; the WebViewClient and the bridge are attached
            // after this call, within the same init pass.
            findViewById<WebView>(R.id.webView).loadUrl(url ?: "")
            // The loading group stays visible until onPageFinished hides it, so a page that never
            // finishes leaves it showing.
            findViewById<Group>(R.id.loadView).visibility = View.VISIBLE
            findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError,
                ) {
                    // Any certificate error cancels that load, so a page with an invalid HTTPS
                    // certificate does not display.
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Every navigation is loaded again in this same WebView, and returning true
                    // tells WebView the request was handled here.
                    view.loadUrl(url)
                    return true
                }
            }
           
            val wvi = WebViewInterface(this@MainPageWebActivity, info, object :
                WebAppBridge(this@MainPageWebActivity, "", 3) {
                override fun closeWebViewPage() {
                    finish()
                }

                override fun dismissFullScreenDialog() {
                    super.dismissFullScreenDialog()
                    if (!isFinishing) {
                        finish()
                    }
                }

                // Packs the three AppConfig guide values into a SweetHandGuideBean and returns
                // them to the page as a JSON string.
                override fun getSweetHandShowGuide(): String {
                    LogUtil2.logInfo("js获取信息")
                    val firstSweetHand = AppConfig.getInstance().firstSweetHand
                    val firstSweetHandRank = AppConfig.getInstance().firstSweetHandRank
                    val sweetHandRemindState = AppConfig.getInstance().sweetHandRemindState
                    val guideBean = SweetHandGuideBean(firstSweetHand, firstSweetHandRank, sweetHandRemindState)
                    return Gson().toJson(guideBean)
                }

                override fun getUrl(info: String) {
                    this@MainPageWebActivity.url = info
                }

                override fun goQuicklyPay() {
                    ZhiFuFastCDialog.show(this@MainPageWebActivity)
                }

                override fun pushWebview(jumpUrl: String?) {
                    AdvertiseActivity.start(this@MainPageWebActivity, false, jumpUrl)
                }

                override fun resetWebViewBackground() {
                    super.resetWebViewBackground()
                    findViewById<WebView>(R.id.webView).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<WebView>(R.id.webView).background.setAlpha(0)
                }
                override fun setDialogCanClickBackClose(json: String) {
                    super.setDialogCanClickBackClose(json)
                    try {
                        var jsonObject = JSONObject(json)
                        // A missing key gives false, which makes onBackPressed ignore back
                        // presses; malformed JSON is swallowed and leaves the previous value.
                        isCanClose = jsonObject.optBoolean("isCanClose")
                    } catch (e: Exception) {
                    }
                }

                override fun setDialogShowClose(json: String) {
                    super.setDialogShowClose(json)
                    try {
                        var jsonObject = JSONObject(json)
                        // The JSON is parsed on the calling thread, but the view is changed only
                        // inside runOnUiThread.
                        runOnUiThread {
                            // A missing or non-boolean isShowClose hides the close button.
                            if (jsonObject.optBoolean("isShowClose")) {
                                findViewById<ImageView?>(R.id.main_dialog_close_iv)?.apply {
                                    visibility = View.VISIBLE
                                }
                            } else {
                                findViewById<ImageView?>(R.id.main_dialog_close_iv)?.apply {
                                    visibility = View.GONE
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun setSweetHandGuide(jsonStr: String?) {
                    try {
                        // Each key defaults to -1, and -1 leaves that AppConfig value unchanged; a
                        // null or malformed string throws into the empty catch, and whatever was
                        // already written before the error stays written. Example: {"isNew":0}
                        // sets firstSweetHand to 0 and touches nothing else.
                        var jsonObject = JSONObject(jsonStr!!)
                        var isNew = jsonObject.optInt("isNew", -1)
                        var explainNum = jsonObject.optInt("explainNum", -1)
                        var todayRemindState = jsonObject.optInt("todayNum", -1)
                        if(isNew != -1){
                            AppConfig.getInstance().firstSweetHand = isNew
                        }
                        if(explainNum != -1){
                            AppConfig.getInstance().firstSweetHandRank = explainNum
                        }
                        if(todayRemindState != -1){
                            AppConfig.getInstance().saveSweetHandRemind(todayRemindState)
                        }

                    } catch (e: Exception) {
                    }
                }

                override fun showFullScreenDialog(dialogLink: String?) {
                    super.showFullScreenDialog(dialogLink)
                    if(!isDestroyed){
                        //展示全屏弹窗
                        var intent = Intent(this@MainPageWebActivity, LiveRoomWebCenterDialogActivity::class.java).apply {
                            putExtra("roomId", 0)
                            putExtra("url", dialogLink)
                            putExtra("show_type", 2)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }
                }

                override fun startAdvertise(title: String?, url: String?) {
                    AdvertiseActivity.start(this@MainPageWebActivity, false, true, url, title)
                }
            })
            findViewById<WebView>(R.id.webView).addJavascriptInterface(wvi, "myFun")
            findViewById<WebView>(R.id.webView).startAnimation(
                AnimationUtils.loadAnimation(
                    this@MainPageWebActivity, R.anim.alpha_out
                )
            )
            // #00000000 is fully transparent, so the dimmed container shows through wherever the
            // page draws nothing.
            findViewById<WebView>(R.id.webView).setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    override fun finish() {
        // Example: launched with index 3, finish returns result 2 with extra index 4; launched
        // without an index, it returns result 1 with no data.
        if (index == -1) {
            setResult(1)
        } else {
            val intent = Intent()
            intent.putExtra("index", index + 1)
            setResult(2, intent)
        }
        super.finish()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_main_page_web)
    }
    /**
     * Starts as true, and only setDialogCanClickBackClose changes it; while it is false, back
     * presses are ignored entirely.
     */
    private var isCanClose = true

    override fun onBackPressed() {
        if(isCanClose){
            super.onBackPressed()
        }
    }

    fun initHtmlInfo() {
        info = AppUtils.buildHtmlUserInfo("")
    }

    companion object {
        fun startActivity(context: Context, url: String?) {
            val intent = Intent(context, MainPageWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * Passing an index makes finish answer the caller's onActivityResult for requestCode with
         * result 2 and index + 1.
         */
        fun startActivityForResult(context: Activity, url: String?, index: Int, requestCode: Int) {
            val intent = Intent(context, MainPageWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("index", index)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initViews() {
        // These must be read before init, because init loads url at once.
        url = intent.getStringExtra("url")
        index = intent.getIntExtra("index", -1)
        LogUtil2.log("MainPageWebActivity" + url)
        initHtmlInfo()
        init()
    }

    override fun onReceive(action: String?, state: Int, data: Bundle?) {
        super.onReceive(action, state, data)
        // Calls the page's paySuccess function when the pay-success action arrives, the action
        // added in setBroadcastFilter.
        if (TextUtils.equals("action_web_pay_success", action) && findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).loadUrl("javascript:paySuccess()")
            ToastUtils2.showLongToast("支付成功")
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter) {
        super.setBroadcastFilter(intentFilter)
        intentFilter.addAction("action_web_pay_success")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<WebView>(R.id.webView) != null) {
            try {
                // Lets the page run closePageOfClient before the WebView is destroyed; any
                // exception here is caught and only printed.
                findViewById<WebView>(R.id.webView).loadUrl("javascript:closePageOfClient()")
                findViewById<WebView>(R.id.webView).destroy()
            } catch (e: Exception) {
                println("后台no kills")
            }
        }
    }
}
