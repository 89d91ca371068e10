package com.ixvavel.sixninexiu.pay;

/**
 * Reply to OrderCheckTask's check. Failure posts handler message 7 and success passes the code to
 * checkOrderSuccess.
 */
class OrderCheckCallback implements PayOrderManager.PayCheckCallback {

    final OrderCheckTask owner;

    OrderCheckCallback(OrderCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void failure() {
        if (this.owner.activity.mDialog.isShowing()) {
            this.owner.activity.mDialog.dismiss();
        }

        this.owner.activity.mHandler.sendEmptyMessage(7);
    }

    @Override
    public void success(int code, int extra) {
        if (this.owner.activity.mDialog.isShowing()) {
            this.owner.activity.mDialog.dismiss();
        }

        this.owner.activity.checkOrderSuccess(code);
    }
}
