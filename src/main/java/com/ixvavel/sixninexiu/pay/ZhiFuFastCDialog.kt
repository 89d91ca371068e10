/*
 * Runs a recharge screen where the user picks an amount and a wallet, then pays through the Alipay
 * SDK, the WeChat SDK or a hidden WebView that hands off to a wallet app. userPayConfirm checks
 * the amount and calls getOrderdate, and generateOrderResult reads the server's order reply and
 * sends it down one of these three paths by charge type. The Alipay result comes back to mHandler
 * as message 2. After a WebView payment, onResume starts order polling. checkOrderSuccess sends
 * message 10001, refreshes the balance, stops polling and reports code 200 to the static dismiss
 * listener.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.AppGlobals
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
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
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.config.AppConfig
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

import java.lang.ref.SoftReference

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.dialog_zhifu_fast.*

import org.json.JSONException
import org.json.JSONObject

/**
 * An activity shown as a dialog. The view fields come from the synthetic import of
 * dialog_zhifu_fast, so they are only usable after setContentView has run.
 */
class ZhiFuFastCDialog : BaseActivity() {

    /**
     * userPayConfirm reads this to choose the charge type. Any value other than 0 or 1 leaves
     * chargeType at its previous value.
     */
    var payType = 0 //  0未微信  1支付宝
    private val datas: MutableList<Option> = ArrayList()
    /**
     * The adapter shares the datas list itself, so every change to datas needs
     * notifyDataSetChanged before the grid shows it.
     */
    private val adapter = ZhiFuAdapter(datas, 0)
    /**
     * Holds at most one loading dialog; showOrDismissDialog closes the old one before it creates a
     * new one.
     */
    private var dialog: Dialog? = null
    /**
     * Owns the order polling that checkOrder and checkOrderThird start; checkOrderSuccess stops
     * it.
     */
    private val payUtil = PayOrderManager()
    private var chargeType = 0
    /**
     * Is -1 when the extra is missing. A value of 1 or more makes initViews post
     * CheckOrderRunnable after 800 ms.
     */
    val chargeNum by lazy { intent?.getIntExtra("num", -1) ?: -1 }
    /**
     * Set from the "orderid" of a successful order reply. onResume only polls when this is not
     * empty.
     */
    internal var orderId: String? = null
    /**
     * Holds "sign" for charge type 110 and "transid" for every other type. aliPayTask passes it to
     * PayTask.
     */
    private var param: String? = null
    /**
     * Sent with every order request as the room id; it is 0 when the extra is missing.
     */
    private val chargeRid by lazy { intent?.getIntExtra("rid", 0) ?: 0 }

    /**
     * 记录用户充值的金额  , 在首冲后，显示首冲特惠金额
     */
    val disMoney by lazy { intent?.getLongExtra("disMoney", -1L) ?: -1L }

    /**
     * 是否是从主播充值引导进入礼物充值
     */
    val isChargeGuide by lazy { intent?.getBooleanExtra("isChargeGuide", false) ?: false }

    /**
     * When this is 1, userPayConfirm and notifyUserInfo record one extra statistics event each.
     */
    private val source by lazy { intent?.getIntExtra("source", 0) ?: 0 }
    /**
     * Filled by the adapter's input listener; the shown code reads it only for the confirm button
     * label.
     */
    private var customMoney: CharSequence? = null
    /**
     * Built by initKuaiFuPay, rebuilt by kuaiFuWXPay if null, and destroyed in onDestroy.
     */
    private var pay_webview: WebView? = null
    /**
     * Index into datas for the chosen option. userPayConfirm checks it is in range before reading
     * the amount.
     */
    private var payItemPosition = 0

    /**
     * Falls back to 0 when resources are missing; setBanner uses it to size the banner.
     */
    val widthScreen by lazy { resources?.displayMetrics?.widthPixels ?: 0 }
    private var money: Long = 0
    private var payItemType = 0

    /**
     * Set when a WebView payment starts. On the next onResume it triggers one poll and is reset.
     * It is cleared when the wallet app is missing, so no poll runs.
     */
    private var isNoCallBackPay = false


    /**
     * 是否是点击支付按钮
     */
    private var isClikcPayBtn = true

    /**
     * Passed to WeChatPay for the WeChat SDK result. doPayWeixinTask also calls onError(2) on it
     * when the reply has no appid.
     */
    private val mWXPayCallBack = PayResultCallback(this);


    /**
     * Receives message 2 (Alipay result) and 10001 (order success) and is passed to the polling.
     * onBackPressed clears it.
     */
    @SuppressLint("HandlerLeak")
    internal val mHandler = FastPayHandler(this);

    /**
     * 查询订单是否完成充值
     */
    private fun checkOrderThird() {
        // Used after the user comes back from a WebView wallet hand-off. It uses
        // FastDialogOrderCallback and different polling arguments from checkOrder.
        showOrDismissDialog(true, "正在查询充值状态……")
        payUtil.startPolling(FastDialogOrderCallback(this), 1000, 1000, 5, mHandler)
    }

    /**
     * 阿里支付
     */
    private fun aliPayTask() {
        StatisticsUtil.recordEventWithLog("999089")
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread. Its result
        // goes back to the main thread as message 2.
        thread {
            val payResult = PayTask(this).pay(param, true)
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = payResult
            mHandler.sendMessage(msg)
        }
    }


    private fun checkAliPayInstalled(): Boolean {
        // True when some installed activity can handle the alipays scheme. When false, the WebView
        // shows a toast instead of starting an activity that cannot be resolved.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val aliPayIntent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = aliPayIntent.resolveActivity(AppGlobals.appContext.packageManager)
        return componentName != null
    }

    /**
     * 检查微信是否已安装
     */
    private fun checkWxInstalled(): Boolean {
        // Same resolve check as checkAliPayInstalled, but for the weixin payment scheme.
        val uri = Uri.parse("weixin://wap/pay?")
        val aliPayIntent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = aliPayIntent.resolveActivity(AppGlobals.appContext.packageManager)
        return componentName != null
    }


    /**
     * 检查单笔订单
     * 查询订单充值结果
     */
    fun checkOrder() {
        showOrDismissDialog(true, "正在充值……")
        // The polling for the order flow started from initViews. It uses FastPayOrderChecker with
        // its own interval and retry arguments.
        payUtil.startPolling(FastPayOrderChecker(this), 5000, 1000, 20, mHandler)
    }

    /**
     * 显示或隐藏dialog
     */
    internal fun showOrDismissDialog(show: Boolean, dialogMsg: String? = null) {
        // No dialog is shown or dismissed once the activity is finishing. Each show closes the
        // earlier dialog and creates a new one.
        if (isFinishing) return
        // Once the activity is finishing, the early return above means a late poll or page
        // callback cannot show a dialog on a dead window.
        if (show) {
            dialog?.dismiss()
            dialog = AppUtils.createLoadingDialog(this, dialogMsg, true)
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * 充值成功 ,,, 查询用户金币变化
     */
    internal fun checkOrderSuccess(firstchargeType: Int) {
        Log.e("checkCount:  ", "checkOrderSuccess--")
        // Sends message 10001 with the first-charge type in arg1, so the handler can react to this
        // kind of success.
        mHandler.obtainMessage().apply {
            what = 10001
            arg1 = firstchargeType
        }.let { mHandler.sendMessage(it) }
        notifyUserInfo()
        // Stops polling once success is known, so later ticks do not report it again. The listener
        // only hears 200 if it also implements BasePayResultCallback.
        payUtil.stopPolling()
        (onZhiFuFastDialogDismissListener?.get() as? BasePayResultCallback)?.onPayResult(200)
    }

    private fun getMoney(): Long {
        val currUser = AppGlobals.currentUser
        // Returns 0 when no user is logged in.
        return currUser?.money ?: 0
    }


    /**
     * 获取 充值图标显示信息
     */
    private fun getPayData() {
        // The reply is handled by ZhiFuResponseHandler with this activity.
        SixNineClient.getInstance().getAsync("https://pay.example/mobile/pay/getTips", null, ZhiFuResponseHandler(this))
    }

    /**
     * 获取房间公告
     */
    private fun getRoomSystemMessage() {
        val client = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.put("channel", AppGlobals.deviceId)
        // Sends the device id as "channel"; FastPayConfigCallback handles the reply.
        client.getWithParams("https://api.example/v2/common/appConf", params, FastPayConfigCallback(this))
    }

    private fun showPhoneAuthDialog() {
        // Uses the same code "9002" that generateOrderResult passes on for identity checks.
        AccountIdentityDialog.showDialog(this, "9002");
    }


    /**
     * 支付宝和快付宝充值  获取订单信息
     */
    fun getOrderdate(money: Int, type: Int) {
        // Re-arms the WebView guard before each new order, so the new order's wallet redirect can
        // open the wallet.
        isClikcPayBtn = true
        showOrDismissDialog(true, "请稍候...")
        // Amount and type are sent as strings. FastDialogRequestCallback keeps type for the reply
        // handling.
        PayOrderManager.createOrderWithoutSubtype(money.toString(), type.toString(), AppGlobals.currentUser, chargeRid, applicationContext, FastDialogRequestCallback(this, type))
    }

    /**
     * 支付宝,微信,快付  获取订单号, 参数生成结果
     */
    internal fun generateOrderResult(realChargeType: Int, respString: String) {
        LogUtil2.log("generateOrderResult : ", "type : $realChargeType , result : $respString");
        try {
            val mobjectData = JSONObject(respString)
            val code = mobjectData.optString("code")
            val message = mobjectData.optString("message")
            // Only code "200" counts as success. Codes 4001, 9002/9003 and any others each get
            // their own message below.
            if (TextUtils.equals(code, "200")) {
                val data = mobjectData.optJSONObject("data")
                this.orderId = data?.optString("orderid")
                // The type in the reply wins; the requested type is used only when the reply has
                // none. Example: no "type" and a request of 153 gives 153, which goes to
                // kuaiFuWXPay.
                var mChargeType = data?.optInt("type", -1) ?: -1
                if (mChargeType == -1) {
                     mChargeType = realChargeType;
                }
                LogUtil2.print("pay type  = $mChargeType")
                this.param = if (mChargeType != 110) data?.optString("transid") else data?.optString("sign")
                // A type not listed here starts no payment.
                when (mChargeType) {
                    110 -> aliPayTask()

                    // These types go through the WeChat SDK, using the "params" object from the
                    // reply.
                    126, 181 -> {
                        val params = data?.optJSONObject("params")
                        params?.let { doPayWeixinTask(it) }
                    }

                    // These types load the reply's "url" in the WebView, which then hands off to a
                    // wallet app.
                    153, 155, 146, 179, 178, 145 -> {
                        val payinfo = data?.optString("url")
                        payinfo?.let {
                            kuaiFuWXPay(it, mChargeType)
                        }
                    }
                }
            } else if (TextUtils.equals(code, "4001")) {
                ToastUtils.showToast("第三方生成订单失败")
            } else if (TextUtils.equals(code, "9002") || TextUtils.equals(code, "9003")) {
                // Shows the identity dialog with the server's own code and message.
                AccountIdentityDialog.showDialog(this, code, message)

            } else {
                ToastUtils.showToast(message)
            }

        } catch (e: JSONException) {
            // A reply that is not valid JSON is only logged, and no toast is shown.
            e.printStackTrace()
        }

    }

    /**
     * 微信充值 ,发送订单
     */
    private fun doPayWeixinTask(params: JSONObject) {
        StatisticsUtil.recordEventWithLog("999089")
        val payWeChatId = params.optString("appid")
        // With no appid the SDK is not initialised, and the error goes to the same callback the
        // SDK result would use.
        if (TextUtils.isEmpty(payWeChatId)) {
            mWXPayCallBack.onError(2)
            return
        }
        WeChatPay.init(this,  payWeChatId )
        // 判断是否有可用网络
        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE)
        val con = if (connManager is ConnectivityManager) connManager else null
        val networkInfo = con?.activeNetworkInfo
        // Pays only with an active, connected network. Otherwise it offers to open the wireless
        // settings.
        if (networkInfo != null && networkInfo.isConnected) {
            WeChatPay.getInstance().pay(params, mWXPayCallBack)
        } else {
            val networkTipsDialog = AlertDialog.Builder(this, R.style.CustomBgTransparentDialog)
            networkTipsDialog.setIcon(R.drawable.logo)
            networkTipsDialog.setTitle("网络状态")
            networkTipsDialog.setMessage("没有可用网络,是否进入设置面板")
            networkTipsDialog.setPositiveButton("是", OpenWirelessSettingsListener(this))
            networkTipsDialog.setNegativeButton("否", ZhiFuFastNetworkErrorListener.INSTANCE)
            networkTipsDialog.create().show()
        }

    }

    private fun notifyUserInfo() {
        if (source == 1) {
            StatisticsUtil.recordEventWithLog("999087")
        }
        if (NewUserGiftAnimManager.isAnimPaused) {
            StatisticsUtil.recordEventWithLog("999183")
        }
        StatisticsUtil.recordEventWithLog("999088")
        StatisticsUtil.recordEventWithLog("999092")
        // The balance before the refresh, or -1 with no user, is passed to BalanceUpdateCallback
        // together with the refreshed user info.
        val oldPayRmb = AppGlobals.currentUser?.money ?: -1L
        PayOrderManager.fetchUserInfo(AppGlobals.currentUser, BalanceUpdateCallback(this, oldPayRmb))
    }

    /**
     * 快付
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {
        // Runs JavaScript, DOM storage, file access and geolocation with no cache, so each payment
        // page loads fresh.
        pay_webview = WebView(this)
        pay_webview?.visibility = View.VISIBLE
        pay_webview?.settings?.run {
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            setGeolocationEnabled(true)
        }
        pay_webview?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Every page that finishes closes the loading dialog. Every page that starts,
                // below, opens it again.
                showOrDismissDialog(false)
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {

                LogUtil2.printWithTag("KuaiFu", "onPageStarted url:$url")
                showOrDismissDialog(true, "正在启动微信...")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时不继续加载
                handler?.cancel();
            }

            // Returning true means this code handled the URL and the WebView must not load it.
            // Returning false lets the WebView load it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false
                LogUtil2.printWithTag("KuaiFu", "支付 url:$url")

                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                    // Later wallet redirects for the same order fall through to the WebView.
                    if (!isClikcPayBtn) return false
                    isClikcPayBtn = false
                    if(url.startsWith("alipays://platformapi/startApp?")){
                        if (!checkAliPayInstalled()) {
                            // No wallet was opened, so onResume must not poll.
                            isNoCallBackPay = false
                            ToastUtils.showToastInContext(AppGlobals.appContext, "支付失败!支付宝未安装!")
                            return true
                        }
                    }else if(url.startsWith("weixin://wap/pay?")){
                        if( !checkWxInstalled()){
                            isNoCallBackPay = false
                            ToastUtils.showToastInContext(AppGlobals.appContext, "支付失败!微信未安装!")
                            return true
                        }
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                } else if (parseScheme(url)) {
                    // intent: URIs are parsed, limited to the BROWSABLE category, and have their
                    // explicit component and selector removed before they are started. A parse or
                    // start failure returns false.
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }

                }
                return false
            }
        }

    }

    /**
     * 判断url是否需要转换为intent打开
     */
    private fun parseScheme(url: String): Boolean {
        // True when the URL contains "platformapi/startapp". Above API 23 it is also true when
        // both "platformapi" and "startapp" appear anywhere in it. The check is case-sensitive.
        return if (url.contains("platformapi/startapp") || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
            true
        } else false
    }

    /**
     * 开始快付微信充值
     */
    private fun kuaiFuWXPay(payinfo: String, realChargeType: Int) {
        StatisticsUtil.recordEventWithLog("999089")
        // Set before the URL is checked, so onResume polls when the user comes back from the
        // wallet.
        isNoCallBackPay = true
        if (pay_webview == null) {
            initKuaiFuPay()
        }

        if (TextUtils.isEmpty(payinfo)) {
            ToastUtils.showToastWithContext(this, "支付参数错误，请重新下单")
            return

        }

        // Types 179 and 153 load the URL with an added Referer header; all other types load it
        // plainly.
        when (realChargeType) {
            146 -> pay_webview?.loadUrl(payinfo)
            179 -> {
                val extra = mutableMapOf<String, String>()
                extra["Referer"] = "https://www.feihuo.com"
                pay_webview?.loadUrl(payinfo, extra)
            }
            153 -> {
                val header = mutableMapOf<String, String>()
                header["Referer"] = "https://v.xiaodutv.com"
                pay_webview?.loadUrl(payinfo, header)
            }
            else -> pay_webview?.loadUrl(payinfo)
        }

    }

    /**
     * 设置充值特惠banner
     */
    fun setBanner(bannerTempDatas: List<Banner>?) {
        // Keeps only banners with a non-empty alert_banner. A null list stays null and the banner
        // is hidden.
        val bannerDatas = if (bannerTempDatas == null) null else ArrayList<Banner>().apply {
            bannerTempDatas.forEach {
                if (!TextUtils.isEmpty(it.alert_banner)) this.add(it)
            }
        }
        // The banner shows only when isCharge is 0. Its height is 16.54% of the screen width, so a
        // 1080 px width gives 178 px.
        val hadCharge = AppGlobals.currentUser?.isCharge == 0
        if (hadCharge && bannerDatas != null) {
            findViewById<BGABanner>(R.id.ivBanner).run {
                layoutParams = layoutParams.apply {
                    this.width = widthScreen
                    this.height = (widthScreen * 0.1654).toInt()
                }
            }
            ivBanner.setData(bannerDatas, null)
            ivBanner.setAdapter(ZhiFuFastBannerImageLoader(this))
            ivBanner.setDelegate(ZhiFuFastBannerClickListener(this))

            ivBanner.setVisibleOrGoneSafe(true)
        } else {
            ivBanner.setVisibleOrGoneSafe(false)
        }
    }

    var isActivityOk = false


    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: Data) {
        // The default is the first option with amount 100, or index 2 when there is none and at
        // least 3 options. Example: amounts 10, 50, 100, 500 give index 2.
        if (data.options != null) {
            datas.clear()
            datas.addAll(data.options!!)
            var canSelectPosition = 2
            val hotList = ArrayList<Option>()
            datas.forEach {
                if (it.amount == 100) {
                    hotList.add(it)
                }
            }

            if (hotList.isEmpty()) {
                if (datas.size >= 3) {
                    datas[canSelectPosition].selected = true
                    datas[canSelectPosition].isDefault = true
                }
            } else {
                canSelectPosition = datas.indexOf(hotList[0])
                hotList[0].selected = true
                hotList[0].isDefault = true
            }
            payItemPosition = canSelectPosition
            adapter.selectedIndex = payItemPosition
            adapter.notifyDataSetChanged()
            findViewById<Button>(R.id.btConfirm).run {
                text = getString(R.string.zhifu_confirm, datas[payItemPosition].amount)
            }
        }
        // A discount amount overrides the default pick. Without one, the three discount labels are
        // hidden.
        if (disMoney != -1L) {
            chosePayItemFirst(disMoney)
        } else {
            findViewById<TextView>(R.id.tv2).setVisibleOrGoneSafe(false)
            findViewById<TextView>(R.id.tvDis).setVisibleOrGoneSafe(false)
            findViewById<TextView>(R.id.tv4).setVisibleOrGoneSafe(false)
        }
    }


    /**
     * 充值统计
     */
    private fun setStatisticsEvent(pos: Int) {
        // Ignores an empty list or an index out of range. Only these five amounts record an event.
        if (datas.isNullOrEmpty() || pos < 0 || pos >= datas.size) return

        when (datas[pos].amount) {
            10 -> StatisticsUtil.recordEventWithLog("95001")
            50 -> StatisticsUtil.recordEventWithLog("95002")
            100 -> StatisticsUtil.recordEventWithLog("95003")
            500 -> StatisticsUtil.recordEventWithLog("95005")
            1000 -> StatisticsUtil.recordEventWithLog("95006")
        }
    }

    /**
     * 选中充值项
     */
    private fun chosePayItem(pos: Int) {

        // An index out of range is ignored. Otherwise every flag is cleared, so exactly one option
        // is selected.
        if (pos < 0 || pos >= datas.size) return

        payItemPosition = pos
        datas.forEach { it.selected = false }
        datas[pos].selected = true
        adapter.notifyDataSetChanged()
        findViewById<Button>(R.id.btConfirm).run {
            text = getString(R.string.zhifu_confirm, datas[pos].amount)
        }
        setStatisticsEvent(pos)
    }

    override fun setContentView() {
        setContentView(R.layout.dialog_zhifu_fast)
    }

    override fun initDatas() {
        getPayData()
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Adds the new-user payment success action, which onReceive handles.
        filter?.addAction("action_new_user_pay_success_event")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when(action){
            "action_new_user_pay_success_event" -> {
                findViewById<BGABanner>(R.id.ivBanner)?.setVisibleOrGoneSafe(false)
                val stage = NewUserGiftAnimManager.giftStage
                // onResume sets giftStage to 2, so while this screen is resumed the result dialog
                // is shown. At any other stage the screen just closes.
                if (stage == 2) {
                    val newPayUserBean = (bundle?.getSerializable("new_user_pay_result_data")) as? NewUserPaySuccessBean
                    newPayUserBean?.let {
                        NewUserPayResultDialog(this, it, null).show()
                    }
                } else {
                    finishSelf()
                }
            }
        }
    }

    /**
     * 选中第一个金额不小于优惠金额的充值项
     */
    private fun chosePayItemFirst(disM: Long) {
        // Picks the first option whose money is at least disM, or the last option if there is
        // none. The search compares money, but the label shows amount. Example: money 10, 30, 50
        // with disM 40: 10 and 30 are skipped, the loop stops at the last index, and index 2 (50)
        // is chosen. With disM 5 it stops at index 0. With an empty list it chooses 0, which
        // chosePayItem then ignores.
        var suitPosition = 0
        var i = 0
        val iterator = datas.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                i = suitPosition
                break
            }
            val option = iterator.next()
            val next = i + 1
            if (next > datas.size - 1) {
                i = datas.size - 1
                break
            }
            if (disM.toInt() <= option.money) {
                break
            }
            if (datas[next].money >= disM && disM > option.money) {
                suitPosition = next
            }
            i = next
        }
        if (datas.size > 0) findViewById<Button>(R.id.btConfirm).run { text = getString(R.string.zhifu_confirm, datas[i].amount) }
        chosePayItem(i)
    }

    /**
     * 用户确定支付
     */
    fun userPayConfirm() { //支付页面，点击确认充值
        StatisticsUtil.recordEventWithLog("999091")
        // Needs a logged-in user. When family_module is 1, only the parents hint is shown.
        val currUser = AppGlobals.currentUser ?: return
        if (currUser.family_module == 1) {
            ParentsModleHintDialog(this).show()
            return
        }

        if (source == 1) {
            StatisticsUtil.recordEventWithLog("999086")
        }
        var usePayMoney =0
        if( payItemPosition >= 0 &&  payItemPosition < datas.size){
            usePayMoney = datas[payItemPosition].amount
        }
        LogUtil2.log("ZhiFuFastCDialog >> ","确认支付 : "+usePayMoney );
        // Rejects amounts under 10 and amounts over six digits, so the upper limit is 999999. The
        // double-click check runs only after these checks pass.
        if (usePayMoney < 10) {
            ToastUtils.showToastMessage("充值金额过低")
            return
        } else if(usePayMoney.toString().length > 6){
            ToastUtils.showToastMessage("充值金额过大");
            return;
        }
        if (AppUtils.isDoubleClick()) return
        // Sets the charge type for the order from payType.
        when (payType) {
            0 -> {
                StatisticsUtil.recordEventWithLog("95101")
                // 获取端口号,
                chargeType = AppConfig.portB
                if (chargeType == 0) chargeType = 126
                chargeType = 153
            }
            1 -> {
                StatisticsUtil.recordEventWithLog("95102")
                // 获取端口号,
                chargeType = AppConfig.portA
                if (chargeType == 0) chargeType = 110
                chargeType = 155
            }
        }

        getOrderdate(usePayMoney, chargeType)
    }

    fun finishSelf() {
        // Finishes with the bottom slide animations.
        finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        StatisticsUtil.recordEventWithLog("999090")
        // Shows the options in a 3-column grid.
        recy.setLayoutManager(GridLayoutManager(this, 3))
        recy.addItemDecoration(decoration)
        recy.adapter = adapter
        adapter.inputListener = {
            LogUtil2.log("ZhiFuFastCDialog >> ","自定义金额 : "+it );
            customMoney = it
            if( !TextUtils.isEmpty(customMoney)){
                // A non-empty custom input is parsed as an Int for the label; an empty input
                // restores the custom-amount label.
                btConfirm.text = getString(R.string.zhifu_confirm, customMoney.toString().toInt())
            }else{
                btConfirm.text = getString(R.string.zhifu_confirm_custom)
            }
        }

        tvYu.text = getMoney().toString() + "九币"

        if (disMoney != -1L) {
            //充值页面首冲，显示首冲特惠金额
            tvDis.text = disMoney.toString()
        }

        // The first pay type is preselected with value 0, which matches payType's starting value.
        zhifuTypeOne?.setPayType(0)
        zhifuTypeOne.setSelectedState(true)

        zhifuTypeTwo?.setPayType(1)
        llOther.setOnClickListener(StartZhiFuActivityListener(this))
        zhifuTypeOne?.setOnClickListener(PayTypeOneClickListener(this))
        zhifuTypeTwo?.setOnClickListener(PayTypeTwoClickListener(this))
        viewCancel.setOnClickListener(CloseDialogClickListener(this))
        adapter.selectListener = { position, _ ->
            chosePayItem(position)
        }
        btConfirm.setOnClickListener(ZhiFuFastConfirmClickListener(this))
        // The WebView is built here up front, so kuaiFuWXPay normally finds one ready.
        initKuaiFuPay()
        getRoomSystemMessage()

        if (chargeNum >= 1) {
            mHandler.postDelayed(CheckOrderRunnable(this), 800)
        }
    }

    val decoration: RecyclerView.ItemDecoration = FastPayItemDecoration(this)

    override fun onBackPressed() {
        // Removes pending messages and the delayed check, so none of them runs while the screen is
        // closing.
        mHandler.removeCallbacksAndMessages(null)
        finishSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil2.log("ZhiFuFastCDialog >> ", "onDestroy")
        pay_webview?.destroy()
        // Tells the listener it was dismissed, then clears the static reference so a later open
        // without a listener does not call the old one.
        onZhiFuFastDialogDismissListener?.get()?.ondismissCallback()
        onZhiFuFastDialogDismissListener = null
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        NewUserGiftAnimManager.giftStage = 2
        // Polls once, only for an order that went through the WebView and only with a logged-in
        // user.
        if (!TextUtils.isEmpty(orderId) && AppGlobals.currentUser != null && isNoCallBackPay) {
            isNoCallBackPay = false
            checkOrderThird()
        }
        super.onResume()
    }

    interface DismissCallback {
        /**
         * Called from onDestroy through the static soft reference.
         */
        fun ondismissCallback()
    }

    /** A dismiss callback that also hears the payment result: 200 once the order is paid. */
    interface BasePayResultCallback : DismissCallback {
        fun onPayResult(errorCode: Int)

        fun onDismiss(refresh: Boolean)

        /**
         * A plain dismiss is reported as onDismiss(false).
         */
        override fun ondismissCallback() = onDismiss(false)
    }


    companion object {
        const val PAY_WECHAT = 0
        const val PAY_ALI = 1
        @JvmField
        var onZhiFuFastDialogDismissListener: SoftReference<DismissCallback?>? = null

        fun start(context: Context) {
            val starter = Intent(context, ZhiFuFastCDialog::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        fun startWithDisMoney(context: Context, disMoney: Long? = -1L) {
            val starter = Intent(context, ZhiFuFastCDialog::class.java)
            starter.putExtra("disMoney", disMoney)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        fun startWithRid(context: Context, rid: Int = 0, disMoney: Long? = -1L, onZhiFuFastDialogDismissListener: DismissCallback?) {
            // Replaces any earlier listener, even with null.
            ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = SoftReference(onZhiFuFastDialogDismissListener)

            val starter = Intent(context, ZhiFuFastCDialog::class.java)
            starter.putExtra("rid", rid)
            starter.putExtra("disMoney", disMoney)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        /**
         * 是否是由主播充值引导
         */
        fun startForChargeGuide(context: Context, isChargeGuide: Boolean) {
            val starter = Intent(context, ZhiFuFastCDialog::class.java)
            starter.putExtra("isChargeGuide", isChargeGuide)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        fun startWithDismissListener(context: Context, onZhiFuFastDialogDismissListener: DismissCallback? = null) {
            ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = SoftReference(onZhiFuFastDialogDismissListener)
            val starter = Intent(context, ZhiFuFastCDialog::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        /** The names the callers use for the starts above. */
        fun show(context: Context) = start(context)

        fun open(context: Context) = start(context)

        fun show(context: Context, onDismiss: DismissCallback?) = startWithDismissListener(context, onDismiss)

        fun show(context: Context, rid: Int, disMoney: Long?, onDismiss: DismissCallback?) =
            startWithRid(context, rid, disMoney, onDismiss)

        fun showWithDiffMoney(context: Context, rid: Int, disMoney: Long?, onDismiss: DismissCallback?) =
            startWithRid(context, rid, disMoney, onDismiss)

        fun showDialog(context: Context, rid: Int, disMoney: Long?, onDismiss: DismissCallback?) =
            startWithRid(context, rid, disMoney, onDismiss)

        fun showDialog(context: Context, disMoney: Long?) = startWithDisMoney(context, disMoney)

        fun showDialog(context: Context, isChargeGuide: Boolean) = startForChargeGuide(context, isChargeGuide)

        const val Tag = "ZhiFuFastCDialog >> "
        const val ITEM_PERCENT = 0.0125
    }


}
