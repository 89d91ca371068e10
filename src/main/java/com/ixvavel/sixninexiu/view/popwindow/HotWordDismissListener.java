package com.ixvavel.sixninexiu.view.popwindow;

import android.widget.PopupWindow;

/**
 * When the hot word popup closes, the activity window is back at full opacity.
 */
final class HotWordDismissListener implements PopupWindow.OnDismissListener {
    final HotWordPopWindow window;

    HotWordDismissListener(HotWordPopWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        HotWordPopWindow.applyAlpha(window, 1f);
    }
}
