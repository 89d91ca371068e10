package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard on an input field once the field is laid out.
 */
public class SoftKeyboardHelper {
    private final Activity activity;

    private SoftKeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public static SoftKeyboardHelper with(Activity activity) {
        return new SoftKeyboardHelper(activity);
    }

    public void bind(final EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
