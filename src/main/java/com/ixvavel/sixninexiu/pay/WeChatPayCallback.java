/*
 * Reacts to the outcome of a WeChat payment started from ZhiFuActivity. Success marks the
 * application as charged and asks the activity to check the order and submit statistics. Errors
 * and cancel show a toast.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

class WeChatPayCallback implements WeChatPay.PayCallback {
    final ZhiFuActivity activity;

    WeChatPayCallback(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The charged flag is set before checkOrder and submitStatistics run.
        ZalvoTiaApplication.setCharged(true);
        this.activity.checkOrder();
        this.activity.submitStatistics();
    }

    @Override
    public void onError(int error) {
        // Codes 1, 2 and 3 match WeChatPay's ERROR_NOT_INSTALLED, ERROR_INVALID_PARAM and
        // ERROR_PAY_FAILED; any other code is ignored silently.
        switch (error) {
            case 1:
                ToastHelper.showToast("未安装微信或微信版本过低");
                return;
            case 2:
                ToastHelper.showToast("参数错误");
                return;
            case 3:
                ToastHelper.showToast("支付失败");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancel() {
        ToastHelper.showToast("支付取消");
    }
}
