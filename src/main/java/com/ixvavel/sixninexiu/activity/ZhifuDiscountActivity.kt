/*
 * Runs a discount-card purchase. The user picks WeChat or Alipay, and pay creates an order for the
 * discounted amount under the card id. payOrder then loads the returned cashier URL into a WebView
 * that is never added to the layout, and that WebView opens links with other schemes as outside
 * intents. When the page resumes after this hand-off, onResume polls checkOrderPayment through
 * PayOrderManager and shows DiscountSuccessDialog on success. orderId and isNoCallBackPay carry
 * state from payOrder to onResume. onDestroy stops polling and frees the WebView only if it was
 * built.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.pay.PayOrderManager
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.dialog.DiscountSuccessDialog
import kotlinx.android.synthetic.main.activity_zhifu_discount.*
import org.json.JSONObject

/**
 * The discount-card pay page, opened with "agoMoney", "relustMoney" and the card "id": it orders the
 * discounted amount as a "disCount" order under the card, pays it through the H5 cashier as the
 * other pay pages do, checks the order on return and shows the success dialog once it is paid.
 */
class ZhifuDiscountActivity : BaseActivity() {

    private val relustMoney by lazy { intent.getStringExtra("relustMoney") }
    private var payType = ZhiFuItemTypeView.TYPE_WECHAT
    private var orderId: String? = null
    /** Set when the order is handed to the cashier; onResume checks the order once after it. */
    private var isNoCallBackPay = false
    private val payUtil = PayOrderManager()
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Records whether the lazy payWebView has been built, so onDestroy can free it without
     * creating one just to destroy it.
     */
    private var payWebViewCreated = false
    private val payWebView by lazy {
        payWebViewCreated = true
        WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // The cashier's page ends in a weixin:// or alipays:// link, which the pay app opens.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // http(s) and null URLs stay in the WebView. Any other scheme goes to the
                    // system, and runCatching swallows the error when no app can open it.
                    if (url == null || url.startsWith("http")) return false
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    return true
                }
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_zhifu_discount)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.zhifu_discount_title)
        tvAgoMoney.text = getString(R.string.zhifu_discount_ago, intent.getStringExtra("agoMoney"))
        tvRelustMoney.text = getString(R.string.zhifu_discount_result, relustMoney)
        btConfirm.text = getString(R.string.zhifu_confirm, relustMoney)
        zhifuTypeOne.setPayType(ZhiFuItemTypeView.TYPE_WECHAT).setSelectedState(true)
        zhifuTypeTwo.setPayType(ZhiFuItemTypeView.TYPE_ALI)
        zhifuTypeOne.setOnClickListener { selectPayType(ZhiFuItemTypeView.TYPE_WECHAT) }
        zhifuTypeTwo.setOnClickListener { selectPayType(ZhiFuItemTypeView.TYPE_ALI) }
        btConfirm.setOnClickListener { pay() }
    }

    private fun selectPayType(type: Int) {
        payType = type
        zhifuTypeOne.setSelectedState(type == ZhiFuItemTypeView.TYPE_WECHAT)
        zhifuTypeTwo.setSelectedState(type == ZhiFuItemTypeView.TYPE_ALI)
    }

    private fun pay() {
        if (AppUtils.isDoubleClick()) return
        // The same H5 charge types as the recharge page: 153 WeChat, 155 Alipay.
        val type = if (payType == ZhiFuItemTypeView.TYPE_ALI) 155 else 153
        // A missing or non-numeric card id is sent as 0.
        val cardId = intent.getStringExtra("id")?.toIntOrNull() ?: 0
        PayOrderManager.createOrder(relustMoney, type.toString(), AppGlobals.currentUser, cardId, applicationContext,
            object : PayOrderManager.CreateOrderCallback {
                override fun failure() {
                    ToastUtils.showToast("充值失败,请检查网络后重试！")
                }

                override fun success(result: String) {
                    payOrder(type, result)
                }
            })
    }

    private fun payOrder(type: Int, result: String) {
        // A reply that is not valid JSON is dropped without a message. A parsed reply without code
        // "200" or without data shows the 4001 text or the server's message.
        val json = runCatching { JSONObject(result) }.getOrNull() ?: return
        val data = json.optJSONObject("data")
        if (json.optString("code") != "200" || data == null) {
            ToastUtils.showToast(if (json.optString("code") == "4001") "第三方生成订单失败" else json.optString("message"))
            return
        }
        orderId = data.optString("orderid")
        val url = data.optString("url")
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("支付参数错误，请重新下单")
            return
        }
        // This is set only after a cashier URL exists, so a failed order never starts the check in
        // onResume.
        isNoCallBackPay = true
        // The type in the data is used when present, otherwise the type that was requested. Only
        // 153 sends the extra Referer header.
        if (data.optInt("type", type) == 153) {
            payWebView.loadUrl(url, mapOf("Referer" to "https://v.xiaodutv.com"))
        } else {
            payWebView.loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs only after a hand-off: an order id, a logged-in user and the flag must
        // all be present. The flag is cleared first, so a second resume does not start another
        // round.
        if (TextUtils.isEmpty(orderId) || AppGlobals.currentUser == null || !isNoCallBackPay) return
        isNoCallBackPay = false
        payUtil.startPolling(object : PayOrderManager.CheckOrderCallback {
            override fun checkOrder() {
                // A failed order check does nothing here. Only a success stops polling and shows
                // the dialog.
                PayOrderManager.checkOrderPayment(orderId, AppGlobals.currentUser, object : PayOrderManager.PayCheckCallback {
                    override fun failure() {}

                    override fun success(firstCharge: Int, onePayMoney: Int) {
                        // Polling stops before the isFinishing check, so it ends even when the
                        // page is closing and no dialog appears.
                        payUtil.stopPolling()
                        if (isFinishing) return
                        object : DiscountSuccessDialog(this@ZhifuDiscountActivity) {
                            override fun doConfirm() {
                                finish()
                            }
                        }.show()
                    }
                })
            }

            // This failure arrives through the poller's CheckOrderCallback, not from an order
            // check. It only shows a delayed-credit notice and leaves the page open.
            override fun failure() {
                ToastUtils.showToast("确认充值成功后在三十分钟内到账,如未到账请联系客服处理!")
            }
        }, 1000, 1000, 5, mHandler)
    }

    override fun onDestroy() {
        payUtil.stopPolling()
        if (payWebViewCreated) {
            payWebView.stopLoading()
            payWebView.destroy()
        }
        super.onDestroy()
    }
}
