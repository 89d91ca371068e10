/*
 * Click handler that only dismisses the NiuEggHomeRemindDialog. Unlike the login listener, it
 * sends no broadcast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NiuEggDismissClickListener implements View.OnClickListener {
    final NiuEggHomeRemindDialog dialog;

    NiuEggDismissClickListener(NiuEggHomeRemindDialog niuEggHomeRemindDialog) {
        this.dialog = niuEggHomeRemindDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
