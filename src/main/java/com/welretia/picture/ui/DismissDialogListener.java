/*
 * Click handler for a dialog's cancel button that closes the dialog only while it is still
 * showing, so a null dialog or repeated taps do nothing.
 */
package com.welretia.picture.ui;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;
    final AlertDialog dialog;

    DismissDialogListener(PhotoPickerFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
