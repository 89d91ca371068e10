/*
 * Sends the gift that matches the dialog's type field: 1 calls giveBeautyNumber, 2 calls
 * giveDressUp, 3 calls giveProps and 4 calls giveVip. Any other value makes the click do nothing.
 * The checks run in the order 1, 3, 2, 4, and since the values are distinct, the order does not
 * change the outcome.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class StoreGiveActionClickListener implements View.OnClickListener {
    final StoreGiveDialog dialog;

    @Override
    public final void onClick(View view) {
        if (this.dialog.type == 1) {
            this.dialog.giveBeautyNumber();
        }
        else if (this.dialog.type == 3) {
            this.dialog.giveProps();
        }
        else if (this.dialog.type == 2) {
            this.dialog.giveDressUp();
        }
        else if (this.dialog.type == 4) {
            this.dialog.giveVip();
        }
    }

    StoreGiveActionClickListener(StoreGiveDialog dialog) {
        this.dialog = dialog;
    }
}
