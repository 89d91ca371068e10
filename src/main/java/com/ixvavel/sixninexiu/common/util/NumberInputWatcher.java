/*
 * Keeps a numeric input field to a whole number from 0 to 99999. beforeTextChanged records the old
 * value, and afterTextChanged strips leading zeros, caps the length at five digits and writes the
 * result back to the owner's field. The write-back re-enters both methods, which is why the old
 * value is tracked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class NumberInputWatcher implements TextWatcher {
    final GiftManager owner;
    /**
     * Value before the edit: -1 for empty text, 99999 for text longer than five characters,
     * otherwise the parsed number.
     */
    private int previousValue;

    NumberInputWatcher(GiftManager manager) {
        owner = manager;
        previousValue = 0;
    }

    public void afterTextChanged(Editable editable) {
        // Skips the rewrite when the value is unchanged: still empty, or the same number, except
        // a leading zero as in "00" or "05". The setText calls below re-enter this watcher, and
        // that second pass is skipped here.
        if (!(TextUtils.isEmpty(editable) && previousValue == -1 || !TextUtils.isEmpty(editable) && editable.length() <= 5 && (!editable.toString().startsWith("0") || editable.toString().length() <= 1) && previousValue == Integer.valueOf(editable.toString()))) {
            // Leading zeros are removed one at a time but a lone "0" is kept, so "007" becomes "7"
            // and "00" becomes "0".
            while (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
                editable.delete(0, 1);
            }
            // A sixth digit, as from typing into "12345", replaces the text with 99999 and puts
            // the cursor at the end. When the old value was already 99999 or longer, it also logs
            // a message.
            if (editable.length() > 5) {
                if (previousValue == 99999) {
                    AppUtils.logMessage("已到最大数量99999个");
                    owner.customNumInput.setText("99999");
                    owner.customNumInput.setSelection(5);
                } else {
                    owner.customNumInput.setText("99999");
                    owner.customNumInput.setSelection(5);
                }
            } else {
                owner.customNumInput.setText(editable);
                owner.customNumInput.setSelection(editable.length());
            }

        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (TextUtils.isEmpty(charSequence)) {
            previousValue = -1;
        } else if (charSequence.length() > 5) {
            previousValue = 99999;
        } else {
            previousValue = Integer.valueOf(charSequence.toString());
        }
        LogUtil2.debug("sch", "temp=" + previousValue);
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
