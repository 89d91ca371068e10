/*
 * Runs when the fast-pay dialog is dismissed. It unpauses the new-user gift animation, then
 * reopens the new-user egg dialog through the held dialog, but only when that dialog's context is
 * an Activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;

public final class NewUserEggDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    final NewUserEggCallback holder;

    NewUserEggDismissCallback(NewUserEggCallback holder) {
        this.holder = holder;
    }

    @Override
    public void ondismissCallback() {
        NewUserGiftAnimManager.INSTANCE.setAnimPaused(false);
        if (holder.dialog.getMContext() instanceof Activity) {
            holder.dialog.showNewUserEggDialog((Activity) holder.dialog.getMContext());
        }
    }
}
