/*
 * Pulls a service description out of the raw JSON reply and hands it to
 * AuctionOrderDetailFragment. It reads data.desc from the response string rather than from the
 * parsed bean. It does nothing once the fragment has lost its context.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

import org.json.JSONObject

class OrderDescCallback(private val orderFragment: AuctionOrderDetailFragment) :
    OkHttpJsonResponseHandler<BaseResultInfo>() {
    override fun onSuccess(
        statusCode: Int,
        response: String?,
        responseMsg: String?,
        response2: BaseResultInfo?
    ) {
        // 判断界面状态
        if (orderFragment.context == null) {
            return
        }
        // Only HTTP 200 is parsed. A body without a data object makes optJSONObject return null,
        // and the exception that follows is caught and logged here, as is a body that is not JSON.
        if (statusCode == 200) {
            try {
                orderFragment.serviceDesc = JSONObject(response).optJSONObject("data").optString("desc")
                // optString gives "" for a missing desc. That empty value is stored but not shown,
                // so earlier text stays on screen.
                if (!TextUtils.isEmpty(orderFragment.serviceDesc)) {
                    orderFragment.refreshServiceDesc(orderFragment.serviceDesc)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
