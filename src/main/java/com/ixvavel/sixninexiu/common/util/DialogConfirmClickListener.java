package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * 密码弹框
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final LiveOccupySeatManager helper;

    DialogConfirmClickListener(LiveOccupySeatManager helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Only acts when a seat dialog is held. Dismissing it also shows the controller's views
        // again.
        AlertDialog seatDialog = helper.seatDialog;
        if (seatDialog != null) {
            seatDialog.dismiss();
            if (helper.controller != null) {
                helper.controller.setVisible(true);
            }
        }
    }
}
