/*
 * Forwards keyboard visibility from KeyboardHeightDetector to the chat fragment as a height.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;

/**
 * 键盘高度监听
 */
class KeyboardHeightListener implements KeyboardHeightDetector.KeyboardListener {
    final ChatSessionFragment fragment;

    KeyboardHeightListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        // A hidden keyboard always sets 0, whatever height the detector passes.
        fragment.setKeyboardHeight(0);
    }

    @Override
    public void onKeyboardShown(int height) {
        fragment.setKeyboardHeight(height);
    }

}
