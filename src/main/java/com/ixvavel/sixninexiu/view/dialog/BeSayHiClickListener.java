/*
 * Closes the BeSayHiDialog by calling finish on click, and skips the call when the dialog is
 * already finishing so a second tap does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BeSayHiClickListener implements View.OnClickListener {
    final BeSayHiDialog dialog;

    BeSayHiClickListener(BeSayHiDialog beSayHiDialog) {
        this.dialog = beSayHiDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.isFinishing()) {
            return;
        }
        this.dialog.finish();
    }
}
