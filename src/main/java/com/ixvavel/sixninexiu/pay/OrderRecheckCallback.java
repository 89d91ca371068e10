/*
 * Handles results the same way as OrderCheckCallback for checks started by OrderRecheckTask,
 * except that a failure posts message 23 to the activity's handler instead of 7.
 */
package com.ixvavel.sixninexiu.pay;

class OrderRecheckCallback implements PayOrderManager.PayCheckCallback {

    final OrderRecheckTask owner;

    OrderRecheckCallback(OrderRecheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void failure() {
        this.owner.activity.showOrDismissDialog(false, null);

        this.owner.activity.mHandler.sendEmptyMessage(23);
    }

    @Override
    public void success(int code, int extra) {
        this.owner.activity.showOrDismissDialog(false, null);

        this.owner.activity.checkOrderSuccess(code);
    }
}
