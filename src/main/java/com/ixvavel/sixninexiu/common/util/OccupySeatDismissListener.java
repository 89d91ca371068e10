/*
 * Makes the seat manager's controller visible again once the occupy-seat dialog is dismissed.
 * Nothing happens if no controller is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class OccupySeatDismissListener implements DialogInterface.OnDismissListener {
    final LiveOccupySeatManager owner;

    OccupySeatDismissListener(LiveOccupySeatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.controller != null) {
            owner.controller.setVisible(true);
        }
    }
}
