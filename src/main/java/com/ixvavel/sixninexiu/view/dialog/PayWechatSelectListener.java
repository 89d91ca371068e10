/*
 * Click handler for the WeChat row of PayDialog, the mirror of the Alipay listener: WeChat is
 * selected, Alipay cleared and the WeChat pay type recorded.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class PayWechatSelectListener implements View.OnClickListener {
    final PayDialog dialog;

    PayWechatSelectListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Missing rows are skipped and selectPayType still runs, so the chosen type is recorded
        // even when no row is found.
        PayTypeItemView rlWechat = (PayTypeItemView) this.dialog.findViewById(R.id.rl_wechat);
        if (rlWechat != null) {
            rlWechat.setPaySelect(true);
        }
        PayTypeItemView rlZhifubao = (PayTypeItemView) this.dialog.findViewById(R.id.rl_alipay);
        if (rlZhifubao != null) {
            rlZhifubao.setPaySelect(false);
        }
        this.dialog.selectPayType(AppConfig.payTypeWechat);
    }
}
