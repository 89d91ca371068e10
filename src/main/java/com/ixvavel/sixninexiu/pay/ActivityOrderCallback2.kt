/*
 * Ends the activity's order payment check: either outcome hides its dialog, then failure posts
 * message 7 and success hands the status to checkOrderSuccess.
 */
package com.ixvavel.sixninexiu.pay

internal class ActivityOrderCallback2(private val owner: ActivityOrderCheck) : PayOrderManager.PayCheckCallback {
  override fun failure() {
    owner.activity.showOrDismissDialog(false)
    owner.activity.mHandler.sendEmptyMessage(7)
  }

  override fun success(status: Int, code: Int) {
    owner.activity.showOrDismissDialog(false)
    owner.activity.checkOrderSuccess(status)
  }

}
