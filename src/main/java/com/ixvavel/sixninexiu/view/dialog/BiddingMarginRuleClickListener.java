/*
 * Click handler on the margin rule dialog that builds and shows an info dialog, creating a new one
 * only while the host activity is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingMarginRuleClickListener implements View.OnClickListener {
    final BiddingMarginRuleDialog dialog;

    BiddingMarginRuleClickListener(BiddingMarginRuleDialog biddingMarginRuleDialog) {
        this.dialog = biddingMarginRuleDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.dialog.getActivityContext().isFinishing()) {
            this.dialog.setBidDialog(new BiddingMarginRuleInfoDialog(this.dialog.getActivityContext()));
        }
        // When the activity is finishing, no new dialog is made, so an earlier stored one, if any,
        // is shown instead.
        BiddingMarginRuleInfoDialog bidDialog = this.dialog.getBidDialog();
        if (bidDialog != null) {
            bidDialog.showDilog();
        }
    }
}
