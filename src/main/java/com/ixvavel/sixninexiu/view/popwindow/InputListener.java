/*
 * Keyboard listener for CommentInputPopup that closes the popup when the keyboard hides while
 * faceShowing is set; the keyboard showing is ignored.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;

class InputListener implements KeyboardHeightDetector.KeyboardListener {
    final CommentInputPopup owner;
    InputListener(CommentInputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardHidden(int height) {
        if (owner.faceShowing) {
            owner.dismiss();
        }
    }

    @Override
    public void onKeyboardShown(int height) {
    }
}
