/*
 * Dialog click listener that sends every tap on the pay dialog's confirm button straight to
 * userPayConfirm on the dialog it was built with.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

/**
 * Forwards the confirm button tap to userPayConfirm.
 */
final class ZhiFuFastConfirmClickListener implements View.OnClickListener {
    final ZhiFuFastCDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.userPayConfirm();
    }

    ZhiFuFastConfirmClickListener(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }
}
