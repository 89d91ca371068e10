/*
 * On click, shows a prompt asking whether to buy VIP for a VIP emoticon, passing AppConfig.levelA
 * and a GiftStartCallback bound to this listener to DialogUtils.showPromptDialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.config.AppConfig;

class VipPurchaseClickListener implements View.OnClickListener {
    final FacePanelController owner;

    VipPurchaseClickListener(FacePanelController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showPromptDialog(owner.context, "VIP表情,是否购买VIP?",
                AppConfig.levelA, new GiftStartCallback(this));
    }
}
