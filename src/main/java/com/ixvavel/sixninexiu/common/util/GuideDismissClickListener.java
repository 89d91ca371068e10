/*
 * Click listener that only dismisses the dialog given at construction; a null dialog makes the
 * click throw.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    GuideDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
