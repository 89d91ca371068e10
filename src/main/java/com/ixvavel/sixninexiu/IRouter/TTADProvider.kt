package com.ixvavel.sixninexiu.IRouter

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; timeOut in showAd is nullable, so callers may pass no timeout.
 */
interface TTADProvider:IProvider {

    fun loadAd(activity: Activity?)

    fun showAd(activity: Activity?,webView: WebView?,timeOut:Long?)

    fun onRelease()

    fun isReady(context: Context?):Boolean

}
