/*
 * Click handler that only dismisses the owning BlackHousePunishmentDialog, so a tap on its view
 * does nothing but close the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BlackHousePunishmentCloseListener implements View.OnClickListener {
    final BlackHousePunishmentDialog dialog;

    BlackHousePunishmentCloseListener(BlackHousePunishmentDialog blackHousePunishmentDialog) {
        this.dialog = blackHousePunishmentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
