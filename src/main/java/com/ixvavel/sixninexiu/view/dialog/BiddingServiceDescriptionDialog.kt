/*
 * Centred dialog at 80% width that shows the auction service description page in a WebView, closed
 * by its acknowledge button. initDatas configures the WebView the same way as
 * BiddingMarginRuleInfoDialog and loads the description page. requestData asks the
 * service-description endpoint for type "1" and passes the reply to
 * BiddingServiceDescriptionCallback. create returns a fresh instance, which the caller must show
 * itself.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import kotlinx.android.synthetic.main.dialog_bidding_service_description.*

/**
 * 竞拍  服务说明弹框
 */
class BiddingServiceDescriptionDialog (val dialogContext: Activity) : BaseDialog(dialogContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_bidding_service_description
    }

    override fun initEvents() {
        super.initEvents()
        btn_know.setOnClickListener {
            this.dismiss()
        }
    }

    override fun setDialogWith(): Float {
        return 0.8F
    }

    override fun initDatas() {
        super.initDatas()
        // Every setting goes through a safe call on tv_content, so nothing is configured if the
        // view lookup yields null.
        val webSettings = tv_content?.settings
        webSettings?.setAppCacheEnabled(true)
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.allowFileAccess = true
        // Inside-overlay scroll bars are drawn over the page content instead of taking width from
        // it.
        tv_content?.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.useWideViewPort = true
        // Same split by API level as the rules dialog. Lollipop and later get compatibility
        // mixed-content mode and a hardware layer, KitKat gets a hardware layer, Honeycomb up to
        // KitKat gets a software layer, and older releases keep the default.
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

        tv_content?.loadUrl("https://www.liveshow.example/mobileapp/shopMall/explain?os=1")
    }

    fun requestData() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("os", "1")
        // Type "1" distinguishes this request from the type "2" request that
        // BiddingMarginRuleInfoDialog sends to the same endpoint.
        params.put("type", "1")
        client.getAsync(
            "https://api.liveshow.example/shopMall/shopMall/getServiceDesc",
            params,
            BiddingServiceDescriptionCallback(this))
    }

    companion object {
        /**
         * Unlike the rules dialog, this class has no show helper, so callers call show() on the
         * returned dialog themselves.
         */
        fun create(context: Activity) : BiddingServiceDescriptionDialog{
            return BiddingServiceDescriptionDialog(context)
        }
    }
}
