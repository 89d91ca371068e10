/*
 * Click handler that dismisses the AlertDialog it was built with. A null dialog makes the click a
 * no-op, and onClick never reads the stored activity reference.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;
    final AlertDialog dialog;

    DialogDismissListener(PhotoShareActivity photoShareActivity, AlertDialog alertDialog) {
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
