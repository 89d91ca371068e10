/*
 * Closes the blacklist removal confirmation dialog without sending any request; the adapter
 * reference is kept but not read.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final BlackListAdapter adapter;
    final AlertDialog dialog;

    CancelDialogClickListener(BlackListAdapter adapter1, AlertDialog alertDialog) {
        adapter = adapter1;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
