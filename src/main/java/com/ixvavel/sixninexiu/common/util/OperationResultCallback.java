/*
 * Callback for an operation request that always dismisses the shared loading dialog, then toasts
 * either the failure reason or a fixed success text.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

 class OperationResultCallback implements RequestHelper.RequestCallback2 {
    final CarouselController owner;
    final String key;
    final boolean enabled;

    OperationResultCallback(CarouselController presenter, String key, boolean enabled) {
        this.owner = presenter;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(int code, String reason) {
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToast(reason);
    }

    @Override
    public <T> void onSuccess(T result, String param) {
        // On success, runOnUiThread runs a TabSwitchRunnable built from this callback on the main
        // thread. This needs the owner's context to be an Activity for the cast.
        RequestHelper.dismissLoadingDialog();
        ToastUtils.showToast("操作成功");
        ((Activity) owner.context).runOnUiThread(new TabSwitchRunnable(this));
    }

    @Override
    public void error() {
        RequestHelper.dismissLoadingDialog();
    }
}
