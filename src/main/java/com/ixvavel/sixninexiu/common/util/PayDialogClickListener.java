/*
 * Click handler that opens the fast-pay dialog on the recharge guide's activity, notifies the
 * caller's dismiss listener, and then closes the guide dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

class PayDialogClickListener implements View.OnClickListener {
    final RechargeGuideDialog dialog;
    final RechargeGuideDialog.OnDialogDismissListener callback;
    
    PayDialogClickListener(RechargeGuideDialog dialog, RechargeGuideDialog.OnDialogDismissListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        ZhiFuFastCDialog.Companion.showDialog(this.dialog.activity, true);
        // The listener is notified before the guide dialog itself is dismissed.
        this.callback.dialogDismiss();
        this.dialog.dialog.dismiss();
    }
}
