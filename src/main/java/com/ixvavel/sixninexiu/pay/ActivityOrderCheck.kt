/*
 * Starts the activity's order payment check with the current user and routes the result to
 * ActivityOrderCallback2; a failed check hides the dialog and posts message 7.
 */
package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.AppGlobals

internal class ActivityOrderCheck(val activity: ZhiFuActivity) : PayOrderManager.CheckOrderCallback {
  override fun checkOrder() {
    PayOrderManager.checkOrderPayment(activity.orderId, AppGlobals.currentUser, ActivityOrderCallback2(this))
  }

  override fun failure() {
    activity.showOrDismissDialog(false)
    activity.mHandler.sendEmptyMessage(7)
  }

}
