/*
 * Click handler that closes the rule info dialog; the isShowing check makes a click on an already
 * dismissed dialog do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BiddingMarginRuleInfoCloseListener implements View.OnClickListener {
    final BiddingMarginRuleInfoDialog dialog;

    BiddingMarginRuleInfoCloseListener(BiddingMarginRuleInfoDialog biddingMarginRuleInfoDialog) {
        this.dialog = biddingMarginRuleInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
