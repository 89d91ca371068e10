/*
 * Closes the bidding margin rule dialog it holds when tapped, dismissing it only if the dialog is
 * showing at that moment.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingMarginCloseListener implements View.OnClickListener {
    final BiddingMarginRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    BiddingMarginCloseListener(BiddingMarginRuleDialog dialog) {
        this.dialog = dialog;
    }
}
