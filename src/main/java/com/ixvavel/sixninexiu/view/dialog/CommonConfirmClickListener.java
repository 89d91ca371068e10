/*
 * On click, runs the dialog's onConfirm function when one is set, then dismisses the dialog;
 * dismissal happens even when no function is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * describe: 确定
 */
final class CommonConfirmClickListener implements View.OnClickListener {

    final /* synthetic */ CommonConfirmCancelDialog dialog;

    @Override
    public final void onClick(View it) {
        Function0 onConfirm = this.dialog.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        this.dialog.dismiss();
    }

    CommonConfirmClickListener(CommonConfirmCancelDialog dialog) {
        this.dialog = dialog;
    }
}
