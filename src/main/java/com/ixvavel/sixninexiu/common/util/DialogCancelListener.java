/*
 * Cancel listener for a dialog; it holds a RechargeGuideDialog reference, but cancelling runs no
 * extra action.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final RechargeGuideDialog holder;

    DialogCancelListener(RechargeGuideDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {}
}
