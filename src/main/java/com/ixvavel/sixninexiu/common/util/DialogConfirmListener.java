/*
 * Click listener for a PK dialog's confirm button: it marks PkDialogs as busy, sends an MVP invite
 * with -1, 31 and null, then cancels the dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

 class DialogConfirmListener implements View.OnClickListener {
    final PkPanel owner;
    final AlertDialog dialog;

     DialogConfirmListener(PkPanel pkPanel, AlertDialog dialog) {
        this.owner = pkPanel;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        PkDialogs.busy = true;
        this.owner.sendMvpInvite(-1, 31, null);
        this.dialog.cancel();
    }
}
