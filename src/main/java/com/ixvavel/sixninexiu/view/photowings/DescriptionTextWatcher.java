package com.ixvavel.sixninexiu.view.photowings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the description counter showing how many of the 150 characters are left.
 */
class DescriptionTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 150;
    final PhotoShareActivity activity;

    DescriptionTextWatcher(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int left = Math.max(0, MAX_LENGTH - s.length());
        activity.text_length.setText(activity.getResources().getString(com.ixvavel.sixninexiu.R.string.dynamic_describe_length, String.valueOf(left)));
    }
}
