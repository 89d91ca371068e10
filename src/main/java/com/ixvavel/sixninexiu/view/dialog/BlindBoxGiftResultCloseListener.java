/*
 * Click handler that only dismisses the owning BlindBoxGiftResultDialog, so a tap on its view
 * simply closes the result dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class BlindBoxGiftResultCloseListener implements View.OnClickListener {
    final BlindBoxGiftResultDialog dialog;

    BlindBoxGiftResultCloseListener(BlindBoxGiftResultDialog blindBoxGiftResultDialog) {
        this.dialog = blindBoxGiftResultDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
