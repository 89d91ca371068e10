/*
 * Reports a WeChatPay result: a cancel or an error shows a toast, and success marks the
 * application charged, then has the activity check the order.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

public final class WeixinPayResultListener implements WeChatPay.PayCallback {

    final ZhiFuActivity activity;

    WeixinPayResultListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils2.showToast("支付取消");
    }

    @Override
    public void onError(int errorCode) {
        // Codes 1, 2 and 3 each map to their own toast; any other code shows nothing.
        if (errorCode != 1) {
            if (errorCode != 2) {
                if (errorCode == 3) {
                    ToastUtils2.showToast("支付失败");
                }
            } else {
                ToastUtils2.showToast("参数错误");
            }
        } else {
            ToastUtils2.showToast("未安装微信或微信版本过低");
        }

    }

    @Override
    public void onSuccess() {
        // The charged flag is set before checkOrder runs, whatever that check later finds.
        ZalvoTiaApplication.setCharged(true);
        this.activity.checkOrder();
    }
}
