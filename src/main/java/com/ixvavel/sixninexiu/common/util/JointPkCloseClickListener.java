/*
 * On click, cancels the joint PK dialog and then shows the popup at the bottom of the anchor's
 * window with no offset, unless PkDialogs.busy is set. The flag is read at click time, not when
 * the listener is built.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class JointPkCloseClickListener implements View.OnClickListener {
    final View anchor;
    final AlertDialog dialog;
    final PopupWindow popup;

    JointPkCloseClickListener(AlertDialog dialog, PopupWindow pop, View anchor) {
        this.dialog = dialog;
        this.popup = pop;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if (!PkDialogs.busy) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
