package com.ixvavel.sixninexiu.pay;

class OrderRecheckTask implements PayOrderManager.CheckOrderCallback {

    final ZhifuActivity activity;

    OrderRecheckTask(ZhifuActivity activity) {
        this.activity = activity;
    }

    /**
     * Rechecks the current orderId for mUser; the reply goes to OrderRecheckCallback.
     */
    @Override
    public void checkOrder() {
        PayOrderManager.checkOrderPayment(this.activity.orderId, this.activity.mUser, new OrderRecheckCallback(this));
    }

    /**
     * Failure posts message 23, the same code OrderRecheckCallback uses.
     */
    @Override
    public void failure() {
        if (this.activity.mDialog.isShowing()) {
            this.activity.mDialog.dismiss();
        }

        this.activity.mHandler.sendEmptyMessage(23);
    }
}
