/*
 * Click handler for a CommonConfirmCancelNoTitleDialog that runs the dialog's onCancel function,
 * if one is set, and then dismisses it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CancelClickListener implements View.OnClickListener {

    final CommonConfirmCancelNoTitleDialog dialog;


    @Override
    public final void onClick(View view) {
        Function0<Unit> onCancel = this.dialog.getOnCancel();
        if (onCancel != null) {
            Unit unit = onCancel.invoke();
        }
        // The dialog is dismissed whether or not onCancel was set.
        this.dialog.dismiss();
    }

    CancelClickListener(CommonConfirmCancelNoTitleDialog receiver) {
        this.dialog = receiver;
    }
}
