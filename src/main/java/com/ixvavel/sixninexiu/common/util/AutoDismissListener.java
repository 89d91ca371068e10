/*
 * Clears the owning ListBinder's anchorResults when the dialog is dismissed. If a runnable was
 * supplied, it also removes that runnable's pending posts from the view, so it does not fire after
 * the dialog has closed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;
import android.view.View;

class AutoDismissListener implements DialogInterface.OnDismissListener {
    final ListBinder owner;
    final Runnable runnable;
    final View view;

    AutoDismissListener(ListBinder owner, Runnable runnable, View view) {
        this.owner = owner;
        this.runnable = runnable;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.anchorResults.clear();
        if (this.runnable != null) {
            this.view.removeCallbacks(this.runnable);
        }
    }
}
