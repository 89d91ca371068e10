/*
 * Confirms a custom gift count typed in GiftManager, closes the custom input and returns to the
 * gift panel with that count.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

class InputSubmitClickListener implements View.OnClickListener {
    final GiftManager panel;

    InputSubmitClickListener(final GiftManager panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        String custInputCount = this.panel.customNumInput.getText().toString().trim();
        int custCount;
        try {
            // Empty input becomes 0. Non-numeric or out-of-int-range text throws and returns, so
            // the input stays open.
            custCount = TextUtils.isEmpty(custInputCount) ? 0 : Integer.parseInt(custInputCount);
        } catch (NumberFormatException e) {
            return;
        }
        // Zero, such as "0" or "00", is ignored; a negative number passes this check.
        if (custCount != 0) {
            this.panel.customNumLayout.setVisibility(View.INVISIBLE);
            this.panel.showGiftPanel();
            this.panel.countText.setText(custInputCount);
            GiftManager giftManager = panel;
            // countText keeps the text as typed while giftCount is re-parsed from it, e.g. "05"
            // shows "05" and sets 5.
            giftManager.giftCount = Integer.valueOf(giftManager.countText.getText().toString().trim());
            this.panel.customNumInput.setText("");
            CommonUtil.hideKeyboardForActivity(this.panel.context);
            this.panel.customNumVisible = false;
        }
    }
}
