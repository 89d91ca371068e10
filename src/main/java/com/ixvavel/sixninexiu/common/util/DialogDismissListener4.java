package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

/**
 * On dismiss, marks the seat controller's dialog as dismissed. Does nothing if controller is null.
 */
class DialogDismissListener4 implements DialogInterface.OnDismissListener {
    final LiveOccupySeatManager owner;

    DialogDismissListener4(LiveOccupySeatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.controller != null) {
            owner.controller.setVisible(true);
        }
    }
}
