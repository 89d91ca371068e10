/*
 * Handles a confirm tap by dismissing the dialog and then reporting confirmation to the callback
 * with an empty message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmClickListener2 implements View.OnClickListener {
    final AlertDialog dialog;
    final AppUtils.ConfirmCallback callback;

    DialogConfirmClickListener2(AlertDialog dialog, AppUtils.ConfirmCallback confirmCallback) {
        this.dialog = dialog;
        callback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is allowed; the callback still runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.confirm("");
    }
}
