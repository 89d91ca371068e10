/*
 * Click handler that only dismisses the owning SignNewDialog, without notifying its
 * onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SignNewCloseListener implements View.OnClickListener {
    final SignNewDialog dialog;

    SignNewCloseListener(SignNewDialog signNewDialog) {
        this.dialog = signNewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
