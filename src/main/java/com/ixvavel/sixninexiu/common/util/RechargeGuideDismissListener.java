/*
 * Dismiss listener for RechargeGuideDialog that keeps a reference to the dialog and does nothing
 * when it closes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class RechargeGuideDismissListener implements DialogInterface.OnDismissListener {
    final RechargeGuideDialog owner;

    RechargeGuideDismissListener(RechargeGuideDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // No-op implementation
    }
}
