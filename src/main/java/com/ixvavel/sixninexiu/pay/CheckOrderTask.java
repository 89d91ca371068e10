/*
 * The task that PayOrderManager posts on its Handler while polling; each run forwards one tick to
 * onPollTick.
 */
package com.ixvavel.sixninexiu.pay;

class CheckOrderTask implements Runnable {
    final PayOrderManager.CheckOrderCallback callback;
    /**
     * Holds the maxCount passed to startPolling, which is the tick limit, not a running count.
     */
    final int checkCount;
    final PayOrderManager payOrderManager;

    CheckOrderTask(PayOrderManager payOrderManager, PayOrderManager.CheckOrderCallback checkOrderCallback, int i) {
        this.payOrderManager = payOrderManager;
        this.callback = checkOrderCallback;
        this.checkCount = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.payOrderManager.onPollTick(this.callback, this.checkCount);
    }
}
