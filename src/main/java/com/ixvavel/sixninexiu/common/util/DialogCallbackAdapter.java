/*
 * Bridges a confirm dialog to a FirstRechargeManager pay callback. cancle reports onResult(null),
 * and confirm reports onCancel and ignores the entered content. A null callback makes both do
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

class DialogCallbackAdapter implements DialogUtils.ConfirmCallback {

    final FirstRechargeManager owner;
    final FirstRechargeManager.PayCallback callback;

    DialogCallbackAdapter(FirstRechargeManager owner, FirstRechargeManager.PayCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void cancle() {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void confirm(String content) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
