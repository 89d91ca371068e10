/*
 * Click handler that dismisses SignNewDialog and then reports click type 1 to its onClickCallback,
 * if one is set; the dialog closes before the callback runs.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class SignNewCallbackOneListener implements View.OnClickListener {
    final SignNewDialog dialog;

    SignNewCallbackOneListener(SignNewDialog signNewDialog) {
        this.dialog = signNewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        BaseDialog.OnClickCallback onClickCallback = this.dialog.onClickCallback;
        if (onClickCallback != null) {
            onClickCallback.onClickType(1);
        }
    }
}
