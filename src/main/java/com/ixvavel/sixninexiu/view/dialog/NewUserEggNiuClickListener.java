/*
 * Button of the new-user egg dialog: unless isFastClick(2000L) rejects the tap or getCanNiu is
 * false, it requests the egg result and records a statistics event.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class NewUserEggNiuClickListener implements View.OnClickListener {
    final NewUserEggDialog dialog;

    NewUserEggNiuClickListener(NewUserEggDialog newUserEggDialog) {
        this.dialog = newUserEggDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When isFastClick flags the tap, getCanNiu is never consulted.
        if (!ViewFitterUtilKt.isFastClick(2000L) && this.dialog.getCanNiu()) {
            this.dialog.getEggResult();
            StatisticsUtil.recordEventWithLog("999181");
        }
    }
}
