/*
 * Turns Enter in a PkPanel blacklist search field into a search: it hides the soft keyboard and
 * passes the result ListView and the field's current text to searchBlackList.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

class PkSearchKeyListener implements View.OnKeyListener {
    final Context context;
    final PkPanel owner;
    final ListView listView;
    final EditText editText;

    PkSearchKeyListener(Context context, PkPanel panel, ListView view, EditText text) {
        this.context = context;
        owner = panel;
        listView = view;
        editText = text;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter acts, so one press searches once and not again on key-up.
        // Returning true consumes it, and other keys return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method reports itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            owner.searchBlackList(listView, editText.getText().toString());
            return true;
        }
        return false;
    }
}
