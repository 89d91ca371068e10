/*
 * Click handler for a cancel view that dismisses the alert dialog it was built with; when that
 * dialog is null, the click does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class ActivityGiftCancelClickListener implements View.OnClickListener {
    final GiftManager owner;
    final AlertDialog dialog;

    ActivityGiftCancelClickListener(GiftManager giftManager, AlertDialog alertDialog) {
        this.owner = giftManager;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
