/*
 * Receives the payment check result through the dialog held by a FastDialogOrderCallback. Both
 * outcomes hide progress first. Failure then posts message 23, and success hands the result to
 * checkOrderSuccess.
 */
package com.ixvavel.sixninexiu.pay

internal class FastPayOrderCallbackB(private val checker: FastDialogOrderCallback) :
    PayOrderManager.PayCheckCallback {
    override fun failure() {
        checker.dialog.showOrDismissDialog(false)
        checker.dialog.mHandler.sendEmptyMessage(23)
    }

    override fun success(result: Int, status: Int) {
        checker.dialog.showOrDismissDialog(false)
        checker.dialog.checkOrderSuccess(result)
    }
}
