/*
 * Click handler that closes the new first recharge dialog by calling dismiss, without checking
 * whether it is showing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeNewCloseListener implements View.OnClickListener {
    final FirstRechargeNewDialog dialog;

    FirstRechargeNewCloseListener(FirstRechargeNewDialog firstRechargeNewDialog) {
        this.dialog = firstRechargeNewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
