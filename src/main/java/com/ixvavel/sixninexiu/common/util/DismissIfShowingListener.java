/*
 * Closes its dialog on click, calling dismiss only while the dialog is showing, so repeated taps
 * do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DismissIfShowingListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissIfShowingListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
