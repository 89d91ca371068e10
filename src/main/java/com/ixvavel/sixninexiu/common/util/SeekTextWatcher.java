package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the reset button of the anchor search only while the input holds text.
 */
class SeekTextWatcher implements TextWatcher {
    final View resetView;

    SeekTextWatcher(View resetView) {
        this.resetView = resetView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        resetView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
