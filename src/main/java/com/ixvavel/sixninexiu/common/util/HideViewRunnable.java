/*
 * Runnable that hides the controller's sugar button when it runs, and does nothing if the button
 * is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class HideViewRunnable implements Runnable {
    final BlessingsController holder;

    @Override
    public final void run() {
        ImageView blessingEntran = this.holder.getSugarButton();
        // The button is read when the runnable runs, not when it is posted.
        if (blessingEntran != null) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(blessingEntran, false);
        }
    }

    HideViewRunnable(BlessingsController controller) {
        this.holder = controller;
    }
}
