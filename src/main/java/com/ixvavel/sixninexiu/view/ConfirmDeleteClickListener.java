/*
 * Handles a click on the confirm-delete dialog. It runs the dialog's click callback if one is set,
 * then dismisses the dialog whether or not a callback existed.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ConfirmDeleteClickListener implements View.OnClickListener {
    final VideoCoverDeleteDialog.ConfirmDeleteDialog dialog;

    ConfirmDeleteClickListener(VideoCoverDeleteDialog.ConfirmDeleteDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        Function0<Unit> clickUnit = this.dialog.getClickUnit();
        if (clickUnit != null) {
            clickUnit.invoke();
        }

        // The dialog is dismissed after the callback, so the callback runs while the dialog is
        // still open.
        this.dialog.dismiss();
    }
}
