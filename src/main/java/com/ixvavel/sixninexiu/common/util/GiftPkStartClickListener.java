package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * The start button of the gift PK dialog: sends the PK invite in the dialog's mode and closes
 * the dialog, as the theme dialog's submit does.
 */
class GiftPkStartClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PkPanel pkPanel;
    final boolean runway;

    GiftPkStartClickListener(AlertDialog dialog, PkPanel pkPanel, boolean runway) {
        this.dialog = dialog;
        this.pkPanel = pkPanel;
        this.runway = runway;
    }

    @Override
    public void onClick(View v) {
        pkPanel.sendInvite(runway);
        PkDialogs.busy = true;
        dialog.cancel();
    }
}
