/*
 * Confirm button of the blacklist removal dialog: it closes the dialog, then starts the server
 * removal for the captured position.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ConfirmRemoveClickListener implements View.OnClickListener {
    final BlackListAdapter adapter;
    final AlertDialog dialog;
    final int position;

    ConfirmRemoveClickListener(BlackListAdapter adapter1, AlertDialog alertDialog, int position) {
        adapter = adapter1;
        dialog = alertDialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the quick-click check, so even a tap that is rejected as
        // too quick still closes it, but no second request is sent.
        dialog.cancel();
        if (CommonUtil.isQuickClick()) {
            return;
        }
        adapter.removeFromBlackList(position);
    }
}
