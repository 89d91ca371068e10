/*
 * Confirm listener for a number entry in AnchorSeatPanel. Text that DialogUtils rejects only
 * brings up a prompt. Otherwise it closes the owner's occupy dialog if there is one, then calls
 * buySeat with the parsed amount and the stored amountType.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

class NumberInputConfirmListener implements View.OnClickListener {
    final AnchorSeatPanel owner;
    final EditText inputField;
    final int amountType;

    NumberInputConfirmListener(AnchorSeatPanel owner,
                               EditText inputField,
                               int amountType) {
        this.owner = owner;
        this.inputField = inputField;
        this.amountType = amountType;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.isValidString(inputField.getText().toString())) {
            DialogUtils.logMessage("请输入数字");
            return;
        }
        // The callback gets true and the dialog closes first, only when a dialog exists. buySeat
        // runs either way.
        if (owner.occupyDialog != null) {
            if (owner.callback != null) {
                owner.callback.setVisible(true);
            }
            owner.occupyDialog.dismiss();
        }
        // Reads the field text again and parses it as a long; amountType passes through unchanged.
        owner.buySeat(Long.valueOf(inputField.getText().toString()), amountType);
    }
}
