/*
 * Confirm button of a reason input dialog: passes the typed text to the callback and dismisses the
 * dialog, or passes null and leaves the dialog open when the text is blank.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.callback.CancelCallback;

class ReasonInputConfirmClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditText inputText;
    final CancelCallback callback;

    ReasonInputConfirmClickListener(AlertDialog dialog, EditText inputText, CancelCallback callback){
        this.dialog=dialog;
        this.inputText=inputText;
        this.callback =callback;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            String reason = inputText.getText().toString();
            // The check trims, but the untrimmed text is passed on: "  " gives null, while " late
            // " is passed with its spaces.
            if (!TextUtils.isEmpty(reason.trim())) {
                callback.onInputConfirmed(reason);
                dialog.dismiss();
            } else {
                callback.onInputConfirmed(null);
            }
        }
    }
}
