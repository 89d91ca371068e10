/*
 * Keeps VideoInfoFragment's gift-number field a plain number of at most five digits.
 * beforeTextChanged stores the old value in lastValue. afterTextChanged strips leading zeros, caps
 * longer text at "99999", and writes the result back with the cursor at the end. Writing back with
 * setText runs this watcher again. The early returns for an unchanged value, or for a field that
 * was already empty, end that nested pass.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class NumberInputWatcher implements TextWatcher {

    final VideoInfoFragment owner;

    /**
     * Value of the text before the latest edit: -1 for an empty field, 99999 for more than five
     * characters, otherwise the parsed number.
     */
    private int lastValue;

    NumberInputWatcher(VideoInfoFragment owner) {
        this.owner = owner;
        lastValue = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Ends the nested pass that follows writing an empty text back. For example, deleting "5"
        // calls setText(""), and the next pass sees an empty field with lastValue -1.
        if (TextUtils.isEmpty(s) && lastValue == -1) {
            return;
        }
        if (!TextUtils.isEmpty(s) && s.length() <= 5) {
            int input = Integer.valueOf(s.toString());
            // A leading zero, as in "00" or "05", falls through, so the loop can strip it.
            if (s.toString().length() > 1 && s.toString().startsWith("0")) {

            } else if (lastValue == input) {
                // For example, after "12" is written back, the nested pass sees lastValue 12 and
                // input 12, so it returns without writing again.
                return;
            }
        }
        // Removes zeros from the front but always keeps one character, so "007" becomes "7" and
        // "0" stays "0".
        while (s.toString().length() > 1
                && s.toString().startsWith("0")) {
            s.delete(0, 1);
        }
        // Any text longer than five characters is replaced by "99999" with the cursor after the
        // fifth digit. For example, pasting "123456" leaves "99999".
        if (s.length() > 5) {
            if (lastValue == 99999) {
                AppUtils.logMessage("已到最大数量99999个");
                owner.giftNumInput.setText("99999");
                owner.giftNumInput.setSelection(5);
            } else {
                owner.giftNumInput.setText("99999");
                owner.giftNumInput.setSelection(5);
            }
        } else {
            owner.giftNumInput.setText(s);
            owner.giftNumInput.setSelection(s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(s)) {
            lastValue = -1;
        } else if (s.length() > 5) {
            lastValue = 99999;
        } else {
            // Reached only for one to five characters, so the parsed value fits in an int.
            lastValue = Integer.valueOf(s.toString());
        }
        LogUtil2.print("sch", "temp=" + lastValue);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
