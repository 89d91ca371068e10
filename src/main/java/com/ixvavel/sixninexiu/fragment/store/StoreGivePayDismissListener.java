/*
 * Shows the StoreGiveDialog again when the pay dialog closes.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

public final class StoreGivePayDismissListener implements ZhiFuFastCDialog.DismissCallback {
    final StoreGiveDialog dialog;

    @Override
    public void ondismissCallback() {
        // needBack is set before show() so it is already true while the dialog is on screen.
        this.dialog.needBack = true;
        this.dialog.show();
    }

    StoreGivePayDismissListener(StoreGiveDialog dialog) {
        this.dialog = dialog;
    }
}
