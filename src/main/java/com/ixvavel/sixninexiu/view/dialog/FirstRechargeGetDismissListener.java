/*
 * Click handler that calls dismiss on the first recharge get dialog directly, with the same effect
 * as FirstRechargeGetCloseListener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeGetDismissListener implements View.OnClickListener {
    final FirstRechargeGetDialog dialog;

    FirstRechargeGetDismissListener(FirstRechargeGetDialog firstRechargeGetDialog) {
        this.dialog = firstRechargeGetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
