/*
 * Centred dialog at 80% width that shows the deposit rules page in a WebView. initDatas configures
 * caching, DOM storage, JavaScript and the wide viewport, then loads the page. The close icon
 * dismisses the dialog. create and showDilog let callers build and show it in one chain.
 * requestData asks the service-description endpoint for type "2" and hands the reply to
 * BiddingRuleContentCallback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.webkit.WebSettings

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import kotlinx.android.synthetic.main.dialog_bidding_margin_rule_info.*

/**
 * 竞拍  保证金规则详情弹框
 */

class BiddingMarginRuleInfoDialog(val activityContext: Activity) : BaseDialog(activityContext) {


    override fun getContentView(): Int {
        return R.layout.dialog_bidding_margin_rule_info
    }

    override fun setDialogWith(): Float {
        return 0.8F
    }

    override fun initDatas() {
        super.initDatas()
        // tv_content is read through safe calls, so each setting is skipped when the view lookup
        // yields null.
        val webSettings = tv_content?.settings
        webSettings?.setAppCacheEnabled(true)
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.allowFileAccess = true
        webSettings?.javaScriptEnabled = true //启用js脚本
        webSettings?.defaultTextEncodingName = "UTF-8" //设置编码格式
        webSettings?.useWideViewPort = true
        // The layer type is chosen by API level. Lollipop and later also get compatibility
        // mixed-content mode plus a hardware layer, KitKat gets a hardware layer, Honeycomb up to
        // KitKat gets a software layer, and older levels keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //做两个版本适配
            webSettings!!.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE//设置允许不安全内容和安全内容同时加载
            tv_content?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tv_content?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            tv_content?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webSettings?.domStorageEnabled = true

        tv_content?.loadUrl("https://www.liveshow.example/mobileapp/shopMall/bond?os=1")
    }

    override fun initEvents() {
        super.initEvents()
        iv_close.setOnClickListener { this.dismiss() }
    }

    fun requestData() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("os", "1")
        // Type "2" here differs from the "1" sent to the same endpoint by
        // BiddingServiceDescriptionDialog.
        params.put("type", "2")
        client.getAsync(
            "https://api.liveshow.example/shopMall/shopMall/getServiceDesc",
            params,
            BiddingRuleContentCallback(this))
    }

    fun showDilog() {
        // Repeated calls on the same instance leave an already visible dialog as it is.
        if (!this.isShowing) show()
    }

    companion object {
        fun create(context: Activity) :BiddingMarginRuleInfoDialog{
            return BiddingMarginRuleInfoDialog(context)
        }
    }
}
