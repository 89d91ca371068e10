/*
 * Click handler that passes a tap straight to the owning BiddingShopBidDialog's submitData and
 * adds no checks of its own.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingShopBidClickListener implements View.OnClickListener {
    final BiddingShopBidDialog dialog;

    BiddingShopBidClickListener(BiddingShopBidDialog biddingShopBidDialog) {
        this.dialog = biddingShopBidDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.submitData();
    }
}
