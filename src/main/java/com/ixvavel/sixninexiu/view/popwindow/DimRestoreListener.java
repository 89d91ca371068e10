/*
 * Returns the host's background alpha to 1.0 when the popup this listener is attached to is
 * dismissed.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.widget.PopupWindow;

/**
 * 关闭时恢复背景透明度
 */
class DimRestoreListener implements PopupWindow.OnDismissListener {
    final PopupDimmer dimHost;

    DimRestoreListener(PopupDimmer dimmer) {
        this.dimHost = dimmer;
    }

    @Override
    public void onDismiss() {
        this.dimHost.setBackgroundAlpha(1.0F);
    }
}
