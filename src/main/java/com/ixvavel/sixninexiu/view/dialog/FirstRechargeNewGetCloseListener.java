/*
 * Click handler that only dismisses the owning FirstRechargeNewGetDialog, so a tap on its view
 * simply closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeNewGetCloseListener implements View.OnClickListener {
    final FirstRechargeNewGetDialog dialog;

    FirstRechargeNewGetCloseListener(FirstRechargeNewGetDialog firstRechargeNewGetDialog) {
        this.dialog = firstRechargeNewGetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
