/*
 * Finishes the order detail fragment's activity when the dialog reports result code 1, and ignores
 * every other code.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.app.Activity;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class PaymentDialogFinishListener implements BaseDialog.OnClickCallback {

    final AuctionOrderDetailFragment paymentFragment;

    PaymentDialogFinishListener(AuctionOrderDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public final void onClickType(int resultCode) {
        if (resultCode == 1) {
            Activity activity = this.paymentFragment.getActivity();
            // getActivity is null if the fragment is no longer attached; nothing happens then.
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
