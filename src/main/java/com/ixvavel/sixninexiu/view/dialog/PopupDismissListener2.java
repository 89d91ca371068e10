package com.ixvavel.sixninexiu.view.dialog;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final DynamicPublishPopup owner;

    PopupDismissListener2(DynamicPublishPopup dynamicPublishPopup) {
        this.owner = dynamicPublishPopup;
    }

    @Override
    public final void onDismiss() {
        // The dismiss clears the shadow overlay that showAt added.
        this.owner.clearDecorOverlay();
    }
}
