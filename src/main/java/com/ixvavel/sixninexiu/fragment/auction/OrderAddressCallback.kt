/*
 * Applies a fetched address to AuctionOrderDetailFragment. On success it stores the address and
 * copies its province, city, county, detail, nickname and phone onto the loaded order, with
 * nickname becoming addressee. It then redraws the address view.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.bean.AuctionAddressBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper

class OrderAddressCallback(private val orderFragment: AuctionOrderDetailFragment) :
    OkHttpJsonResponseHandler<AuctionAddressBean>() {
    override fun onSuccess(
        statusCode: Int,
        response: String?,
        responseMsg: String?,
        response2: AuctionAddressBean?
    ) {
        if (response2 == null || response2.code != 200) {
            // A rejected lookup still redraws, so the view shows whatever address the fragment
            // already held.
            orderFragment.refreshAddressView()
            return
        }
        orderFragment.address = response2.data
        // With no order loaded, these ?. calls skip the copy and only address changes.
        orderFragment.order?.province = orderFragment.address?.province
        orderFragment.order?.city = orderFragment.address?.city
        orderFragment.order?.county = orderFragment.address?.county
        orderFragment.order?.detail = orderFragment.address?.detail
        orderFragment.order?.addressee = orderFragment.address?.nickname
        orderFragment.order?.phone = orderFragment.address?.phone

        orderFragment.refreshAddressView()
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        // A transport failure only shows a toast and does not redraw.
        ToastHelper.showToast(errorMsg)
    }
}
