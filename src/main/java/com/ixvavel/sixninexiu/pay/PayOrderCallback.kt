/*
 * Receives the create-order reply for a chosen payType and passes it to the activity's
 * generateOrderResult. A failure shows a timeout toast.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class PayOrderCallback(private val activity: ZhiFuActivity, private val payType: Int) :
    PayOrderManager.CreateOrderCallback {
    override fun failure() {
        // A finishing activity is left untouched, so no dialog or toast is shown on it.
        if (activity.isFinishing) return
        activity.showOrDismissDialog(false)
        ToastUtil2.showToast("服务器连接超时，请重试")
    }

    override fun success(s: String?) {
        if (activity.isFinishing) return
        activity.showOrDismissDialog(false)
        // The dialog is hidden even when the reply is null, but then no order result is generated.
        s?.let { activity.generateOrderResult(payType, it) }
    }
}
