/*
 * Closes one dialog on click, opens the next unless PkDialogs.busy is set, and copies the title
 * and content texts into PkDialogs' static pkTheme and pkContent.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class PunishDismissListener implements View.OnClickListener {
    final AlertDialog dialog;
    final AlertDialog nextDialog;
    final TextView titleView;
    final TextView contentView;

    PunishDismissListener(AlertDialog dialog, AlertDialog nextDialog, TextView titleView, TextView contentView) {
        this.dialog = dialog;
        this.nextDialog = nextDialog;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if(!PkDialogs.busy){
            nextDialog.show();
        }
        // An empty title or content leaves the previously stored value unchanged.
        if (!TextUtils.isEmpty(titleView.getText()))
            PkDialogs.pkTheme = titleView.getText().toString();
        if (!TextUtils.isEmpty(contentView.getText()))
            PkDialogs.pkContent = contentView.getText().toString();
    }
}
