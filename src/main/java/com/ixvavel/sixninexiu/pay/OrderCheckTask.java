/*
 * Runs a payment check for the activity's current orderId and the current user and routes the
 * result to OrderCheckCallback; its own failure hides the dialog and posts message 7, like a
 * failed check.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.AppGlobals;

class OrderCheckTask implements PayOrderManager.CheckOrderCallback {

    final ZhiFuActivity activity;

    OrderCheckTask(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkOrder() {
        PayOrderManager.checkOrderPayment(this.activity.orderId, AppGlobals.currentUser, new OrderCheckCallback(this));
    }

    @Override
    public void failure() {
        this.activity.showOrDismissDialog(false, null);

        this.activity.mHandler.sendEmptyMessage(7);
    }
}
