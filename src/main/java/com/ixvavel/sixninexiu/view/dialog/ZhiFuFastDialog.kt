/*
 * Shows a bottom dialog where the current user picks a recharge amount and a payment channel,
 * creates an order on the server and then starts the matching payment path. The amount options and
 * banners come from ZhiFuResultCache, or from a network request when nothing is cached. Selection
 * flows through chosePayItem into payItemPosition, which userPayConfirm reads before getOrderdate
 * requests an order. generateOrderResult then dispatches on the returned type: the SDK call in
 * aliPayTask on a worker thread, WeChatPay, or a hidden WebView that hands payment scheme URLs to
 * external apps. Results from the worker thread and from order polling reach the UI as mHandler
 * message codes, and a confirmed order refreshes the user's balance; onDismiss stops polling and
 * destroys the WebView.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.RegisterActivity
import com.ixvavel.sixninexiu.adapter.ZhiFuAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.Banner
import com.ixvavel.sixninexiu.bean.Data
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.IImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.DialogToastUtil
import com.ixvavel.sixninexiu.pay.ZhiFuActivity
import com.ixvavel.sixninexiu.pay.PayOrderManager
import com.ixvavel.sixninexiu.pay.WeChatPay
import com.ixvavel.sixninexiu.pay.PayUtils
import com.ixvavel.sixninexiu.pay.AlipayResultChecker
import com.ixvavel.sixninexiu.config.ChargeTypeConfig
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.ZhiFuResultCache
import kotlinx.android.synthetic.main.dialog_zhifu_fast.*
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import kotlin.concurrent.thread

/**
 * Instances are built only through the companion's show2. rid is forwarded to order creation. A
 * non-null disMoney makes setData preselect an amount through chosePayItemFirst, while null hides
 * the discount labels. The listener runs at the end of onDismiss.
 */
class ZhiFuFastDialog private constructor(b: Context, val rid: Int, private val disMoney: Long? = 0L, private val onZhiFuFastDialogDismissListener: DismissListener? = null) : BaseDialog(b) {

    private var isNoCallBackPay = false
    /**
     * Holds 0 or 1, set by the two type views. userPayConfirm maps it to chargeType; any other
     * value leaves chargeType as it was before.
     */
    private var payType: Int = 0
    private var chargeType = 0 // 126 微信, 110 支付宝

    /**
     * This same list instance is handed to the adapter, so every change to it must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private val datas = mutableListOf<Option>()

    private val adapter = ZhiFuAdapter(datas, 1)

    /**
     * Owns the order polling loop. Polling is stopped both on a confirmed order and in onDismiss,
     * so no poll outlives the dialog.
     */
    private val payUtil = PayOrderManager()

    /**
     * Gate letting only the first payment scheme URL of an order open an external app.
     * getOrderdate reopens it, and shouldOverrideUrlLoading closes it on first use, even when the
     * target app turns out to be missing.
     */
    private var isClikcPayBtn = true
    /**
     * Created in initKuaiFuPay, recreated on demand by kuaiFuWXPay and destroyed and nulled in
     * onDismiss.
     */
    private var pay_webview: WebView? = null

    /**
     * The SDK call returns its result synchronously, so it runs on a background thread and posts
     * the result string to mHandler as message 2 for parsing on the handler's thread. It reads
     * param, so generateOrderResult must store the sign field first. When context is not an
     * Activity, nothing is called and no message is posted.
     */
    private fun aliPayTask() {
        StatisticsUtil.onEvent("999089")
        thread {
            context.let { if (it is Activity) {
                val result = com.alipay.sdk.app.b(it).a(param)
                val message = Message.obtain()
                message.what = 2
                message.obj = result
                mHandler.sendMessage(message)
            }
            }
        }
    }

    /**
     * Shows a loading dialog and lets payUtil drive the polling, posting through mHandler. Each
     * poll asks the server about orderId. A failed query or a failed loop dismisses the loading
     * dialog and posts message 7, while a confirmed order goes to checkOrderSuccess.
     */
    private fun checkOrder() {
        showOrDismissDialog(true, "正在充值……")
        payUtil.startCheckOrder(object : PayOrderManager.PayOrderCheckCallback {
            override fun checkOrder() {
                PayOrderManager.checkOrder(orderId, ZalvoTiaApplication.currentUser, object : PayOrderManager.OrderCheckCallback {
                    override fun failure() {
                        showOrDismissDialog(false, null)
                        mHandler.sendEmptyMessage(7)
                    }

                    override fun success(firstchargeType: Int, checkCount: Int) {
                        showOrDismissDialog(false, null)
                        checkOrderSuccess(firstchargeType)
                    }
                })
            }

            override fun failure() {
                showOrDismissDialog(false, null)
                mHandler.sendEmptyMessage(7)
            }
        }, 200 * 25, 1000, 20, mHandler)
    }

    /**
     * Posts message 10001 so the handler shows the success notice, refreshes the user's balance
     * and stops polling so later ticks do not report the same order again.
     */
    private fun checkOrderSuccess(firstchargeType: Int) {
        Log.e("checkCount:  ", "checkOrderSuccess--")
        val message = mHandler.obtainMessage()
        message.what = 10001
        message.arg1 = firstchargeType
        mHandler.sendMessage(message)
        notifyUserInfo()
        payUtil.stopCheckOrder()
    }

    /**
     * Out-of-range positions are ignored. Otherwise every option is cleared before one is set,
     * which keeps exactly one option selected; then the button label and the statistics event
     * follow the chosen amount.
     */
    private fun chosePayItem(pos: Int) {
        if (pos < 0 || pos >= datas.size) {
            return
        }
        payItemPosition = pos

        datas.forEach {
            it.setSelected(false)
        }
        datas[pos].setSelected(true)
        adapter.notifyDataSetChanged()
        btConfirm.text = context.getString(R.string.zhifu_confirm, datas[pos].amount)

        setStatisticsEvent(pos)
    }

    /**
     * Picks the first option whose money is at least disM, or the last option if none is. Example
     * with money values 10, 50, 100: disM 30 fails at index 0 (30 > 10) and stops at index 1 (30
     * <= 50); disM 500 runs to index 2 and stops there because no next index exists; disM 5 stops
     * at 0. On an empty list the position stays 0, and chosePayItem then ignores it.
     */
    private fun chosePayItemFirst(disM: Long) {
        val iterator = datas.iterator()
        var position = 0
        var candidate = 0
        while (true) {
            if (!iterator.hasNext()) {
                position = candidate
                break
            }
            val selectItem = iterator.next()
            val nextIndex = position + 1
            if (nextIndex > datas.size - 1) {
                position = datas.size - 1
                break
            }
            if (disM.toInt() <= selectItem.money) {
                break
            }
            if (datas[nextIndex].money >= disM && disM > selectItem.money) {
                candidate = nextIndex
            }
            position = nextIndex
        }
        if (datas.size > 0) {
            btConfirm.text = context.getString(R.string.zhifu_confirm, datas[position].amount)
        }
        chosePayItem(position)
    }

    /**
     * A missing appid is reported as error 2, which shows the parameter-error toast. WeChatPay is
     * initialised before the network check. Without an active connection, it offers a dialog
     * linking to wireless settings and returns without paying.
     */
    private fun doPayWeixinTask(param: JSONObject) {
        StatisticsUtil.onEvent("999089")
        val appId = param.optString("appid")
        if (TextUtils.isEmpty(appId)) {
            mWXPayCallBack.onError(2)
            return
        }
        WeChatPay.init(context, appId)
        // 判断网络是否可用
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val ni = cm?.activeNetworkInfo
        if (ni == null || !ni.isConnected) {
            val dialogBuilder = AlertDialog.Builder(context, R.style.CustomBgTransparentDialog)
            dialogBuilder.setIcon(R.drawable.logo)
            dialogBuilder.setTitle("网络状态")
            dialogBuilder.setMessage("没有可用网络,是否进入设置面板")
            dialogBuilder.setPositiveButton("是"
            ) { _, _ -> context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
            dialogBuilder.setNegativeButton("否"
            ) { _, _ -> Toast.makeText(context, "联网失败", Toast.LENGTH_SHORT).show() }
            dialogBuilder.create().show()
            return
        }
        WeChatPay.getInstance().pay(param, mWXPayCallBack)
    }

    /**
     * Only code "200" starts a payment. A type in the response overrides the requested one, and a
     * missing type (-1) falls back to it; for example, a request for 126 with no type returned
     * goes to doPayWeixinTask. orderId is kept for polling. Types 153, 155, 145, 146, 178 and 179
     * all go to the WebView path, and any other type does nothing. Code 9002 opens the
     * phone-verification dialog. Malformed JSON is only logged.
     */
    private fun generateOrderResult(type: Int, result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optString("code")
            val errmsg = json.optString("message")
            if (TextUtils.equals(code, "200")) {
                val data = json.optJSONObject("data")
                this.orderId = data?.optString("orderid")
                var newPayType = data?.optInt("type", -1) ?: -1
                if (newPayType == -1) {
                    newPayType = type
                }
                LogUtil.d("pay type  = $newPayType")
                if (newPayType == 110) {
                    this.param = data?.optString("sign")
                } else {
                    this.param = data?.optString("transid")
                }
                when (newPayType) {
                    126, 181 -> {
                        val params = data?.optJSONObject("params")
                        params?.let { doPayWeixinTask(it) }
                    }
                    110 -> aliPayTask()
                    153, 155 ->{
                        val payUrl = data?.optString("url")
                        payUrl?.let {
                            kuaiFuWXPay(it, newPayType)
                        }
                    }
                    else ->if (newPayType == 145 || newPayType == 146 || newPayType == 178 || newPayType == 179) {
                        val payUrl = data?.optString("url")
                        payUrl?.let {
                            kuaiFuWXPay(it, newPayType)
                        }
                    }
                }
            } else if (TextUtils.equals(code, "4001")) {
                DialogToastUtil.showMessage("第三方生成订单失败")
            } else if (TextUtils.equals(code, "9002")) {
                showPhoneAuthDialog()
            } else {
                DialogToastUtil.showMessage(errmsg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Falls back to 0 when no user is signed in.
     */
    private fun getMoney(): Long {
        val money = ZalvoTiaApplication.currentUser?.money ?: 0L
        return money
    }

    /**
     * 请求生成订单
     *
     * @param disMoney 充值金额
     * @param checkType 支付类型（110支付宝，126微信）
     */
    private fun getOrderdate(disMoney: Int, checkType: Int) {
        // Reopens the WebView launch gate, so the new order's payment page can open one external
        // app.
        isClikcPayBtn = true
        showOrDismissDialog(true, "请稍候...")
        // Both callbacks close the loading dialog first. A null success result is dropped without
        // any message to the user.
        PayOrderManager.createOrder(disMoney.toString(), checkType.toString(), ZalvoTiaApplication.currentUser, rid, context, object : PayOrderManager.OrderCreateCallback {
            override fun failure() {
                showOrDismissDialog(false, null)
                DialogToastUtil.showMessage("服务器连接超时，请重试")
            }

            override fun success(result: String?) {
                showOrDismissDialog(false, null)
                if (result != null) {
                    generateOrderResult(checkType, result)
                }
            }
        })
    }

    /**
     * Only a 200 status is used. The result is cached so later dialogs skip this request, then the
     * options and banners are applied. A failure shows the server content, or an empty toast when
     * there is none.
     */
    private fun getPayData() {
        val url = "https://pay.showapp.example/mobile/pay/getTips"
        SixNineClient.getInstance().getAsync(url, null, object : OkHttpJsonResponseHandler<ZhiFuResult>() {

            override fun onFailure(statuscode: Int, content: String?) {
                LogUtil.print("ZhiFuActivity >> ", "status 0 : $statuscode")
                ToastUtil.show(content ?: "")
            }

            override fun onSuccess(statuscode: Int, content: String?, errormsg: String?, data: ZhiFuResult?) {
                LogUtil.print("ZhiFuActivity >> ", "status : $statuscode")
                if (statuscode == 200) {
                    ZhiFuResultCache.save(data)
                    data?.data?.let { setData(it) }
                    setBanner(data?.data?.banners)
                }

            }

        })

    }

    private fun getRoomSystemMessage() {
        val params = NSRequestParams()
        params.put("channel", ZalvoTiaApplication.channel)
        SixNineClient.getInstance().getAsync("https://api.showapp.example/v2/common/appConf", params, AppConfCallback())
    }

    /**
     * 应用配置请求回调
     */
    private class AppConfCallback : OkHttpJsonResponseHandler<String>() {

        override fun onFailure(statuscode: Int, content: String?) {
        }

        override fun onSuccess(statuscode: Int, content: String?, errormsg: String?, data: String?) {
        }
    }

    /**
     * The loading dialog managed by showOrDismissDialog.
     */
    private var dialog : Dialog?= null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initKuaiFuPay() {

        pay_webview = WebView(context)
        pay_webview?.visibility = View.VISIBLE
        pay_webview?.settings?.apply {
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
                showOrDismissDialog(false, null)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                LogUtil.debug("KuaiFu", "onPageStarted url:$url")
                showOrDismissDialog(true, "正在启动微信...")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    LogUtil.debug("KuaiFu", "支付 url:$url")
                    // A payment scheme URL opens an external app at most once per order. A repeat
                    // while the gate is closed returns false and stays with the WebView. A missing
                    // app gives a toast and consumes the URL.
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                        if (!isClikcPayBtn){
                            return false
                        }else{
                            isClikcPayBtn = false
                        }
                        if (url.startsWith("alipays://platformapi/startApp?")) {
                            if (!checkAliPayInstalled()) {
                                isNoCallBackPay = false
                                ToastUtil.showToast(ZalvoTiaApplication.applicationContext, "支付失败!支付宝未安装!")
                                return true
                            }
                        } else if (url.startsWith("weixin://wap/pay?") && !checkWxInstalled()) {
                            isNoCallBackPay = false
                            ToastUtil.showToast(ZalvoTiaApplication.applicationContext, "支付失败!微信未安装!")
                            return true
                        }
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        context.startActivity(intent)
                        return true
                    } else {
                        // Other app URLs are parsed as intent URIs. Clearing component and
                        // selector and adding BROWSABLE makes the intent resolve through the data
                        // and category alone, not through a component named in the page. A parse
                        // or launch failure falls through to false.
                        if (parseScheme(url)) {
                            try {
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                intent.addCategory("android.intent.category.BROWSABLE")
                                intent.component = null
                                intent.selector = null
                                context.startActivity(intent)
                                return true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return false

                        }
                        return false
                    }
                }
                return false
            }
        }
    }
    /**
     * Reports whether any activity resolves a view intent for this scheme; the alipay check below
     * does the same for its own scheme.
     */
    private fun checkWxInstalled(): Boolean {
        val weixinpalydeepLink = Uri.parse("weixin://wap/pay?")
        val intent = Intent(Intent.ACTION_VIEW, weixinpalydeepLink)
        return intent.resolveActivity(ZalvoTiaApplication.applicationContext.packageManager) != null
    }
    private fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(ZalvoTiaApplication.applicationContext.packageManager)
        return componentName != null
    }


    /**
     * Recreates the WebView if onDismiss destroyed it. An empty URL only shows a tip. Types 179
     * and 153 load the URL with an extra Referer header; every other type loads it plainly.
     */
    private fun kuaiFuWXPay(payinfo:String,realChargeType: Int) {
        isNoCallBackPay = true
        if (pay_webview == null){
            initKuaiFuPay()
        }
        if (TextUtils.isEmpty(payinfo)){
            ToastUtil.showTip(context,"支付参数错误，请重新下单")
            return
        }
        when (realChargeType) {
            146 ->pay_webview?.loadUrl(payinfo)
            179 ->{
                val extraHeaders = HashMap<String, String>()
                extraHeaders["Referer"] = "https://www.feihuo.com"
                pay_webview?.loadUrl(payinfo, extraHeaders)
            }
            153 ->{
                val extraHeaders = HashMap<String, String>()
                extraHeaders["Referer"] = "https://v.xiaodutv.com"
                pay_webview?.loadUrl(payinfo, extraHeaders)
            }else ->pay_webview?.loadUrl(payinfo)
        }

    }
    /**
     * On code "200", copies money, tokencoin and wealthlevel from data into the current user,
     * notifies listeners and updates tvMoney. isCharge is set to 1 for any response that parses,
     * even one with another code, and setBanner then hides the banner.
     */
    private fun notifyUserInfo() {
        StatisticsUtil.onEvent("999088")
        StatisticsUtil.onEvent("999092")

        PayOrderManager.refreshUserInfo(ZalvoTiaApplication.currentUser, object : PayOrderManager.UserInfoCallback {
            override fun failure() {
                DialogToastUtil.showMessage("更新金币信息失败！ 请重新登录")
            }

            override fun success(result: String?) {
                if (result != null) {
                    try {
                        val json = JSONObject(result)
                        val code = json.optString("code")
                        if (TextUtils.equals("200", code)) {
                            val data = json.optJSONObject("data")
                            if (null != data) {
                                val coin = data.optInt("money").toLong()
                                ZalvoTiaApplication.currentUser?.money = coin
                            }
                            if (null != data) {
                                val tokencoin = data.optInt("tokencoin").toLong()
                                ZalvoTiaApplication.currentUser?.tokencoin = tokencoin
                            }
                            if (null != data) {
                                ZalvoTiaApplication.currentUser?.wealthlevel = data.optInt("wealthlevel")
                            }
                            ZalvoTiaApplication.getInstance().notifyUserInfoChanged()
                            tvMoney.text = if (ZalvoTiaApplication.currentUser == null) "--" else ZalvoTiaApplication.currentUser?.money.toString()
                        }
                        ZalvoTiaApplication.currentUser?.isCharge = 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    private fun parseScheme(url: String): Boolean {
        var result = false
        if (url.contains("platformapi/startapp")) {
            result = true
        } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
            result = true
        }
        return result
    }

    /**
     * banner条目
     *
     * @param bannerTempDatas
     */
    private fun setBanner( bannerTempDatas: MutableList<Banner>?) {
        val bannerDatas =  bannerTempDatas?.filterTo(arrayListOf()) {
                !(it.alert_banner.isNullOrEmpty())
        }
        if (ZalvoTiaApplication.currentUser!= null && ZalvoTiaApplication.currentUser!!.isCharge == 0 && bannerDatas != null) {
            ivBanner.apply {
                // 调整图片合适比例
                val bannerHeightFor: (Int) -> Int? = { width -> width / 5 }
                val lp = layoutParams
                val bannerWidth = widthScreen
                lp.width = bannerWidth
                bannerHeightFor(bannerWidth)?.let {
                    lp.height = it
                }
                layoutParams = lp

                a(bannerDatas, null)
                setAdapter(object : BGABanner.Adapter<ImageView, Banner> {
                    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: Banner?, position: Int) {
                        LogUtil.print("ZhiFuActivity >> ", "展示 : ${model?.banner}")
                        itemView?.let { IImageLoader.displayImage(this@ZhiFuFastDialog.context, model?.alert_banner, it) }
                    }
                })
                setDelegate(object : BGABanner.Delegate<ImageView, Banner> {
                    override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: Banner?, position: Int) {
                        LogUtil.print("ZhiFuActivity >> ", "点击 ${model?.act_url}")
                        model?.act_url?.let { AdvertiseActivity.start(this@ZhiFuFastDialog.context, false, it) }
                    }
                })

            }
            ivBanner.setVisibleOrGone(true)
        } else {
            ivBanner.setVisibleOrGone(false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: Data) {
        data.options?.let {
            datas.clear()
            datas.addAll(it)
            datas.firstOrNull()?.setSelected(true)
            adapter.notifyDataSetChanged()
            datas.firstOrNull()?.let { first -> btConfirm.text = context.getString(R.string.zhifu_confirm, first.amount) }
        }
        if (disMoney != null) {
            chosePayItemFirst(disMoney)
        } else {
            tv2.setVisibleOrGone(false)
            tvDis.setVisibleOrGone(false)
            tv4.setVisibleOrGone(false)
        }
    }

    /**
     * 统计代码
     *
     * @param pos
     */
    private fun setStatisticsEvent(pos: Int) {
        if (datas.isEmpty() || pos < 0 || pos >= datas.size) {
            return
        }
        when (datas[pos].amount) {
            10 -> StatisticsUtil.onEvent("95001")
            50 -> StatisticsUtil.onEvent("95002")
            100 -> StatisticsUtil.onEvent("95003")
            500 -> StatisticsUtil.onEvent("95005")
            1000 -> StatisticsUtil.onEvent("95006")
        }
    }

    /**
     * Each show call closes the held loading dialog, then creates a new one and replaces the held
     * reference. A dismiss call closes the one created last.
     */
    private fun showOrDismissDialog(tag: Boolean, msg: String? = null) {
        if (tag) {
            dialog?.dismiss()
            dialog = DialogToastUtil.createLoadingDialog(context, msg, true)
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * Opens RegisterActivity with extra type 3 only when the callback reports type 2.
     */
    private fun showPhoneAuthDialog(){
        CommonRemindDialog.create(context).setCurrencyText("去认证").setTitleText(Html.fromHtml("由于相关法律法规<br/>想要进行此操作<br/>您需要进行<b>实名手机号</b>认证")).setOnClickCallback(object : BaseDialog.OnClickCallback {
            override fun onClickType(type: Int) {
                if (type == 2) {
                    val it = Intent(context, RegisterActivity::class.java)
                    it.putExtra("type", 3)
                    context.startActivity(it)
                }
            }

        })
    }

    /**
     * 用户点击确认支付
     */
    private fun userPayConfirm() {
        // Checks run in this order: parents mode, a signed-in user (none returns silently), phone
        // binding, then amount limits. An amount below 10 is rejected, as is one with more than
        // six digits, e.g. 1000000. A fast repeated click is ignored.
        StatisticsUtil.onEvent("999091")
        //家长模式判断
        if (ZalvoTiaApplication.currentUser != null && ZalvoTiaApplication.currentUser?.family_module == 1) {
            ParentsModleHintDialog(context).show()
            return
        }
        val userBase = ZalvoTiaApplication.currentUser ?: return
        //手机认证判断
        if (userBase.request_bind == 1) {
            showPhoneAuthDialog()
            return
        }
        //确定充值金额
        val money = if (payItemPosition < 0 || payItemPosition >= datas.size) 0
        else datas[payItemPosition].amount
        LogUtil.print("ZhiFuActivity >> ", "确认支付 : $money")
        //判断充值金额是否符合规定
        if (money < 10) {
            ToastUtil.show("充值金额过低")
            return
        }
        if (money.toString().length > 6) {
            ToastUtil.show("充值金额过大")
            return
        }

        if (!DialogToastUtil.isFastClick()) {
            when (payType) {
                0 -> {
                    StatisticsUtil.onEvent("95101")
                    // A configured type of 0 means the default. The same rule applies to the
                    // alipay branch below.
                    chargeType = if (ChargeTypeConfig.wxChargeType == 0) 126 else ChargeTypeConfig.wxChargeType
                }
                1 -> {
                    StatisticsUtil.onEvent("95102")
                    chargeType = if (ChargeTypeConfig.aliChargeType == 0) 110 else ChargeTypeConfig.aliChargeType
                }
            }
            getOrderdate(money, chargeType)
        }
    }

    /**
     * Success marks the payment finished and starts polling for confirmation. Error codes other
     * than 1, 2 and 3 show nothing.
     */
    private val mWXPayCallBack: WeChatPay.WXPayCallback = object : WeChatPay.WXPayCallback {

        override fun onSuccess() {
            ZalvoTiaApplication.setPayFinished(true)
            checkOrder()
        }

        override fun onCancel() {
            Toast.makeText(b, "支付取消", Toast.LENGTH_SHORT).show()
        }

        override fun onError(error_code: Int) {
            when (error_code) {
                1 -> Toast.makeText(b, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show()
                2 -> Toast.makeText(b, "参数错误", Toast.LENGTH_SHORT).show()
                3 -> Toast.makeText(b, "支付失败", Toast.LENGTH_SHORT).show()
            }
        }

    }


    /**
     * Runs on the thread whose looper was current when the dialog was built. Message 2 carries the
     * SDK result string, 7 reports a failed check and 10001 a confirmed order. Any exception is
     * logged instead of thrown.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                val resultInfo = msg.obj as? String
                when (msg.what) {
                    2 -> {
                        if (resultInfo == null) {
                            return
                        }
                        try {
                            // The +14 skips the 13 characters of "resultStatus=" and one more for
                            // the opening brace. For example, "resultStatus={9000};memo=..."
                            // yields "9000". Missing markers make substring throw, and the catch
                            // then shows the raw result.
                            val resultStatus = resultInfo.substring(resultInfo.indexOf("resultStatus=") + 14, resultInfo.indexOf("};memo="))
                            val payResult = AlipayResultChecker(resultInfo)
                            // A checkSign result of 1 shows the sign-failure alert and skips the
                            // status check.
                            if (payResult.checkSign() == 1) {
                                if (b is Activity) {
                                    PayUtils.showAlert(b as Activity, "提示", b.resources.getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert)
                                }
                            } else {
                                // resultStatus 返回码，9000表示支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ZalvoTiaApplication.setPayFinished(true)
                                    checkOrder()

                                } else {
                                    if (b is Activity) {
                                        PayUtils.showAlert(b as Activity, "提示", "支付失败.", R.drawable.infoicon)
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (b is Activity) {
                                PayUtils.showAlert(b as Activity, "提示", resultInfo, R.drawable.infoicon)
                            }
                        }

                    }
                    7 -> {
                        showOrDismissDialog(false, null)
                        DialogToastUtil.showMessage("充值失败,请检查网络后重试！")
                    }
                    23 -> ToastUtil.showToast(ZalvoTiaApplication.applicationContext, "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!")
                    10001 -> {
                        showOrDismissDialog(false, null)
                        ZalvoTiaApplication.setPayChecking(false)
                        DialogToastUtil.showMessage("充值成功！已经到账。")
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                LogUtil.print("ZhiFuActivity >> ", e.message)
            }
        }

    }

    override fun getContentView(): Int {
        return R.layout.dialog_zhifu_fast
    }

    override fun isBottom(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        StatisticsUtil.onEvent("999090")

        with(findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeWechat)) {
            val zhifuTypeHeight: (Int) -> Int? = { itemWidth -> itemWidth / 3 }
            val lp = layoutParams
            val width = (widthScreen - dpToPx(this@ZhiFuFastDialog.context, 32)) / 2
            lp.width = width

            zhifuTypeHeight(width)?.let {
                lp.height = it
            }
            layoutParams = lp
        }
        with(findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeAli)) {
            val zhifuTypeHeight: (Int) -> Int? = { itemWidth -> itemWidth / 3 }
            val lp = layoutParams
            val width = (widthScreen - dpToPx(this@ZhiFuFastDialog.context, 32)) / 2
            lp.width = width
            zhifuTypeHeight(width)?.let {
                lp.height = it
            }
            layoutParams = lp
        }

       with(recy) {
           layoutManager = GridLayoutManager(this@ZhiFuFastDialog.context, 3)
           addItemDecoration(decoration)
           adapter = this@ZhiFuFastDialog.adapter
       }

        zhifuTypeWechat.setType(0).setChecked(true)
        zhifuTypeAli.setType(1)
        zhifuTypeWechat.setOnClickListener {
            setPayType(0)
            zhifuTypeWechat.setChecked(true)
            zhifuTypeAli.setChecked(false)
        }
        zhifuTypeAli.setOnClickListener {
            setPayType(1)
            zhifuTypeWechat.setChecked(false)
            zhifuTypeAli.setChecked(true)
        }
        llOther.setOnClickListener { ZhiFuActivity.start(context) }
        adapter.selectListener = { position, _ -> chosePayItem(position) }
        btConfirm.setOnClickListener { userPayConfirm() }
        initKuaiFuPay()
        getRoomSystemMessage()
        tvYu.text = getMoney().toString() + "九币"
        tvDis.text = disMoney.toString()
        val result = ZhiFuResultCache.load()
        if (result == null) {
            getPayData()
        } else {
            result.data?.let { setData(it) }
            setBanner(result.data?.banners)
        }

    }

    /**
     * Stops polling before the WebView is destroyed. Nulling it makes kuaiFuWXPay create a fresh
     * one if it is called again.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        payUtil.stopCheckOrder()
        pay_webview?.destroy()
        pay_webview = null
        onZhiFuFastDialogDismissListener?.ondismissCallback()
    }

    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun getPayType(): Int {
        return payType
    }

    /**
     * The column is position mod 3, and the gap is 1.25% of screen width, e.g. 13 px at 1080. Left
     * columns get it on the right, middle columns on both sides and right columns on the left, so
     * adjacent cells sit 26 px apart. Every row after the first gets 13 dp on top.
     */
    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            when (position %  3) {
                0 -> outRect.right = (widthScreen * 0.0125).toInt()
                1 -> {
                    outRect.right = (widthScreen * 0.0125).toInt()
                    outRect.left = (widthScreen * 0.0125).toInt()
                }
                else -> outRect.left = (widthScreen * 0.0125).toInt()
            }
            if (position > 2) {
                outRect.top = dpToPx(b, 13)
            }
        }
    }

    /**
     * Set by generateOrderResult and read by aliPayTask.
     */
    private var param: String? = null
    /**
     * Order id from the last successful order creation, queried during polling.
     */
    private var orderId: String? = null
    private var money:Long = 0
    /**
     * Starts at 0, so confirming before any selection uses the first option if one exists.
     */
    private var payItemPosition: Int = 0
    /**
     * Screen width in pixels, read once on first use.
     */
    private val widthScreen: Int by lazy { b.resources.displayMetrics.widthPixels }


    companion object {

        /**
         * 带有充值优惠金额的弹窗
         */
        fun showWithDisMoney(context: Context,disMoney:Long? = 0,listener:DismissListener?) {
            show2(context,disMoney = disMoney,onZhiFuFastDialogDismissListener = listener)
        }

        /**
         * 不带优惠金额的弹窗
         */
        fun showWithListener(context: Context,listener:DismissListener?) {
            // Passes rid 0 and a null disMoney, so setData hides the discount labels.
            show2(context, 0, null, listener)
        }

        /**
         * 创建并显示弹窗
         */
        fun show2(context: Context, rid: Int = 0, disMoney:Long? = 0,onZhiFuFastDialogDismissListener: DismissListener?) {
            val dialog = ZhiFuFastDialog(context, rid, disMoney, onZhiFuFastDialogDismissListener)
            dialog.show()
        }

    }
}
