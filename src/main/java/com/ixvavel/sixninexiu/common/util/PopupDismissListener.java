package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SummerUnionContestManager manager;

    @Override
    public final void onDismiss() {
        SummerUnionContestManager.DismissCallback callback = manager.getDismissCallback();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    PopupDismissListener(SummerUnionContestManager manager) {
        this.manager = manager;
    }
}
