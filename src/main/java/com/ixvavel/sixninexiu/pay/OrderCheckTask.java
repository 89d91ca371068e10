package com.ixvavel.sixninexiu.pay;

class OrderCheckTask implements PayOrderManager.CheckOrderCallback {

    final ZhifuActivity activity;

    OrderCheckTask(ZhifuActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks the current orderId for mUser; the reply goes to OrderCheckCallback.
     */
    @Override
    public void checkOrder() {
        PayOrderManager.checkOrderPayment(this.activity.orderId, this.activity.mUser, new OrderCheckCallback(this));
    }

    /**
     * Like a failed check, this dismisses the dialog and posts message 7.
     */
    @Override
    public void failure() {
        if (this.activity.mDialog.isShowing()) {
            this.activity.mDialog.dismiss();
        }

        this.activity.mHandler.sendEmptyMessage(7);
    }
}
