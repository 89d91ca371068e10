/*
 * Click handler that closes S11ResultDialog by calling dismiss, with no isShowing check.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class S11ResultCloseListener implements View.OnClickListener {
    final S11ResultDialog dialog;

    S11ResultCloseListener(S11ResultDialog s11ResultDialog) {
        this.dialog = s11ResultDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
