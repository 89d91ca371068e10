/*
 * When the broadcast input popup is dismissed, hides the soft keyboard using the panel's mContext.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.PopupWindow;

class PopupDismissHandler implements PopupWindow.OnDismissListener {
    final BroadcastInputPanel owner;

    PopupDismissHandler(BroadcastInputPanel inputPanel) {
        this.owner = inputPanel;
    }

    @Override
    public void onDismiss() {
        CommonUtil.hideKeyboardForActivity(owner.mContext);
    }
}
