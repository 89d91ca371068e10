/*
 * Confirm handler for the seat password dialog. It checks the input, closes the dialog and then
 * buys the seat at pos using the entered number.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

/**
 * 点击输入密码弹框的确定 点击事件
 */
class InputConfirmClickListener implements View.OnClickListener {
    final LiveOccupySeatManager helper;
    final EditText roompasswordet;
    final int pos;

    InputConfirmClickListener(LiveOccupySeatManager helper, EditText roompasswordet, int pos) {
        this.helper = helper;
        this.roompasswordet = roompasswordet;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        // AppUtils.isValidString guards the later Long.valueOf. When the check fails, only a log
        // message is written and the dialog stays open.
        if (!AppUtils.isValidString(roompasswordet.getText().toString())) {
            AppUtils.logMessage("请输入数字");
            return;
        }
        // The controller shows its views again before the dismiss.
        if (helper.seatDialog != null) {//弹框消失
            if (helper.controller != null) {
                helper.controller.setVisible(true);
            }
            helper.seatDialog.dismiss();
        }
        // The text is read again after the dialog closes and parsed as a long, e.g. "1234" becomes
        // 1234L.
        helper.buySeat(Long.valueOf(roompasswordet.getText().toString()), pos);
    }
}
