/*
 * On click, runs the dialog's onCancel function when one is set, then dismisses the dialog;
 * dismissal happens even when no function is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * describe: 取消
 */
final class CommonCancelClickListener implements View.OnClickListener {

    final /* synthetic */ CommonConfirmCancelDialog dialog;

    @Override
    public final void onClick(View it) {
        Function0 onCancel = this.dialog.getOnCancel();
        if (onCancel != null) {
            onCancel.invoke();
        }
        this.dialog.dismiss();
    }

    CommonCancelClickListener(CommonConfirmCancelDialog dialog) {
        this.dialog = dialog;
    }
}
