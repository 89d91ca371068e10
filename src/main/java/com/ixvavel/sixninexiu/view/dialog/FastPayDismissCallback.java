package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

/**
 * Holds a BiddingMarginCallback and reaches its dialog through the marginCallback field when fast
 * pay closes.
 */
public final class FastPayDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    final BiddingMarginCallback marginCallback;

    FastPayDismissCallback(BiddingMarginCallback biddingMarginCallback) {
        this.marginCallback = biddingMarginCallback;
    }

    @Override // com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog.DismissCallback
    public void ondismissCallback() {
        // Shows the dialog again once the fast pay dialog is closed.
        this.marginCallback.getDialog().show();
    }
}
