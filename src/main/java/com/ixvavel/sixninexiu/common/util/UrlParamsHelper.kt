package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals

/**
 * Adds the request parameters H5 pages need to a url: os, imei, reqtime, and the token with the
 * request signature (ncode), as the other pages of the app build them.
 */
class UrlParamsHelper private constructor() {

    fun appendParams(url: String): String {
        val requestTime = AppUtils.getTimestampString()
        val newUrl = StringBuilder(url)
        newUrl.append(if (url.indexOf("?") == -1) "?" else "&")
        newUrl.append("os=1&imei=").append(AppGlobals.packageSuffix)
        newUrl.append("&reqtime=").append(requestTime)
        val user = AppGlobals.currentUser
        if (user != null && !TextUtils.isEmpty(user.token)) {
            newUrl.append("&token=").append(user.token)
                .append("&ncode=").append(AppUtils.makeEncryptKey(user.token + AppGlobals.packageSuffix + "1" + requestTime))
        } else {
            newUrl.append("&ncode=").append(AppUtils.makeEncryptKey(AppGlobals.packageSuffix + "1" + requestTime))
        }
        return newUrl.toString()
    }

    companion object {
        private val instance = UrlParamsHelper()

        fun getInstance(): UrlParamsHelper = instance
    }
}
