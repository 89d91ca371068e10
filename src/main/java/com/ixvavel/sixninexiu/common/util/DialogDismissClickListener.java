/*
 * On click, passes the stored text to the panel's respondInvite with false, then cancels the
 * dialog that holds the button.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PkPanel owner;

    final AlertDialog dialog;

    final String text;

    @Override
    public void onClick(View view1) {
        owner.respondInvite(text, false);
        dialog.cancel();
    }

    DialogDismissClickListener(PkPanel pkpanel, String s, AlertDialog alertdialog) {
        super();
        owner = pkpanel;
        text = s;
        dialog = alertdialog;
    }
}
