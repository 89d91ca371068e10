/*
 * Handles the cancel button of an input AlertDialog: when a dialog exists, it calls the cancel
 * callback and then dismisses the dialog, and a null dialog makes the click do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.common.callback.CancelCallback;

class InputDialogCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CancelCallback cancelCallback;

    InputDialogCancelClickListener(AlertDialog dialog, CancelCallback cancelCallback) {
        this.dialog = dialog;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            cancelCallback.onCancel();
            dialog.dismiss();
        }
    }
}
