/*
 * Handles the HTTP response of an action started from AddFriendsFragment. The async-http library
 * first runs parseResponse, which turns the raw body into a BaseResultInfo with Gson, and then
 * calls onSuccess or onFailure with the result. Codes 200 and 402 both reload the fragment's data
 * through initData before the server message is shown. Any other code only shows the message.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import cz.msebera.android.httpclient.Header

/**
 * 请求结果回调: 成功时重置数据, 并提示返回信息
 */
class ActionResultHandler(private val fragment: AddFriendsFragment) : BaseJsonHttpResponseHandler<BaseResultInfo>() {
    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        throwable: Throwable,
        rawJsonData: String?,
        response: BaseResultInfo?
    ) {
        // Network failures ignore the parsed response and show a fixed text on the application
        // context, so the toast does not depend on the fragment still being attached.
        ToastUtil2.showToastInContext(AppGlobals.appContext, "网络连接失败!") // toast
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<Header>?,
        rawJsonResponse: String,
        info: BaseResultInfo?
    ) {
        // A null info, which parseResponse returns for malformed JSON, leaves the screen unchanged
        // and shows no toast.
        info?.let {
            if (it.code == 200 || it.code == 402) {
                fragment.initData()  // 重置数据
                // The activity is checked because the response can arrive after the fragment has
                // detached, and the toast is shown in that activity.
                if (fragment.activity != null) {
                    // toast
                    ToastUtil2.showToastInContext(
                        fragment.activity,
                        it.message
                    )
                }
            } else {
                // toast
                if (fragment.activity != null) ToastUtil2.showToastInContext(
                    fragment.activity, it.message
                )
            }
        }
    }

    override fun parseResponse(rawJsonData: String, isFailure: Boolean): BaseResultInfo? {
        val gson: Gson = GsonBuilder().create()
        var info: BaseResultInfo? = null
        // Only JsonSyntaxException is caught, so a malformed body yields null instead of a parsed
        // object.
        try {
            info = gson.fromJson(rawJsonData, BaseResultInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return info
    }
}
