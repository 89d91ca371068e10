/*
 * Closes the dialog it was given when the view it is attached to is clicked.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FamilyManagerAuditAdapter adapter;
    final AlertDialog chooseDialog;

    DismissClickListener(FamilyManagerAuditAdapter adapter, AlertDialog chooseDialog) {
        this.adapter = adapter;
        this.chooseDialog = chooseDialog;
    }

    @Override
    public void onClick(View view) {
        this.chooseDialog.dismiss();
    }
}
