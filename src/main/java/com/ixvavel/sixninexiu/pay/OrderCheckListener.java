/*
 * Bridges PayOrderManager's order-check callback to the activity. checkOrder asks for the payment
 * status of activity.orderID for the current user and hands the answer to an OrderResultCallback.
 * failure closes the progress dialog and posts failure code 5.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.AppGlobals;

class OrderCheckListener implements PayOrderManager.CheckOrderCallback {

    final MobileCardInputActivity activity;

    OrderCheckListener(MobileCardInputActivity mobileCardInputActivity) {
        this.activity = mobileCardInputActivity;
    }

    public void checkOrder() {
        PayOrderManager.checkOrderPayment(this.activity.orderID, AppGlobals.currentUser, new OrderResultCallback(this));
    }

    public void failure() {
        if (this.activity.mDialog.isShowing()) {
            this.activity.mDialog.dismiss();
        }
        this.activity.uiHandler.sendEmptyMessage(5);
    }
}
