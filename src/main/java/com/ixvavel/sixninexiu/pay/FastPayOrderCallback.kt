/*
 * Receives the payment check result for a ZhiFuFastCDialog order. It hides the dialog's progress
 * display. Failure then posts message 7, and success forwards the result code.
 */
package com.ixvavel.sixninexiu.pay

internal class FastPayOrderCallback(private val checker: FastPayOrderChecker) :
    PayOrderManager.PayCheckCallback {
    override fun failure() {
        checker.dialog.showOrDismissDialog(false)
        checker.dialog.mHandler.sendEmptyMessage(7)
    }

    override fun success(result: Int, status: Int) {
        checker.dialog.showOrDismissDialog(false)
        checker.dialog.checkOrderSuccess(result)
    }
}
