/*
 * On click, cancels the dialog first and then passes the stored value with true to
 * PkPanel.respondInvite. One tap therefore both closes the prompt and answers the invite.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PkPanel callback;
    final String value;

    ConfirmClickListener(AlertDialog alertDialog, PkPanel pkPanel, String str) {
        this.dialog = alertDialog;
        this.callback = pkPanel;
        this.value = str;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        this.callback.respondInvite(this.value, true);
    }
}
