/*
 * Click handler that only dismisses the owning SignSuccessDialog, so a tap on its view simply
 * closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SignSuccessCloseListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessCloseListener(SignSuccessDialog signSuccessDialog) {
        this.dialog = signSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
