/*
 * When the dialog is dismissed, resets the owning ListBinder's displayLimit to 10 and empties its
 * anchorResults. It also cancels the given timer, if there is one, so the timer stops firing once
 * the dialog is gone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

import java.util.Timer;

class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    final ListBinder owner;
    final Timer timer;

    ClearOnDismissListener(ListBinder pkEndDialogHelper, Timer timer) {
        this.owner = pkEndDialogHelper;
        this.timer = timer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.displayLimit = 10;
        this.owner.anchorResults.clear();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
