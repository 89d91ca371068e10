/*
 * Starts the payment check for the fast-pay dialog's orderId and current user, with
 * FastPayOrderCallback receiving the result. If the check cannot start, it hides progress and
 * posts message 7.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.AppGlobals

internal class FastPayOrderChecker(val dialog: ZhiFuFastCDialog) :
    PayOrderManager.CheckOrderCallback {
    override fun checkOrder() {
        PayOrderManager.checkOrderPayment(
            dialog.orderId,
            AppGlobals.currentUser,
            FastPayOrderCallback(this)
        )
    }

    override fun failure() {
        dialog.showOrDismissDialog(false)
        dialog.mHandler.sendEmptyMessage(7)
    }


}
