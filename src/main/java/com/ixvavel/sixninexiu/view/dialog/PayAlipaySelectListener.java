/*
 * Click handler for the Alipay row of PayDialog: it marks the Alipay item selected, clears the
 * WeChat item and records the Alipay pay type on the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class PayAlipaySelectListener implements View.OnClickListener {
    final PayDialog dialog;

    PayAlipaySelectListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each row is null-checked, so a layout missing one of them still switches the pay type.
        PayTypeItemView rlWechat = (PayTypeItemView) this.dialog.findViewById(R.id.rl_wechat);
        if (rlWechat != null) {
            rlWechat.setPaySelect(false);
        }
        PayTypeItemView rlZhifubao = (PayTypeItemView) this.dialog.findViewById(R.id.rl_alipay);
        if (rlZhifubao != null) {
            rlZhifubao.setPaySelect(true);
        }
        this.dialog.selectPayType(AppConfig.payTypeAlipay);
    }
}
