package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * Closes the sign-in reward dialog from its OK button; closing reports to its callback.
 */
final class SignSuccessOkListener implements View.OnClickListener {
    final SignSuccessDialog dialog;

    SignSuccessOkListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
