/*
 * Confirm click handler that marks the new user gift as shown in the shared guide state before
 * starting payment in PayDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.NewUserGuideState;

final class PayConfirmClickListener implements View.OnClickListener {
    final PayDialog dialog;

    PayConfirmClickListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewUserGuideState.INSTANCE.setNewUserGiftShown(true);
        this.dialog.pay();
    }
}
