/*
 * Forwards each dismiss of the popup to its owner, which then clears its decor overlay.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.PopupWindow;

final class DynamicPublishPopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * The popup whose overlay is cleared; set once at construction.
     */
    final DynamicPublishPopup owner;

    DynamicPublishPopupDismissListener(DynamicPublishPopup dynamicPublishPopup) {
        this.owner = dynamicPublishPopup;
    }

    @Override
    public final void onDismiss() {
        // The dismiss clears the shadow overlay that showAt added.
        this.owner.clearDecorOverlay();
    }
}
