/*
 * Click handler that dismisses the service description dialog, but only while it is showing, so
 * repeated or late clicks do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingServiceDescriptionCloseListener implements View.OnClickListener {
    final BiddingServiceDescriptionDialog dialog;

    BiddingServiceDescriptionCloseListener(BiddingServiceDescriptionDialog biddingServiceDescriptionDialog) {
        this.dialog = biddingServiceDescriptionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
