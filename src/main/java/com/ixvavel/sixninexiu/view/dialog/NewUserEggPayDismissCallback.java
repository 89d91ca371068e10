/*
 * Runs when the fast pay dialog closes: it unpauses the new user gift animation in its shared
 * manager, then reopens the egg dialog with the activity captured at construction.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;

public final class NewUserEggPayDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    final NewUserEggDialog dialog;
    final Activity act;

    NewUserEggPayDismissCallback(NewUserEggDialog dialog, Activity act) {
        this.dialog = dialog;
        this.act = act;
    }

    @Override // com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog.DismissCallback
    public void ondismissCallback() {
        NewUserGiftAnimManager.INSTANCE.setAnimPaused(false);
        this.dialog.showNewUserEggDialog(this.act);
    }
}
