/*
 * Checks the order page before submitting. It needs an order or goods, a non-empty address label
 * and a chosen pay type. It then creates a new order, or updates the existing one when an order is
 * loaded.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastHelper

internal class OrderSubmitListener(private val orderFragment: AuctionOrderDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // It stops here only when both are missing; an order alone or goods alone is enough.
        if (orderFragment.order == null && orderFragment.goods == null) {
            ToastHelper.showToast("获取商品信息失败！")
            return
        }
        if (TextUtils.isEmpty(
                orderFragment.requireView().findViewById<TextView>(R.id.tv_order_address)?.text.toString()
            )
        ) {
            ToastHelper.showToast("还没选择收货地址！")
            return
        }
        // -1 means no pay type has been chosen.
        if (orderFragment.payType == -1) {
            ToastHelper.showToast("请选择支付方式！")
            return
        }
        // Without an order, the address object must also be set before createOrder. With one,
        // updateOrderInfo runs without that check.
        if (orderFragment.order == null) {
            if (orderFragment.address == null) {
                ToastHelper.showToast("还没选择收货地址！")
                return
            }
            orderFragment.createOrder()
        } else {
            orderFragment.updateOrderInfo(orderFragment.order!!)
        }
    }

}
