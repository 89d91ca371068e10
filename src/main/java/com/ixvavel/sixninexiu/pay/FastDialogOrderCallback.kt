/*
 * Dialog-side order check: it runs checkOrderPayment for the dialog's orderId with
 * FastPayOrderCallbackB, and on failure hides the dialog and posts message 23.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.AppGlobals

internal class FastDialogOrderCallback(val dialog: ZhiFuFastCDialog) : PayOrderManager.CheckOrderCallback {
  override fun checkOrder() {
    PayOrderManager.checkOrderPayment(dialog.orderId, AppGlobals.currentUser, FastPayOrderCallbackB(this))
  }

  override fun failure() {
    dialog.showOrDismissDialog(false)
    dialog.mHandler.sendEmptyMessage(23)
  }

}
