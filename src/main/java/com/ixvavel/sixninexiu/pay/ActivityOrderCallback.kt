/*
 * Handles the payment check result for a ZhiFuActivity order. Both outcomes hide the progress
 * dialog first. Failure then posts message 23 to the activity's mHandler, and success passes the
 * result code to checkOrderSuccess.
 */
package com.ixvavel.sixninexiu.pay

internal class ActivityOrderCallback(private val checker: ActivityOrderChecker) :
    PayOrderManager.PayCheckCallback {
    override fun failure() {
        checker.activity.showOrDismissDialog(false)
        checker.activity.mHandler.sendEmptyMessage(23)
    }

    override fun success(result: Int, status: Int) {
        checker.activity.showOrDismissDialog(false)
        checker.activity.checkOrderSuccess(result)
    }
}
