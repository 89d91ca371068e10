package com.ixvavel.sixninexiu.IRouter

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; the last argument of showAd is the current user's uid.
 */
interface TTADProvider:IProvider {

    fun loadAd(activity: Activity?)

    fun showAd(activity: Activity?,webView: WebView?,uid:Long?)

    /** The web task dialog's name for showAd. */
    fun loadRewardVideo(activity: Activity?, webView: WebView?, uid: Long?) = showAd(activity, webView, uid)

    fun onRelease()

    fun isReady(context: Context?):Boolean

}
