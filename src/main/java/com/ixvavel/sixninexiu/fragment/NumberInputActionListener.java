/*
 * Handles the keyboard action on a VideoInfoFragment gift-count field. On Done it hides the soft
 * keyboard and copies a non-empty, non-zero entry into countView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NumberInputActionListener
        implements TextView.OnEditorActionListener {
    final VideoInfoFragment owner;

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        // 6 == EditorInfo.IME_ACTION_DONE
        if (i == 6) {
            InputMethodManager inputmethodmanager = (InputMethodManager) textview.getContext().getSystemService("input_method");
            // The keyboard is hidden whatever was typed, even when the value is rejected below.
            if (inputmethodmanager.isActive())
                inputmethodmanager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
            String input = owner.giftNumInput.getText().toString().trim();
            // Empty input or a zero value such as "0" or "00" leaves countView unchanged and
            // returns false, so the action is not consumed. Input "5" is copied and returns true.
            if (!TextUtils.isEmpty(input) && Integer.valueOf(input).intValue() != 0) {
                owner.countView.setText(input);
                flag = true;
            }
        }
        return flag;
    }

    NumberInputActionListener(VideoInfoFragment videoinfofragment) {
        owner = videoinfofragment;
    }
}
