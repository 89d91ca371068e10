/*
 * When an AnnouncementPopWindow closes, removes its pending dismissRunnable from its handler so
 * that the runnable does not fire after the window has gone.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
        owner.handler.removeCallbacks(owner.dismissRunnable);
    }

    PopupDismissListener(AnnouncementPopWindow popWindow) {
        this.owner = popWindow;
    }

    final AnnouncementPopWindow owner;
}
