package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.common.httphelp.StoreHelper;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class VipBuyConfirmListener implements BaseDialog.OnClickCallback {
    /** Sends the VIP purchase with the dialog's chosen privilege and price. */
    final Runnable buyVip;

    @Override
    public final void onClickType(int i) {
        // Only choice 1 starts the VIP purchase; the dialog's onSucceed or onFiled gets the result.
        if (i == 1) {
            buyVip.run();
        }
    }

    VipBuyConfirmListener(Runnable buyVip) {
        this.buyVip = buyVip;
    }
}
