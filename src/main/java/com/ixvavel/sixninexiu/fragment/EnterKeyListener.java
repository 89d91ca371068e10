/*
 * Key listener for AnchorSearchFragment's search box: on the Enter key it hides the soft keyboard
 * and, if the box holds text, calls filterByNickName with that text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EnterKeyListener implements View.OnKeyListener {
    final EditText input;
    final AnchorSearchFragment owner;

    EnterKeyListener(AnchorSearchFragment obj, EditText editText) {
        owner = obj;
        this.input = editText;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                int type = event.getAction();
                // Only the ACTION_DOWN of Enter is handled and consumed, while the matching
                // ACTION_UP and all other keys return false so the view handles them normally.
                if (type == KeyEvent.ACTION_DOWN) {
                    // This string is the value of Context.INPUT_METHOD_SERVICE.
                    String str = "input_method";
                    Object service = owner.getActivity().getSystemService(str);
                    InputMethodManager inputManager = (InputMethodManager) service;
                    boolean active = inputManager.isActive();
                    if (active) {
                        IBinder binder = view.getWindowToken();
                        inputManager.hideSoftInputFromWindow(binder, 0);
                    }
                    boolean empty = TextUtils.isEmpty(this.input.getText());
                    if ( !empty) {
                        String text = this.input.getText().toString();
                        owner.filterByNickName(text);
                    }
                    // Enter is consumed even when the box is empty, so the EditText's own Enter
                    // handling is skipped.
                    return true;
                }
            }
        return false;
        }
        }
