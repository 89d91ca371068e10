package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final AlertDialog dialog;

    DismissDialogClickListener3(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
