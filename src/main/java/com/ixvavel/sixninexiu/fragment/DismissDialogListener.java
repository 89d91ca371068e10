/*
 * Click handler that closes the AlertDialog it was built with, if that dialog is non-null and
 * still showing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final AlertDialog dialog;
    final FamilyHonorFragment fragment;

    @Override
    public void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        // With a null dialog or one already dismissed, the click does nothing.
        if(alertDialog != null) {
            if(alertDialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

    }

    DismissDialogListener(FamilyHonorFragment familyHonorFragment, AlertDialog alertDialog) {
        super();
        this.fragment = familyHonorFragment;
        this.dialog = alertDialog;
    }
}
