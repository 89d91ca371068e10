/*
 * Receives the WeChat payment result for ZhiFuFastCDialog and shows a toast for errors and for
 * cancellation.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

public final class PayResultCallback implements WeChatPay.PayCallback {
    final ZhiFuFastCDialog dialog;

    PayResultCallback(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }

    @Override // com.ixvavel.sixninexiu.pay.WeChatPay.PayCallback
    public void onError(int i) {
        // Only codes 1, 2 and 3 show a message (WeChat missing or too old, bad parameters, payment
        // failed); other codes are silent.
        if (i == 1) {
            ToastUtils2.showToast("未安装微信或微信版本过低");
        } else if (i == 2) {
            ToastUtils2.showToast("参数错误");
        } else if (i == 3) {
            ToastUtils2.showToast("支付失败");
        }
    }

    @Override // com.ixvavel.sixninexiu.pay.WeChatPay.PayCallback
    public void onCancel() {
        ToastUtils2.showToast("支付取消");
    }

    @Override // com.ixvavel.sixninexiu.pay.WeChatPay.PayCallback
    public void onSuccess() {
        // The charged flag is set on this client-side success, before the dialog's checkOrder
        // runs.
        ZalvoTiaApplication.setCharged(true);
        this.dialog.checkOrder();
    }
}
