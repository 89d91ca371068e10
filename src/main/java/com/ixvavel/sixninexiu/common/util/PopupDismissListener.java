/*
 * When the popup closes, it asks the SummerUnionContestManager for its callback and calls
 * onContestFinished if a callback is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SummerUnionContestManager manager;

    @Override
    public final void onDismiss() {
        SummerUnionContestManager.ContestCallback callback = manager.getCallback();
        if (callback != null) {
            callback.onContestFinished();
        }
    }

    PopupDismissListener(SummerUnionContestManager manager) {
        this.manager = manager;
    }
}
