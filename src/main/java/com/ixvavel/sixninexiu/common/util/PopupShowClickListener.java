package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class PopupShowClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PopupWindow popup;
    final View popupView;

    PopupShowClickListener(AlertDialog dialog, PopupWindow popup, View popupView) {
        this.dialog = dialog;
        this.popup = popup;
        this.popupView = popupView;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled first. The popup then appears at the bottom only while
        // PkDialogs.busy is false.
        dialog.cancel();
        if (!PkDialogs.busy) {
            popup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }
}
