package com.ixvavel.sixninexiu.fragment.auction;

import android.view.View;

final class PaymentRetryClickListener implements View.OnClickListener {

    final AuctionOrderDetailFragment paymentFragment;

    PaymentRetryClickListener(AuctionOrderDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    /**
     * The click runs confirmGiveUp on the detail fragment. No payment is retried here.
     */
    @Override
    public final void onClick(View view) {
        this.paymentFragment.confirmGiveUp();
    }

}
