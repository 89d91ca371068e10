package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the friend list and goes back to the dialog it was opened from.
 */
class FriendSelectDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final AlertDialog previousDialog;

    FriendSelectDismissListener(AlertDialog dialog, AlertDialog previousDialog) {
        this.dialog = dialog;
        this.previousDialog = previousDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (previousDialog != null) {
            previousDialog.show();
        }
    }
}
