/*
 * Click handler that dismisses SignNewDialog and then reports click type 2 to its onClickCallback,
 * if one is set; the dialog closes before the callback runs.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SignNewCallbackTwoListener implements View.OnClickListener {
    final SignNewDialog dialog;

    SignNewCallbackTwoListener(SignNewDialog signNewDialog) {
        this.dialog = signNewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        BaseDialog.OnClickCallback onClickCallback = this.dialog.onClickCallback;
        if (onClickCallback != null) {
            onClickCallback.onClickType(2);
        }
    }
}
