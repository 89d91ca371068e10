/*
 * After each edit, reports the text's current length to DynamicPublicFragment, which uses it for
 * both the character counter and the publish button state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

class InputLengthWatcher extends SimpleTextWatcher {
    final DynamicPublicFragment counterFragment;

    InputLengthWatcher(DynamicPublicFragment dialogFragment) {
        this.counterFragment = dialogFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.counterFragment.updateTextCount(editable.length());
        this.counterFragment.updatePublishButton(editable.length());
    }
}
