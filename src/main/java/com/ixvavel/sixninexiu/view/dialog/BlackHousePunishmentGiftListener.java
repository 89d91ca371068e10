/*
 * Click handler that closes the BlackHousePunishmentDialog and then broadcasts
 * action_live_show_gift_pop through BroadcastHelper. The dismiss runs first, so any receiver
 * registered for that action reacts after the dialog is gone.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class BlackHousePunishmentGiftListener implements View.OnClickListener {
    final BlackHousePunishmentDialog dialog;

    BlackHousePunishmentGiftListener(BlackHousePunishmentDialog blackHousePunishmentDialog) {
        this.dialog = blackHousePunishmentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        BroadcastHelper.getInstance().sendBroadcast("action_live_show_gift_pop");
    }
}
