/*
 * Receives the result of checkOrderPayment started by OrderCheckTask: either way it hides the
 * activity's dialog first, then passes the code to checkOrderSuccess or posts message 7.
 */
package com.ixvavel.sixninexiu.pay;

class OrderCheckCallback implements PayOrderManager.PayCheckCallback {

    final OrderCheckTask owner;

    OrderCheckCallback(OrderCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void failure() {
        this.owner.activity.showOrDismissDialog(false, null);

        this.owner.activity.mHandler.sendEmptyMessage(7);
    }

    @Override
    public void success(int code, int extra) {
        this.owner.activity.showOrDismissDialog(false, null);

        this.owner.activity.checkOrderSuccess(code);
    }
}
