/*
 * Click handler that sends a tap on to PkDialogs.showSeekAnchorDialog. It passes along the
 * context, dialog and PkPanel captured at construction and keeps no other state.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class AlertDialogClickListener implements View.OnClickListener {
    final Context context;
    final AlertDialog dialog;
    final PkPanel pkPanel;

    AlertDialogClickListener(Context context, AlertDialog dialog, PkPanel pkPanel) {
        this.context = context;
        this.dialog = dialog;
        this.pkPanel = pkPanel;
    }

    @Override
    public void onClick(View view) {
        PkDialogs.showSeekAnchorDialog(context, dialog, pkPanel);
    }
}
