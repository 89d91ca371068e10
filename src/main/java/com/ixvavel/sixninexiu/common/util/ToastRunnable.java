/*
 * Shows the stored message as a toast with the owning GiftManager's context when run, so it can be
 * posted as a Runnable.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 * <p>
 * toast
 * </p>
 */
class ToastRunnable implements Runnable {
    final GiftManager owner;

    final String message;

    ToastRunnable(GiftManager giftManager, String str) {
        this.owner = giftManager;
        this.message = str;
    }

    @Override
    public void run() {
        ToastUtils.showToastWithContext(owner.context, message);
    }
}
