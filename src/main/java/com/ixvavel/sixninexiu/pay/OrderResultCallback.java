/*
 * Receives the answer of the payment check and reports it to the activity's uiHandler, reaching
 * the activity through its OrderCheckListener; both paths close the progress dialog first.
 */
package com.ixvavel.sixninexiu.pay;

import android.os.Message;

class OrderResultCallback implements PayOrderManager.PayCheckCallback {

    final OrderCheckListener listener;

    OrderResultCallback(OrderCheckListener orderCheckListener) {
        this.listener = orderCheckListener;
    }

    public void failure() {
        if (this.listener.activity.mDialog.isShowing()) {
            this.listener.activity.mDialog.dismiss();
        }
        this.listener.activity.uiHandler.sendEmptyMessage(5);
    }

    /**
     * Posts code 4 with the first value in arg1, which ChargeResultHandler passes to the reward
     * dialog; the second value is not forwarded.
     */
    public void success(int i, int i2) {
        if (this.listener.activity.mDialog.isShowing()) {
            this.listener.activity.mDialog.dismiss();
        }
        Message obtainMessage = this.listener.activity.uiHandler.obtainMessage();
        obtainMessage.what = 4;
        obtainMessage.arg1 = i;
        this.listener.activity.uiHandler.sendMessage(obtainMessage);
    }
}
