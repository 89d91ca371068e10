package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

/**
 * Shows the reset button of the anchor search only while the input holds text.
 */
class SeekTextWatcher extends SimpleTextWatcher {
    final View resetView;

    SeekTextWatcher(View resetView) {
        this.resetView = resetView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        resetView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
