/*
 * Confirm handler that sets PkDialogs.busy before sending a game invite through the panel with
 * arguments -1, 9 and two nulls, then cancels the dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class PkInviteConfirmListener implements View.OnClickListener {
    final PkPanel pkPanel;
    final AlertDialog dialog;
    PkInviteConfirmListener(PkPanel pkPanel, AlertDialog dialog){
        this.pkPanel = pkPanel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PkDialogs.busy = true;
        pkPanel.sendGameInvite(-1, 9, null, null);
        dialog.cancel();
    }
}
