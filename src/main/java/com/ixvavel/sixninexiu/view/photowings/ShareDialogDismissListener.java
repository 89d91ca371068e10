/*
 * Dismisses the given AlertDialog on click and does nothing when it was built with null. The
 * activity reference is stored but never read by onClick.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.app.AlertDialog;
import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;
    final AlertDialog dialog;

    ShareDialogDismissListener(PhotoShareActivity photoShareActivity, AlertDialog alertDialog) {
        this.activity = photoShareActivity;
        this.dialog = alertDialog;
    }

    public void onClick(View v) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
