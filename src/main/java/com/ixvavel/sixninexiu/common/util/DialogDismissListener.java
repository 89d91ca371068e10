/*
 * Click listener that cancels the given AlertDialog only while it is showing. Clicks after it has
 * closed do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AlertDialog dialog;

    DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
            if (dialog.isShowing()) {
                // cancel, unlike dismiss, also runs the dialog's cancel listener before closing
                // it.
                dialog.cancel();
            }
    }
}
