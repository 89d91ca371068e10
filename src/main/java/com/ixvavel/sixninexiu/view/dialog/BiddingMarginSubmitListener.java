/*
 * Forwards every tap to the held bidding margin rule dialog's submitData method; the clicked view
 * is not used.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingMarginSubmitListener implements View.OnClickListener {
    final BiddingMarginRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.submitData();
    }

    BiddingMarginSubmitListener(BiddingMarginRuleDialog dialog) {
        this.dialog = dialog;
    }
}
