package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.common.httphelp.StoreHelper;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class VipBuyConfirmListener implements BaseDialog.OnClickCallback {
    final StoreBuyDialog$buyVip$$inlined$let$lambda$2 buyVipCallback;

    @Override
    public final void onClickType(int i) {
        // Only choice 1 starts the VIP purchase. The third argument is always null, and the result
        // goes to the captured onSucceed or onFiled.
        if (i == 1) {
            StoreHelper.INSTANCE.buyVip(buyVipCallback.$vip$inlined, buyVipCallback.$price, null, buyVipCallback.this$0.onSucceed, buyVipCallback.this$0.onFiled);
        }
    }

    VipBuyConfirmListener(StoreBuyDialog$buyVip$$inlined$let$lambda$2 buyVipCallback) {
        this.buyVipCallback = buyVipCallback;
    }
}
