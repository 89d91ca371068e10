/*
 * Handles the order-creation reply for AuctionOrderDetailFragment. On a 200 code it stores the new
 * order id, sets the payable amount, starts payment and then loads the order detail. Any other
 * reply shows the server message.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.bean.AuctionCreateOrderBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper

class CreateOrderCallback(private val orderFragment: AuctionOrderDetailFragment) :
    OkHttpJsonResponseHandler<AuctionCreateOrderBean>() {

    override fun onSuccess(
        statusCode: Int,
        response: String?,
        responseMsg: String?,
        response2: AuctionCreateOrderBean?
    ) {
        orderFragment.let { aos ->
            if (response2 == null || response2.code != 200) {
                ToastHelper.showToast(responseMsg)
                // Because let is inline, this return leaves onSuccess itself.
                return
            }
            aos.orderId = response2.data.order_id
            // The amount is fixed price plus express price, rendered as a Float string: "99.5" and
            // "10" give "109.5". The goods must be non-null here.
            aos.count = (aos.goods!!.fixed_price.toFloat() +aos.goods!!.express_price.toFloat()).toString()
            aos.startPay(aos.orderId)
            // 获取订单详情
            aos.loadOrderDetail(response2.data.order_id)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastHelper.showToast(errorMsg)
    }
}
