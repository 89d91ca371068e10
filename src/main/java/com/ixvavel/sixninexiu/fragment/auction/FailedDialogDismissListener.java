/*
 * Closes the auction failed dialog on click.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.view.View;

final class FailedDialogDismissListener implements View.OnClickListener {

    final AuctionFailedDialog failedDialog;

    FailedDialogDismissListener(AuctionFailedDialog failedDialog) {
        this.failedDialog = failedDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isShowing = this.failedDialog.isShowing();
        // Repeat clicks are harmless, since dismiss runs only while the dialog is on screen.
        if (isShowing) {
            this.failedDialog.dismiss();
        }
    }

}
