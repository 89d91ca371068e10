package com.ixvavel.sixninexiu.adapter;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final MyPropsRvAdapter adapter;
    final AlertDialog dialog;

    DialogDismissListener(MyPropsRvAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else happens on the click; the dialog is closed and the listener does no other
        // work.
        dialog.dismiss();
    }
}
