/*
 * Handles the reply to an action on an auction order. A 200 body reloads the detail by
 * fragment.orderId, any other body shows its errorCode, and a failed request shows errorMsg.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.bean.BaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class OrderOperationCallback(private val fragment: AuctionOrderDetailFragment) :
    OkHttpJsonResponseHandler<BaseBean>() {
    override fun onSuccess(
        code: Int,
        message: String?,
        errorCode: String?,
        data: BaseBean?
    ) {
        if (data?.code == 200) {
            fragment.loadOrderDetail(fragment.orderId)
        } else {
            ToastUtil2.showToastMessage(errorCode)
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {
        ToastHelper.showToast(errorMsg)
    }
}
