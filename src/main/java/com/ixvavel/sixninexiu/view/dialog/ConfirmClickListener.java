/*
 * Handles the confirm tap of a CommonConfirmCancelNoTitleDialog: it runs the dialog's onConfirm
 * callback when one is set, then always dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ConfirmClickListener implements View.OnClickListener {
    final CommonConfirmCancelNoTitleDialog dialog;

    ConfirmClickListener(CommonConfirmCancelNoTitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Function0 function0 = dialog.getOnConfirm();
        if (function0 != null) {
            function0.invoke();
        }
        dialog.dismiss();
    }
}
