/*
 * Click handler that closes the NewUserEggSvgDialog only after its canFinish flag is set; taps
 * that come before that are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserEggSvgCloseListener implements View.OnClickListener {
    final NewUserEggSvgDialog dialog;

    NewUserEggSvgCloseListener(NewUserEggSvgDialog newUserEggSvgDialog) {
        this.dialog = newUserEggSvgDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dialog.canFinish) {
            this.dialog.dismiss();
        }
    }
}
