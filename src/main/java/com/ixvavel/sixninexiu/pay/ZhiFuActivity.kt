/*
 * Runs the recharge screen. It loads tips and amount options from the server and lets the user
 * pick a fixed or custom amount and a payment channel. It then creates an order through
 * PayOrderManager and routes on the order type in the reply: the WeChat SDK, the Alipay SDK, the
 * UnionPay plug-in, or an H5 page in a WebView that hands app-scheme URLs to external apps.
 * Results come back through mHandler, onActivityResult, or onResume, which then polls the order
 * status, and a success refreshes the balance. datas, payItemType, payItemPosition and customMoney
 * decide the amount, while param and orderId hold the fields of the latest order reply.
 */
package com.ixvavel.sixninexiu.pay

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.adapter.ZhiFuAdapter
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.bean.Data
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ActivityCloser
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.config.AppConfig
import com.ixvavel.sixninexiu.config.GlobalConfig
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager
import com.ixvavel.sixninexiu.view.PayTypeItemView
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.unionpay.UPPayAssistEx
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import com.ixvavel.sixninexiu.common.util.StatusBarHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 支付页面
 */
class ZhiFuActivity : BaseActivity() {

    /**
     * Built by initKuaiFuPay, driven by kuaiFuWXPay for H5 order types, and destroyed in
     * onDestroy.
     */
    private var pay_webview: WebView? = null
    /**
     * Lets only the first payment-app URL of an order launch an external app; getOrderdate sets it
     * back to true for each new order.
     */
    private var isClikcPayBtn = true
    /**
     * Intent extra "num", or -1 when missing; a value of 1 or more makes initViews place an order
     * for that amount without user input.
     */
    private val chargeNum: Int by lazy { intent?.getIntExtra("num", -1) ?: -1 }
    /**
     * Passed unchanged to PayOrderManager.createOrderWithoutSubtype with every order.
     */
    private val chargeRid: Int by lazy { intent?.getIntExtra("rid", 0) ?: 0 }
    /**
     * When it is 1, the confirm tap and each balance refresh record extra statistics events.
     */
    private val source: Int by lazy { intent?.getIntExtra("source", 0) ?: 0 }
    /**
     * Screen width in pixels, or 0 without resources; it sizes the header, the banner, the grid
     * spacing and the two pay-type tiles.
     */
    internal val widthScreen: Int by lazy { resources?.displayMetrics?.widthPixels ?: 0 }

    /**
     * Same list instance the adapter was built with, so setData refills it in place and then calls
     * notifyDataSetChanged; its last entry is always the custom-input item once setData has run.
     */
    internal val datas: MutableList<Option> = mutableListOf()
    @JvmField
    internal var param: String? = null
    /**
     * Picks the order type in userPayConfirm; the WeChat and Alipay tiles set it, and so does
     * setPayViewType from GlobalConfig.
     */
    var payType = PAY_WECHAT//支付类型 0.微信 1.支付宝
    @JvmField
    internal var orderId: String? = null
    private val adapter = ZhiFuAdapter(datas, 0, true)
    /**
     * Together with payItemPosition and customMoney, this is read by userPayConfirm to resolve the
     * amount.
     */
    private var payItemType = 0//选择的充值金额 0.datas中的固定金额 1.自定义
    /**
     * Index into datas of the chosen fixed amount, or -1 after the custom entry is picked.
     */
    private var payItemPosition = 0
    /**
     * Written by userPayConfirm before each order; the delayed automatic order in initViews reads
     * whatever value it holds at that moment.
     */
    private var chargeType = 0
    private var customMoney: CharSequence? = null//自定义金额

    /**
     * Set when an H5 payment starts; onResume clears it and starts a status poll, so leaving for
     * the payment app and coming back triggers exactly one check.
     */
    private var isNoCallBackPay: Boolean = false // 页面返回后去判断充值成功
    /**
     * At most one loading dialog is kept; showOrDismissDialog dismisses the old one before
     * creating a new one.
     */
    private var dialog: Dialog? = null
    /**
     * Owns the polling started by checkOrder and checkOrderThird and stopped in checkOrderSuccess.
     */
    private val payUtil = PayOrderManager()
    private val mWXPayCallBack: WeChatPay.PayCallback = WeixinPayResultListener(this)

    @SuppressLint("HandlerLeak")
    @JvmField
    internal val mHandler = PayResultHandler2(this)

    /** Set while a UnionPay payment (type 114) is open, so a second order reply does not start another. */
    @JvmField
    internal var isUPPay = false


    /**
     * Added to the scroll offset in setTitleAlpha before it is compared with the content title's
     * top edge.
     */
    internal var titleMargin = 0

    /**
     * Shows a blocking "charging" dialog and starts polling through PayOrderManager with
     * ActivityOrderCheck; outcomes arrive on mHandler. It runs after the UnionPay plug-in returns.
     */
    fun checkOrder() {
        showOrDismissDialog(true, "正在充值……")
        payUtil.startPolling(ActivityOrderCheck(this), 5000, 1000, 20, mHandler)
    }

    /**
     * The success message is queued before polling stops, so the handler still gets it even though
     * no further poll result will follow.
     */
    fun checkOrderSuccess(type: Int) {
        Log.e("checkCount:  ", "checkOrderSuccess--")
        val message = mHandler.obtainMessage()
        message.what = 10001
        message.arg1 = type
        mHandler.sendMessage(message)
        //充值成功时，进行余额数据的更新
        notifyUserInfo()
        payUtil.stopPolling()
    }

    fun submitStatistics() {
        if (source == 1) {
            StatisticsUtil.recordEventWithLog("999087")
        }
    }

    /**
     * Records the statistics events, then asks PayOrderManager for fresh user data;
     * BalanceRefreshCallback receives the reply.
     */
    private fun notifyUserInfo() {
        submitStatistics()

        //主动查询个人信息
        StatisticsUtil.recordEventWithLog("999088")
        PayOrderManager.fetchUserInfo(
            AppGlobals.currentUser, BalanceRefreshCallback(this))

    }

    /**
     * Same flow as checkOrder but with ActivityOrderChecker and its own polling arguments;
     * onResume uses it after an H5 or external-app payment.
     */
    private fun checkOrderThird() {
        showOrDismissDialog(true, "正在查询充值状态……")
        payUtil.startPolling(
            ActivityOrderChecker(this),
            1000,
            1000,
            5,
            mHandler
        )
    }


    /****************************支付宝支付流程*************************************/
    fun aliPayTask() {
        StatisticsUtil.recordEventWithLog("999089")
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread and hands
        // its result string to the main thread through mHandler with what = 2.
        thread {
            // For order type 110, param holds the "sign" field of the order reply.
            val result = PayTask(this@ZhiFuActivity).pay(param, true)
            //发送消息  操作页面UI
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)


        }
    }

    /**
     * 微信支付任务
     */
    fun doPayWeixinTask(param: JSONObject) {
        StatisticsUtil.recordEventWithLog("999089")
        val appId = param.optString("appid")

        // An empty appid reports error 2 to the callback and skips SDK init and the network check.
        if (TextUtils.isEmpty(appId)) {
            mWXPayCallBack.onError(2)
        } else {
            WeChatPay.init(this@ZhiFuActivity, appId)
            val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE)
            val networkInfo =
                if (manager is ConnectivityManager) manager.activeNetworkInfo else null
            // The WeChat SDK is called only with an active, connected network; otherwise a dialog
            // offers to open the system settings.
            if (networkInfo != null && networkInfo.isConnected) {
                WeChatPay.getInstance().pay(param, mWXPayCallBack)
            } else {
                val dialog = AlertDialog.Builder(this, R.style.CustomBgTransparentDialog)
                dialog.setIcon(R.drawable.logo)
                dialog.setTitle("网络状态")
                dialog.setMessage("没有可用网络,是否进入设置面板")
                dialog.setPositiveButton("是", ZhiFuWirelessSettingsListener(this))
                dialog.setNegativeButton("否", NetworkErrorListener)
                dialog.create().show()
            }
        }
    }

    /**
     * 检测是否安装wx
     */
    private fun checkWxInstalled(): Boolean {
        // True when any installed activity can open the WeChat pay scheme;
        // shouldOverrideUrlLoading uses this before handing a URL to the app.
        val uri = Uri.parse("weixin://wap/pay?")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName =
            intent.resolveActivity(AppGlobals.appContext.packageManager)
        return componentName != null

    }

    /**
     * 检测是否安装ali
     */
    private fun checkAliPayInstalled(): Boolean {
        // Same resolve check as checkWxInstalled, for the Alipay scheme.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName =
            intent.resolveActivity(AppGlobals.appContext.packageManager)
        return componentName != null
    }

    /**
     * 关闭无网络提示弹窗
     */
    private object NetworkErrorListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Configures the WebView for H5 pay pages: JavaScript and DOM storage are on and caching is
     * off, so each order URL is fetched fresh.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {
        pay_webview = WebView(this)
        pay_webview?.visibility = View.VISIBLE
        pay_webview?.settings?.run {
            javaScriptEnabled = true//支持js
            setDefaultTextEncodingName("UTF-8")
            allowFileAccess = true
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setGeolocationEnabled(true)
        }
        pay_webview?.webViewClient = object : WebViewClient() {

            // Routes each navigation three ways: WebView-loadable URLs return false, matching
            // scheme URLs are launched as intents, and WeChat/Alipay pay URLs go to the installed
            // app once per order.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null) {
                    LogUtil2.debugWithTag("KuaiFu", "支付 url:$url")
                    // For URLs that are not WeChat or Alipay pay links, parseScheme decides: a
                    // match is parsed as an intent URI, while anything else returns false and
                    // loads in the WebView.
                    if (!url.startsWith("weixin://wap/pay?") && !url.startsWith("alipays://platformapi/startApp?")) {
                        return if (parseScheme(url)) {
                            try {
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                // Clearing component and selector and adding BROWSABLE limits the
                                // parsed intent to activities that accept browser links, whatever
                                // the URI itself names.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                startActivity(intent)
                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                    }

                    // After the first pay URL of this order has been handled, later ones return
                    // false and the WebView tries to load them itself.
                    if (!isClikcPayBtn) {
                        return false
                    }
                    isClikcPayBtn = false
                    if (url.startsWith("alipays://platformapi/startApp?")) {
                        if (!checkAliPayInstalled()) {
                            // Cleared so onResume does not poll for an order whose payment app
                            // never opened.
                            isNoCallBackPay = false
                            ToastUtil2.showToastInContext(
                                AppGlobals.appContext, "支付失败!支付宝未安装!")
                            return true
                        }
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        if (!checkWxInstalled()) {
                            isNoCallBackPay = false
                            ToastUtil2.showToastInContext(
                                AppGlobals.appContext, "支付失败!微信未安装!")
                            return true
                        }
                    }

                    // A plain VIEW intent on the pay URL opens the installed WeChat or Alipay app;
                    // returning true keeps the WebView from loading it.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url) // 此处填从快付或代理商获取到的微信或者支付宝H5支付链接
                    startActivity(intent)
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                LogUtil2.debugWithTag("KuaiFu", "onPageStarted url:$url")
                // The dialog shown here on each page start is dismissed by onPageFinished.
                showOrDismissDialog(true, "正在启动微信...")
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?,
                                            error: SslError?) {
                // Cancelling aborts any page load that has a certificate error.
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                showOrDismissDialog(false)
            }
        }
    }

    private fun parseScheme(url: String): Boolean {
        return url.contains("platformapi/startapp")
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains(
            "startapp")
    }

    /**快付跳转微信支付  直接使用定义好的WebView*/
    fun kuaiFuWXPay(payinfo: String, realChargeType: Int) {
        StatisticsUtil.recordEventWithLog("999089")
        isNoCallBackPay = true
        if (pay_webview == null) {
            initKuaiFuPay()
        }
        if (TextUtils.isEmpty(payinfo)) {
            ToastUtil2.showToastWithContext(this@ZhiFuActivity, "支付参数错误，请重新下单")
            return
        }
        // Types 153 and 179 load with an added Referer header; every other type loads the URL
        // without extra headers.
        if (realChargeType == 153) {
            val header = HashMap<String, String>()
            header["Referer"] = "https://v.xiaodutv.com"
            pay_webview?.loadUrl(payinfo, header)
        } else if (realChargeType == 179) {
            val header = HashMap<String, String>()
            header["Referer"] = "https://www.feihuo.com"
            pay_webview?.loadUrl(payinfo, header)
        } else if (realChargeType == 146) {
            pay_webview?.loadUrl(payinfo)
        } else {
            pay_webview?.loadUrl(payinfo)
        }
    }

    /** Starts the UnionPay plug-in with the transid in param; onActivityResult then checks the order. */
    fun doMobilePay() {
        // When the plug-in is missing, isUPPay is cleared so onActivityResult will not start an
        // order check for this attempt.
        if (UPPayAssistEx.startPay(this, null, null, param, PayOrderManager.DEFAULT_SUBTYPE) == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            isUPPay = false
            ToastUtil2.showToast("银联支付插件未安装")
        }
    }

    /**
     * The request code is not checked; isUPPay alone decides whether a result triggers checkOrder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the plug-in reports, only the server's order check decides the payment.
        if (isUPPay) {
            isUPPay = false
            checkOrder()
        }
    }

    /**
     * Fetches the page data; ZhiFuResultCallback receives the reply.
     */
    private fun getPayData() {
        SixNineClient.getInstance()
            .getAsync("https://pay.example/mobile/pay/getTips", null, ZhiFuResultCallback(
                this))
    }

    /**
     * 获取应用配置  家长模式下  不弹付费界面
     */
    private fun getRoomSystemMessage() {
        val urlUtils = "https://api.example/v2/common/appConf"
        val httpClient = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.put("channel", AppGlobals.deviceId)
        httpClient.getWithParams(urlUtils, params,
            object : RequestCallBack() {

                override fun onFailure(arg0: Int, arg1: Throwable?, arg2: String?) {
                }

                override fun onSuccess(arg0: Int, arg1: String?) {
                    if (arg1 != null) {
                        try {
                            LogUtil2.log("OnlineVideoSpeakActivity", arg1)
                            val respnse = JSONObject(arg1)
                            if (respnse.optInt("code") == 200) {
                                val dataJson = respnse.optJSONObject("data")
                                if (dataJson != null) {
                                    if (AppGlobals.currentUser != null
                                        && AppGlobals.currentUser?.family_module == 1) {
                                        //从dataJson中去数据
                                        val flag = dataJson.optInt("flag")
                                        if (flag == 1) {
                                            ToastUtil2.showToastWithContext(this@ZhiFuActivity, "您的账号处于家长模式下，不能充值")
                                            finish()
                                            return
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * Fades the title bar as the content title scrolls under it. The alpha is y / scrollRang,
     * clamped to 0 and 1 outside the range. For example, if scrollRang is 1000 and y is 250, the
     * views get alpha 0.25 and the background alpha is 63.
     */
    private fun setTitleAlpha() {
        //动态计算
        findViewById<ConstraintLayout>(R.id.constraintHead).post {
            //滚动到大于等于标题位置且小于顶部 为渐变 0.0f~1.0f
            val scrollY = findViewById<NestedScrollView>(R.id.nestedScrollView).scrollY
            val y = scrollY - findViewById<TextView>(R.id.tvContentTitle).top + titleMargin
            val scrollRang = dpToPx(this, (resources.displayMetrics.heightPixels * HEAD_SHORT_PERCENT).toInt())
                .toFloat()
            if (y > 0 && y < scrollRang) {
                val alpha = y / scrollRang
                findViewById<View>(R.id.viewBg).alpha = alpha
                findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                    Color.argb(255, 255, 0, 0))
                findViewById<RelativeLayout>(R.id.rlTitle).background.alpha = (alpha * 255).toInt()
                findViewById<TextView>(R.id.tvTitle).alpha = alpha
            } else if (y <= 0) {
                findViewById<View>(R.id.viewBg).alpha = 0f
                findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                    Color.argb(255, 255, 0, 0))
                findViewById<RelativeLayout>(R.id.rlTitle).background.alpha = 0
                findViewById<TextView>(R.id.tvTitle).alpha = 0f
            } else if (y >= scrollRang) {
                findViewById<View>(R.id.viewBg).alpha = 1f
                findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                    Color.argb(255, 255, 0, 0))
                findViewById<RelativeLayout>(R.id.rlTitle).background.alpha = 255
                findViewById<TextView>(R.id.tvTitle).alpha = 1f
            }
        }
        // The scroll listener is registered only on API 23 and above; older devices keep the state
        // set by the posted pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)
                .setOnScrollChangeListener { _: NestedScrollView?, _, scrollY, _, _ ->
                    val y = scrollY - findViewById<TextView>(R.id.tvContentTitle).top + titleMargin
                    val scrollRang =
                        dpToPx(this,(resources.displayMetrics.heightPixels * HEAD_SHORT_PERCENT).toInt())
                            .toFloat()

                    if (y > 0 && y < scrollRang) {
                        val alpha = y / scrollRang
                        findViewById<View>(R.id.viewBg).alpha = alpha
                        findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                            Color.argb(255, 255, 0, 0))
                        findViewById<RelativeLayout>(R.id.rlTitle).background.alpha =
                            (alpha * 255).toInt()
                        findViewById<TextView>(R.id.tvTitle).alpha = alpha
                    } else if (y <= 0) {
                        findViewById<View>(R.id.viewBg).alpha = 0f
                        findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                            Color.argb(255, 255, 0, 0))
                        findViewById<RelativeLayout>(R.id.rlTitle).background.alpha = 0
                        findViewById<TextView>(R.id.tvTitle).alpha = 0f
                    } else if (y >= scrollRang) {
                        findViewById<View>(R.id.viewBg).alpha = 1f
                        findViewById<RelativeLayout>(R.id.rlTitle).background = ColorDrawable(
                            Color.argb(255, 255, 0, 0))
                        findViewById<RelativeLayout>(R.id.rlTitle).background.alpha = 255
                        findViewById<TextView>(R.id.tvTitle).alpha = 1f
                    }
                }
        }
    }


    /**
     * Does nothing once the activity is finishing. A show request always replaces the current
     * dialog, and msg may be null.
     */
    fun showOrDismissDialog(show: Boolean, msg: String? = null) {
        if (isFinishing) {
            return
        }
        if (show) {
            dialog?.dismiss()
            dialog = AppUtils.createLoadingDialog(this, msg, true)
            dialog?.show()

        } else if (!show) {
            dialog?.dismiss()

        }
    }

    private fun showPhoneAuthDialog() {
        AccountIdentityDialog.showDialog(this, "9002")
    }

    /**头部banner：未充值（充值状态：0）展示广告banner，否则展示不带banner的头部背景*/
    internal fun setBanner(bannerTempDatas: List<Banner>?) {
        val imgDatas = bannerTempDatas?.mapNotNull {
            if (!TextUtils.isEmpty(it.banner)) {
                it
            } else {
                null
            }
        }?.toCollection(ArrayList())

        // The long header with the banner is used only when a user is logged in, has isCharge 0,
        // and the list is non-null, even if it is empty. Otherwise the short header is used. For
        // example, at 1080 px width the long header is 709 px tall and the short one 544 px.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.isCharge == 0 && imgDatas != null) {
            // Auto-play is enabled only when there is more than one image.
            if (imgDatas.size > 1) {
                findViewById<BGABanner>(R.id.bgaBanner).setAutoPlayAble(true)
            } else {
                findViewById<BGABanner>(R.id.bgaBanner).setAutoPlayAble(false)
            }
            findViewById<ConstraintLayout>(R.id.constraintHead).setBackgroundResource(
                R.drawable.bg_zhifu_top_long)  // 657

            findViewById<ConstraintLayout>(R.id.constraintHead).apply {
                (layoutParams).run {
                    width = widthScreen
                    height = (widthScreen * HEAD_LONG_PERCENT).toInt()
                }
                // Assigning layoutParams back makes the view pick up the changed size and request
                // a new layout.
                layoutParams = layoutParams
            }

            findViewById<BGABanner>(R.id.bgaBanner).apply {
                (layoutParams).run {
                    // For example, at 1080 px screen width the banner is 1010 px wide and 230 px
                    // tall (1010 × 0.228, truncated).
                    width = (widthScreen * HEAD_BANNER_WIDTH_PERCENT).toInt()
                    height = (width * HEAD_BANNER_SELF_PERCENT).toInt()
                }
                layoutParams = layoutParams
            }
            findViewById<BGABanner>(R.id.bgaBanner).setData(imgDatas, null)
            findViewById<BGABanner>(R.id.bgaBanner).setAdapter(BannerImageLoader(this))
            findViewById<BGABanner>(R.id.bgaBanner).setDelegate(BannerClickListener(this))
            findViewById<BGABanner>(R.id.bgaBanner).setVisibleOrGoneSafe(true)

        } else {
            findViewById<BGABanner>(R.id.bgaBanner).setVisibleOrGoneSafe(false)
            findViewById<ConstraintLayout>(R.id.constraintHead).setBackgroundResource(
                R.drawable.bg_zhifu_top_short)  // 504
            findViewById<ConstraintLayout>(R.id.constraintHead).apply {
                (layoutParams).run {
                    width = widthScreen
                    height = (widthScreen * HEAD_SHORT_PERCENT).toInt()
                }
                layoutParams = layoutParams
            }
        }
    }


    /** Shows the current user's balance after a user-info refresh. */
    fun getUserMoney() {
        // Shows "--" when there is no user or no money value.
        findViewById<TextView>(R.id.tvMoney).text = AppGlobals.currentUser?.money?.toString() ?: "--"
    }

    @SuppressLint("SetTextI18n")
    internal fun setData(data: Data) {
        findViewById<TextView>(R.id.tvInfoContent).text = data.tips//温馨提示
        findViewById<TextView>(R.id.tvMoney).text = data.user_info?.money ?: "--"//用户余额
        findViewById<TextView>(R.id.tvForbid).text = data.forbid_tip ?: "--"//禁用提示
        //是否与开启用户充值协议 如果显示 点击跳转
        findViewById<LinearLayout>(R.id.llPolicy).setVisibleOrGoneSafe(data.show_agreement == 1)

        //充值信息赋值
        data.options?.filter { TextUtils.equals(it.type, "index") }?.run {
            datas.clear()
            datas.addAll(this)
            // The default pick is the amount 100, otherwise index 2. For example, amounts [10, 30,
            // 50, 100, 500] select index 3, and [10, 50, 200, 500] select index 2 (200). The
            // confirm button shows the chosen amount.
            var position = 2
            val selectOption = datas.filter { it.amount == 100 }
            //初始化优先选择100元充值
            if (selectOption.isEmpty()) {
                if (datas.size >= 3) {
                    datas[2].selected = true
                    datas[2].default = true
                }
            } else {
                position = datas.indexOf(selectOption[0])
                selectOption[0].selected = true
                selectOption[0].default = true
            }
            payItemPosition = position
            //最后一项固定填充自定义输入项
            datas.add(Option(0, 0, "index", 1, false))
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
            findViewById<Button>(R.id.btConfirm).run {
                text = getString(R.string.zhifu_confirm, datas[position].amount)
            }
        }
        //充值协议 名字不为空 赋值显示
        data.agreement_name?.run {
            findViewById<TextView>(R.id.tvPolicy).text = "《$this》"
        }
        // The click listener is set even without an agreement name; missing fields are passed on
        // as empty strings.
        findViewById<TextView>(R.id.tvPolicy).setOnClickListener {
            //跳转加载协议 启动charge协议
            AdvertiseActivity.start(this@ZhiFuActivity, false, true, data.charge_agreement ?: "", data.agreement_name ?: "")
        }
    }

    /**
     * 充值成功占比类型 统计 埋点
     */
    private fun setStatisticsEvent(position: Int) {
        // Out-of-range positions return early. Amounts without a listed event code, such as the
        // custom entry's 0, record nothing.
        if (datas.isEmpty() || !(position in 0 until datas.size)) {
            return
        }
        when (datas[position].amount) {
            1000 -> {
                StatisticsUtil.recordEventWithLog("95006")
            }
            500 -> {
                StatisticsUtil.recordEventWithLog("95005")
            }
            100 -> {
                StatisticsUtil.recordEventWithLog("95003")
            }
            50 -> {
                StatisticsUtil.recordEventWithLog("95002")
            }
            10 -> {
                StatisticsUtil.recordEventWithLog("95001")
            }
            else -> {

            }
        }
    }


    /**
     * 用户点击确认充值
     */
    fun userPayConfirm() {
        StatisticsUtil.recordEventWithLog("95007")
        /**
         * 家长模式 显示弹窗（不弹付费界面）
         */
        if (AppGlobals.currentUser?.family_module == 1) {
            ParentsModleHintDialog(this).show()
            return
        }
        if (AppGlobals.currentUser == null) {
            return
        }

        if (source == 1) {
            StatisticsUtil.recordEventWithLog("999086")
        }


        var money = 0
        // A fixed amount is read only for indexes below the last entry, which is the custom one.
        // For the custom entry, the typed text is parsed instead.
        if (payItemType == 0 && payItemPosition >= 0 && payItemPosition < datas.size - 1) {
            money = datas[payItemPosition].amount
        } else if (payItemType == 1 && !TextUtils.isEmpty(customMoney)) {
            money = Integer.parseInt(customMoney.toString())
        }
        LogUtil2.log("ZhiFuActivity >> ", "确认支付 : $money")
        // The amount must be at least 10 and at most six digits: 999999 passes, while 1000000 and
        // 9 are rejected.
        if (money < 10) {
            ToastUtil2.showToastMessage("充值金额过低")
            return
        }
        if (money.toString().length > 6) {
            ToastUtil2.showToastMessage("充值金额过大")
            return
        }
        if (AppUtils.isDoubleClick()) {
            return
        }
        // A payType other than PAY_WECHAT or PAY_ALI leaves chargeType as it was.
        when (payType) {
            PAY_WECHAT -> {
                StatisticsUtil.recordEventWithLog("95101")

                chargeType = if (AppConfig.portB == 0) 126 else AppConfig.portB
                chargeType = 153
            }
            PAY_ALI -> {
                StatisticsUtil.recordEventWithLog("95102")
                chargeType = if (AppConfig.portA == 0) 110 else AppConfig.portA
                chargeType = 155
            }
        }
        getOrderdate(money, chargeType)

    }

    /**
     * 生成订单
     */
    private fun getOrderdate(money: Int, type: Int) {
        // Re-arms the single-launch gate so this order's first pay URL can open an external app.
        isClikcPayBtn = true
        showOrDismissDialog(true, "请稍候...")
        // The requested type goes to PayOrderCallback along with this activity.
        PayOrderManager.createOrderWithoutSubtype(money.toString(), type.toString(), AppGlobals.currentUser,
            chargeRid, applicationContext, PayOrderCallback(this, type))
    }

    /**生成订单结果*/
    internal fun generateOrderResult(type: Int, result: String) {
        LogUtil2.log("generateOrderResult : ", "type : $type , result : $result")
        try {
            val json = JSONObject(result)
            val code = json.optString("code")
            val message = json.optString("message")
            if (TextUtils.equals(code, "200")) {
                //接收服务器返回的订单支付数据
                val dataJson = json.optJSONObject("data")
                orderId = dataJson?.optString("orderid")
                // A type in the reply takes precedence; a missing one (-1) falls back to the
                // requested type.
                var realChargeType = dataJson?.optInt("type", -1) ?: -1
                if (realChargeType == -1) realChargeType = type
                LogUtil2.debug("pay type  = $realChargeType")
                // param and orderId are stored before any flow starts, so later checks in onResume
                // and onActivityResult can see them. Types not listed in the when below store them
                // but start nothing.
                param = if (realChargeType == 110) {
                    dataJson?.optString("sign")
                } else {
                    dataJson?.optString("transid")
                }
                when (realChargeType) {
                    126, 181 -> {
                        val params = dataJson?.optJSONObject("params")
                        if (params != null) {
                            doPayWeixinTask(params)
                        }
                    }
                    110 -> {
                        aliPayTask()
                    }
                    155, 153, 179, 178, 145, 146 -> {
                        //webView加载H5
                        val payUrl = dataJson?.optString("url")
                        if (payUrl != null) {
                            kuaiFuWXPay(payUrl, realChargeType)
                        }
                    }
                }
            } else {
                if (TextUtils.equals(code, "4001")) {
                    ToastUtil2.showToast("第三方生成订单失败")
                } else if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003")) {
                    AccountIdentityDialog.showDialog(this, code, message)
                } else {
                    ToastUtil2.showToast(message)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun setStatusBar() {
        StatusBarHelper.setTransparentForView(this, null)
    }

    /**
     * Reads the platform's "status_bar_height" dimension; initViews uses it as the title bar's top
     * margin under the transparent status bar.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        return context.resources
            .getDimensionPixelSize(resourceId)
    }

    private fun getStatusBarHeight(): Int {
        return getStatusBarHeight(this)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_zhifu)
    }

    /**
     * Spacing for the three-column amount grid. With padding = widthScreen × 0.0125 (13 px at
     * 1080), column 0 gets a right inset of 6 and column 1 a left inset of 13. Column 2 gets a
     * right inset of 6 and a left inset of (13 − 8 dp in px) / 2, e.g. −5 if 8 dp is 24 px.
     */
    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
            //左右padding、间距总和为分以上数值，根据left与right传递padding值
            val padding = (widthScreen * ITEM_PERCENT).toInt()
            when (itemPosition % 3) {
                1 -> {
                    outRect.left = padding
                }
                2 -> {
                    outRect.right = padding shr 1
                    outRect.left = ((padding - dpToPx(view.context, 8)) / 2.0).toInt()
                }
                0 -> {
                    outRect.right = padding / 2
                }
                else -> {
                    outRect.left = padding
                }
            }
        }
    }


    /**
     * A firstPayType of 1 shows the two-item pay selector, preselects the first option, and lets
     * each item switch payType to its GlobalConfig value. Any other value shows the other layout.
     */
    fun setPayViewType() {
        payType = GlobalConfig.firstPayType
        if (payType == 1) {
            findViewById<LinearLayout>(R.id.no_activity_layout).setVisibleOrGone(false)
            findViewById<LinearLayout>(R.id.activity_layout).setVisibleOrGone(true)
            findViewById<PayTypeItemView>(R.id.rl_one).setPayType(GlobalConfig.firstPayType, false)
            findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(true)
            findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(false)
            findViewById<PayTypeItemView>(R.id.rl_two).setPayType(GlobalConfig.secondPayType, false)
            findViewById<PayTypeItemView>(R.id.rl_one).setOnClickListener {
                payType = GlobalConfig.firstPayType
                findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(true)
                findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(false)
            }
            findViewById<PayTypeItemView>(R.id.rl_two).setOnClickListener {
                payType = GlobalConfig.secondPayType
                findViewById<PayTypeItemView>(R.id.rl_one).setPaySelect(false)
                findViewById<PayTypeItemView>(R.id.rl_two).setPaySelect(true)
            }
        } else {
            findViewById<LinearLayout>(R.id.activity_layout).setVisibleOrGone(false)
            findViewById<LinearLayout>(R.id.no_activity_layout).setVisibleOrGone(true)
        }
    }


    /**
     * Sets up the title margin, the amount grid and its listeners, the title fade, and the
     * pay-type tiles. It then prepares the WebView, starts the family-mode check, and may schedule
     * an automatic order.
     */
    override fun initViews() {
        StatisticsUtil.recordEventWithLog("95008")
        //标题栏动态添加间距
        findViewById<RelativeLayout>(R.id.rlTitle).run {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = getStatusBarHeight()
            layoutParams = params

        }

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.zhifu_title)


        //充值recyclerView
        findViewById<RecyclerView>(R.id.recy).run {
            layoutManager = GridLayoutManager(this@ZhiFuActivity, 3)
            addItemDecoration(decoration)
            adapter = this@ZhiFuActivity.adapter
        }

        // Updates the confirm button as the user types; an empty custom input shows the
        // custom-amount prompt.
        adapter.inputListener = {
            LogUtil2.log("ZhiFuActivity >> ", "自定义金额 : $it")
            customMoney = it
            if (!TextUtils.isEmpty(customMoney)) {
                findViewById<Button>(R.id.btConfirm).run {
                    text = getString(R.string.zhifu_confirm, Integer.parseInt(customMoney.toString()))
                }

            } else {
                findViewById<Button>(R.id.btConfirm).run {
                    text = getString(R.string.zhifu_confirm_custom)
                }
            }
        }

        setTitleAlpha()

        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).run {
            val params = layoutParams
            // Each tile is half of the screen width minus 32 dp, with height 0.256 × width. For
            // example, if 32 dp is 96 px on a 1080 px screen, tiles are 492 × 125.
            params.width = (widthScreen - dpToPx(this@ZhiFuActivity, 32)) / 2
            params.height = (params.width * 0.256).toInt()
            layoutParams = params
        }

        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).run {
            val params = layoutParams
            params.width = (widthScreen - dpToPx(this@ZhiFuActivity, 32)) / 2
            params.height = (params.width * 0.256).toInt()
            layoutParams = params
        }
        // WeChat starts selected, matching payType's initial PAY_WECHAT value.
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).run {
            setPayType(PAY_WECHAT).setSelectedState(true)
        }
        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).run {
            setPayType(PAY_ALI)
        }

        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).setOnClickListener {
            payType = PAY_WECHAT
            (it as ZhiFuItemTypeView).setSelectedState(true)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).setSelectedState(false)
        }

        findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli).setOnClickListener {
            payType = PAY_ALI
            (it as ZhiFuItemTypeView).setSelectedState(true)
            findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat).setSelectedState(false)
        }

        // Marks only pos as selected and resets any custom input. Type 1 means the custom entry:
        // the position becomes -1 and the button text changes to the custom prompt.
        adapter.selectListener = { pos, type ->
            try {
                datas.forEach {
                    it.selected = false
                }
                datas[pos].selected = true
                adapter.notifyDataSetChanged()
                customMoney = null
                payItemType = type
                setStatisticsEvent(pos)
                if (type == 1) {
                    payItemPosition = -1
                    findViewById<Button>(R.id.btConfirm).post {
                        findViewById<Button>(R.id.btConfirm).text = getString(R.string.zhifu_confirm_custom)
                    }
                } else {
                    payItemPosition = pos
                    findViewById<Button>(R.id.btConfirm).post {
                        findViewById<Button>(R.id.btConfirm).text =
                            getString(R.string.zhifu_confirm, datas[pos].amount)
                    }
                }
            } catch (e: Exception) {

            }

        }

        findViewById<Button>(R.id.btConfirm).setOnClickListener {
            userPayConfirm()

        }
        // Builds the WebView up front so the first H5 order does not have to create it.
        initKuaiFuPay()
        getRoomSystemMessage()
        // The automatic order is posted through mHandler, so onBackPressed's
        // removeCallbacksAndMessages cancels it if the user leaves within 800 ms.
        if (chargeNum >= 1) {
            mHandler.postDelayed({
                getOrderdate(chargeNum, chargeType)
            }, 800)
        }
    }

    override fun registerReceiver(): Boolean {
        return true
    }


    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Adds the new-user pay success action, which onReceive handles.
        filter?.run {
            addAction("action_new_user_pay_success_event")
        }
    }

    override fun onResume() {
        super.onResume()
        //充值页
        NewUserGiftAnimManager.giftStage = 3
        // A status check needs an order id, a logged-in user, and an H5 flow in progress.
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null) {
            if (isNoCallBackPay) {
                isNoCallBackPay = false
                checkOrderThird() //检查是否支付成功
            }
        }


        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        pay_webview?.destroy()
    }

    /**
     * Clears pending handler messages and delayed tasks, including the automatic order, before
     * leaving.
     */
    override fun onBackPressed() {
        mHandler.removeCallbacksAndMessages(null)
        super.onBackPressed()

    }

    /**
     * The close action finishes the screen through ActivityCloser. The new-user success action
     * hides the banner, then either shows the result dialog and refreshes the balance (stage 3) or
     * finishes.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when (action) {
            "action_colose_tranclucent_pay_activity" -> {
                ActivityCloser.close(this@ZhiFuActivity)
            }
            "action_new_user_pay_success_event" -> {
                //判断显示方式
                findViewById<BGABanner>(R.id.bgaBanner).setVisibleOrGoneSafe(false)
                if (NewUserGiftAnimManager.giftStage == 3) {
                    //新用户支付成功 弹窗显示
                    val playSuccessBean =
                        (if (bundle != null) bundle.getSerializable("new_user_pay_result_data") else null) as? NewUserPaySuccessBean
                    playSuccessBean?.run {
                        NewUserPayResultDialog(this@ZhiFuActivity, this, null).show()
                    }
                    notifyUserInfo()
                } else {
                    finish()
                }
            }
            else -> {
            }

        }
    }

    override fun initDatas() {
        getPayData()
    }

    /**
     * Starts a new instance of this screen and finishes the current one, so views are rebuilt for
     * the new configuration; any selection and order state here are dropped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        start(this)
        if (!isFinishing)
            finish()
    }

    override fun initEvents() {
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.llList).setOnClickListener {
            StatisticsUtil.recordEventWithLog("95010")
            startActivity(
                Intent(AppGlobals.appContext, ChargeRecordActivity::class.java))
        }
    }

    companion object {
        const val Tag = "ZhiFuActivity >> "
        /**
         * 微信支付
         */
        const val PAY_WECHAT = 0
        /**
         * 支付宝支付
         */
        const val PAY_ALI = 1

        /**
         * banner 长短状态 百分比
         */
        const val HEAD_LONG_PERCENT = 0.657
        /**
         * Header heights as fractions of screen width. HEAD_SHORT_PERCENT also sets the fade range
         * in setTitleAlpha, where it is applied to the screen height.
         */
        const val HEAD_SHORT_PERCENT = 0.504
        const val HEAD_BANNER_WIDTH_PERCENT = 0.936
        const val HEAD_BANNER_SELF_PERCENT = 0.228
        /**充值金额 item宽度百分比*/
        const val ITEM_PERCENT = 0.0125

        /**
         * Sends no extras, so chargeNum is -1 and no automatic order is placed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ZhiFuActivity::class.java))
        }


    }
}
