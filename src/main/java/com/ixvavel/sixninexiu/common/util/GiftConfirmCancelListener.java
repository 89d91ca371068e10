package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the gift confirm dialog: closes the dialog, nothing is sent.
 */
class GiftConfirmCancelListener implements View.OnClickListener {
    final GiftManager owner;
    final AlertDialog dialog;

    GiftConfirmCancelListener(GiftManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
