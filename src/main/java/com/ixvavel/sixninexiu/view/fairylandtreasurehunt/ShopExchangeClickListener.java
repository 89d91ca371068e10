/*
 * Click handler that forwards each click to the shop dialog's exchangeGift, leaving all exchange
 * logic to that dialog.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class ShopExchangeClickListener implements android.view.View.OnClickListener {
    final FairylandShopDialog dialog;

    ShopExchangeClickListener(FairylandShopDialog fairylandShopDialog) {
        this.dialog = fairylandShopDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.exchangeGift();
    }
}
