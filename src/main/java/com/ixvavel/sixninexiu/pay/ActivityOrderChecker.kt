/*
 * Asks PayOrderManager to verify payment of the activity's orderId for the current user, with
 * results sent to an ActivityOrderCallback. If the check cannot start, it hides the dialog and
 * posts message 23.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.AppGlobals

internal class ActivityOrderChecker(val activity: ZhiFuActivity) :
    PayOrderManager.CheckOrderCallback {
    override fun checkOrder() {
        PayOrderManager.checkOrderPayment(
            activity.orderId,
            AppGlobals.currentUser,
            ActivityOrderCallback(this)
        )
    }

    override fun failure() {
        activity.showOrDismissDialog(false)
        activity.mHandler.sendEmptyMessage(23)
    }
}
