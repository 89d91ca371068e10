/*
 * Dismisses the auction success dialog on click, without opening the order page the way
 * OrderDetailClickListener does.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.view.View;

final class SucceedDialogDismissListener implements View.OnClickListener {

    final AuctionSucceedDialog succeedDialog;

    SucceedDialogDismissListener(AuctionSucceedDialog succeedDialog) {
        this.succeedDialog = succeedDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isShowing = this.succeedDialog.isShowing();
        // Checking isShowing first skips dismiss when the dialog is already gone.
        if (isShowing) {
            this.succeedDialog.dismiss();
        }
    }

}
