/*
 * Click handler that dismisses the first recharge get dialog with no isShowing check;
 * FirstRechargeGetDismissListener does the same.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class FirstRechargeGetCloseListener implements View.OnClickListener {
    final FirstRechargeGetDialog dialog;

    FirstRechargeGetCloseListener(FirstRechargeGetDialog firstRechargeGetDialog) {
        this.dialog = firstRechargeGetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
