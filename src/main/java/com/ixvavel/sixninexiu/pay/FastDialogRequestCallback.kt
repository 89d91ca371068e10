/*
 * Handles the create-order reply for the fast-pay dialog. Nothing happens once the dialog is
 * finishing; otherwise the dialog is hidden, and then failure shows a timeout toast and a non-null
 * result goes to generateOrderResult with payType.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal class FastDialogRequestCallback(private val dialog: ZhiFuFastCDialog, private val payType: Int) : PayOrderManager.CreateOrderCallback {
  override fun failure() {
    if (dialog.isFinishing) return
    dialog.showOrDismissDialog(false)
    ToastUtil2.showToast("服务器连接超时，请重试")
  }

  override fun success(result: String?) {
    if (dialog.isFinishing) return
    dialog.showOrDismissDialog(false)
    if (result != null) {
      dialog.generateOrderResult(payType, result)
    }
  }

}
