/*
 * After each edit, the watcher writes the remaining character count into the share activity's
 * length label through a format string.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

/**
 * Keeps the description counter showing how many of the 150 characters are left.
 */
class DescriptionTextWatcher extends SimpleTextWatcher {
    private static final int MAX_LENGTH = 150;
    final PhotoShareActivity activity;

    DescriptionTextWatcher(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is clamped at 0, so 160 characters shows 0 rather than -10.
        int left = Math.max(0, MAX_LENGTH - s.length());
        activity.text_length.setText(activity.getResources().getString(com.ixvavel.sixninexiu.R.string.dynamic_describe_length, String.valueOf(left)));
    }
}
