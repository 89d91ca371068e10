/*
 * Close-button handler that dismisses the egg live-remind dialog on any click, with no state
 * check.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NiuEggRemindCloseListener implements View.OnClickListener {
    final NiuEggLiveRemindDialog dialog;

    NiuEggRemindCloseListener(NiuEggLiveRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
