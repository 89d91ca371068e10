/*
 * Click handler that closes the egg record dialog by calling dismiss directly, without checking
 * whether it is showing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggRecordCloseListener implements View.OnClickListener {
    final NewUserEggRecordDialog dialog;

    NewUserEggRecordCloseListener(NewUserEggRecordDialog newUserEggRecordDialog) {
        this.dialog = newUserEggRecordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
