/*
 * Click handler that marks the WeChat row as selected and the Alipay row as unselected, then
 * stores a pay type on the PaySelectDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.GlobalConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class PaySelectWechatClickListener implements View.OnClickListener {
    final PaySelectDialog dialog;

    PaySelectWechatClickListener(PaySelectDialog paySelectDialog) {
        this.dialog = paySelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((PayTypeItemView) this.dialog.findViewById(R.id.rl_alipay)).setPaySelect(false);
        ((PayTypeItemView) this.dialog.findViewById(R.id.rl_wechat)).setPaySelect(true);
        // The stored type depends on GlobalConfig.counterB: a value of 1 stores getAlipayType, and
        // any other value stores getWechatType.
        this.dialog.setPayType(GlobalConfig.counterB == 1 ? this.dialog.getAlipayType() : this.dialog.getWechatType());
    }
}
