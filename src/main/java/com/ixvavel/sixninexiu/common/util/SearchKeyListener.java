/*
 * Starts a song search from an EditText when Enter is pressed. It uses the owning GiftPanel's
 * activity for the keyboard service and for toasts.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SearchKeyListener implements View.OnKeyListener {
    final GiftPanel owner;
    final EditText input;

    SearchKeyListener(GiftPanel presenter, EditText editText) {
        owner = presenter;
        input = editText;
    }

    /**
     * Acts only on Enter key-down, which it consumes. The key-up event is
     * passed on. Hides the keyboard, then searches, or toasts when the text is empty.
     */
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves every other key to the view's normal handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            InputMethodManager manager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the search runs, and only when the input method is
            // active.
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Editable editable = input.getText();
            if (TextUtils.isEmpty(editable)) {
                ToastUtils.showToastWithContext(owner.activity, "您没有输入关键字");
            } else {
                owner.searchSongs(editable.toString());
            }

            return true;
        }
    }
}
