/*
 * Stores a ZhiFuResult as JSON in ConfigPrefs and reads it back with Gson. saveZhiFu ignores null
 * and only logs a serialization failure. loadZhiFu returns null for a missing or blank entry or a
 * parse failure, and isBannersEmpty reloads and parses the stored JSON on every access.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.util.LogUtil2

object UserZhiFuGsonHelper {
    const val TAG = "UserZhiFuGsonHelper : "
    fun saveZhiFu(result: ZhiFuResult?) {
        if (result == null) {
            return
        }
        val gson =
            GsonBuilder().create()

        try {
            ConfigPrefs.getInstance().userZhifuInformation = gson.toJson(result)
        } catch (e: Exception) {
            LogUtil2.a(TAG, "用户支付数据解析失败")
        }
    }

    fun loadZhiFu(): ZhiFuResult? {
        val savedResult = ConfigPrefs.getInstance().userZhifuInformation
        // isEmpty covers null and "" first, so isBlank only has to reject text made of whitespace.
        if (TextUtils.isEmpty(savedResult) || savedResult.isBlank()) {
            return null
        }
        val gson =
            GsonBuilder().create()
        var result: ZhiFuResult? = null
        try {
            result = gson.fromJson(
                savedResult,
                ZhiFuResult::class.java
            )
            LogUtil2.a(TAG, result.toString())
        } catch (e: Exception) {
            LogUtil2.a(TAG, e.message)
            // A parse failure is logged and yields null, just as a missing entry does.
            result = null
        }
        return result
    }

    val isBannersEmpty: Boolean
        get() {
            val result = loadZhiFu()
            // True when nothing is stored, when data or banners is null, or when banners has no
            // entries; two banners give false.
            return !(result != null && result.data != null && result.data.banners != null && (result.data.banners?.size ?: 0) > 0)
        }
}
