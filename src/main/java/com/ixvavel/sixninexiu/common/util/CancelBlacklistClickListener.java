/*
 * Handles cancel in a PkPanel blacklist dialog by closing the dialog and clearing the panel's
 * pending blacklist item.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;

class CancelBlacklistClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PkPanel callback;

    CancelBlacklistClickListener(AlertDialog dialog, PkPanel panel) {
        this.dialog = dialog;
        callback = panel;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Passing null discards the item this dialog was opened for.
        callback.setBlackListItem((PKAddBlackListItemBean) null);
    }
}
