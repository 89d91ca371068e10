/*
 * Click handler that only dismisses the owning NewUserGiftBagDialog, so a tap on its view simply
 * closes the gift bag dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserGiftBagCloseListener implements View.OnClickListener {
    final NewUserGiftBagDialog dialog;

    NewUserGiftBagCloseListener(NewUserGiftBagDialog newUserGiftBagDialog) {
        this.dialog = newUserGiftBagDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
