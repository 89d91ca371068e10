/*
 * Click handler that calls the dialog's dismissDialog and then the standard Dialog dismiss, in
 * that order.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final AudioRecordDialog dialog;

    DialogDismissClickListener(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissDialog();
        this.dialog.dismiss();
    }
}
