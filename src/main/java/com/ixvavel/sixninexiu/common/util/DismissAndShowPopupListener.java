/*
 * Click listener that cancels a dialog and then shows the PK popup at the bottom of the anchor
 * view, unless PkDialogs reports busy.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class DismissAndShowPopupListener implements View.OnClickListener {
    final PopupWindow popup;

    final View anchor;

    final AlertDialog dialog;

    DismissAndShowPopupListener(AlertDialog dialog, PopupWindow popup, View anchor) {
        this.dialog = dialog;
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled on every click, so it closes even when the busy flag keeps the
        // popup hidden.
        this.dialog.cancel();
        if (!PkDialogs.busy) {
            this.popup.showAtLocation(this.anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
