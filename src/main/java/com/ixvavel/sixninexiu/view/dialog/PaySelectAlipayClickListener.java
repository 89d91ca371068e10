/*
 * Click handler that marks the Alipay row as selected and the WeChat row as unselected, then
 * stores a pay type on the PaySelectDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.GlobalConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class PaySelectAlipayClickListener implements View.OnClickListener {
    final PaySelectDialog dialog;

    PaySelectAlipayClickListener(PaySelectDialog paySelectDialog) {
        this.dialog = paySelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((PayTypeItemView) this.dialog.findViewById(R.id.rl_alipay)).setPaySelect(true);
        ((PayTypeItemView) this.dialog.findViewById(R.id.rl_wechat)).setPaySelect(false);
        // The stored type depends on GlobalConfig.counterB: a value of 1 stores getWechatType, and
        // any other value stores getAlipayType.
        this.dialog.setPayType(GlobalConfig.counterB == 1 ? this.dialog.getWechatType() : this.dialog.getAlipayType());
    }
}
