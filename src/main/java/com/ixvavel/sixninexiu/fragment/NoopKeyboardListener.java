/*
 * Keyboard listener for AttentionCardFragment whose three callbacks all do nothing, so showing,
 * hiding or resizing the keyboard triggers no reaction through it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class NoopKeyboardListener implements ResizeLayout.KeyboardListener {
    final AttentionCardFragment fragment;

    NoopKeyboardListener(AttentionCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onKeyboardHeightChanged(int height) {
    }
}
