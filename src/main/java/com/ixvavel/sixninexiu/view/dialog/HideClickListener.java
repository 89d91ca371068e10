/*
 * Click listener that makes the held account-hide dialog call hide with false, whatever view was
 * tapped.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final AccountHideBottomDialog dialog;

    HideClickListener(AccountHideBottomDialog accountHideBottomDialog) {
        this.dialog = accountHideBottomDialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.hide(false);
    }
}
