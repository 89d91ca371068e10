/*
 * Handles the submit click on the order detail page by choosing between fetching the service
 * description and reusing the one already held.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.text.TextUtils;
import android.view.View;

final class PaymentSubmitClickListener implements View.OnClickListener {

    final AuctionOrderDetailFragment paymentFragment;

    PaymentSubmitClickListener(AuctionOrderDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public final void onClick(View view) {
        String serviceDesc = paymentFragment.getServiceDesc();
        // TextUtils.isEmpty treats null and "" alike, so a description that was never loaded also
        // leads to loadServiceDesc.
        boolean isEmpty = TextUtils.isEmpty(serviceDesc);
        if (isEmpty) {
            paymentFragment.loadServiceDesc();
        } else {
            paymentFragment.refreshServiceDesc(serviceDesc);
        }
    }

}
