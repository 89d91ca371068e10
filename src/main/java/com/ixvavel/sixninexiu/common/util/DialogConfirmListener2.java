/*
 * Confirm-button listener for a confirm dialog: dismisses the dialog if one is given, then reports
 * confirmation to the callback with an empty string as its value.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmListener2 implements View.OnClickListener {

    final AlertDialog dialog;
    final AppUtils.ConfirmCallback callback;

    DialogConfirmListener2(AlertDialog dialog, AppUtils.ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // dismiss rather than cancel is used, so any cancel listener set on the dialog does not
        // fire.
        if (null != dialog) dialog.dismiss();
        callback.confirm("");
    }
}
