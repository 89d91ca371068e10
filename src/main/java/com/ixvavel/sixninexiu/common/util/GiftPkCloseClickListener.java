/*
 * Cancels the gift PK dialog and, unless an invite has already been sent, shows the popup again.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class GiftPkCloseClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PopupWindow popupWindow;
    final View centerView;

    GiftPkCloseClickListener(AlertDialog dialog, PopupWindow popupWindow, View centerView) {
        this.dialog = dialog;
        this.popupWindow = popupWindow;
        this.centerView = centerView;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // busy is set by the start button after it sends the invite, so after sending, the popup
        // stays hidden.
        if (!PkDialogs.busy) {
            // 80 is Gravity.BOTTOM, so the popup is anchored to the bottom of centerView's window.
            popupWindow.showAtLocation(centerView, 80, 0, 0);
        }
    }
}
