/*
 * Mirror of OrderCheckTask that sends results to OrderRecheckCallback; its own failure path also
 * hides the dialog and posts message 23, matching that callback's failure.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.AppGlobals;

class OrderRecheckTask implements PayOrderManager.CheckOrderCallback {

    final ZhiFuActivity activity;

    OrderRecheckTask(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkOrder() {
        PayOrderManager.checkOrderPayment(this.activity.orderId, AppGlobals.currentUser, new OrderRecheckCallback(this));
    }

    @Override
    public void failure() {
        this.activity.showOrDismissDialog(false, null);

        this.activity.mHandler.sendEmptyMessage(23);
    }
}
