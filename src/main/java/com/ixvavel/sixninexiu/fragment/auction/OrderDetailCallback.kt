/*
 * Loads a full order into AuctionOrderDetailFragment. On a 200 code it stores the order, rebuilds
 * the fragment's address from the order's delivery fields, takes total_price as the amount when
 * present, and lays out the detail view. Any other reply shows the server message.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.text.TextUtils

import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.bean.AuctionOrderBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper

class OrderDetailCallback(private val orderFragment: AuctionOrderDetailFragment) :
    OkHttpJsonResponseHandler<AuctionOrderBean>() {
    override fun onSuccess(
        statusCode: Int,
        response: String?,
        responseMsg: String?,
        response2: AuctionOrderBean?
    ) {
        if (response2 != null && response2.code == 200) {
            orderFragment.order = response2.data
            // addressee fills the nickname slot, the reverse of the mapping in
            // OrderAddressCallback.
            orderFragment.address = AuctionAddressData(
                orderFragment.order?.province,
                orderFragment.order?.city,
                orderFragment.order?.county,
                orderFragment.order?.detail,
                orderFragment.order?.addressee,
                orderFragment.order?.phone
            )
            // An empty total_price keeps the amount set earlier, such as the fixed-plus-express
            // sum from CreateOrderCallback.
            if (!TextUtils.isEmpty(orderFragment.order!!.total_price)) {
                orderFragment.count = orderFragment.order!!.total_price!!
            }
            orderFragment.applyDetailLayout()
        } else {
            ToastHelper.showToast(responseMsg)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastHelper.showToast(errorMsg)
    }
}
