/*
 * Ignores keyboard-shown events and dismisses the comment input popup when the keyboard hides.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;

/**
 * 键盘高度变化监听器，键盘收起时自动关闭弹窗
 */
class KeyboardDismissListener implements KeyboardHeightDetector.KeyboardListener {
    final DynamicCommentInputPopup popup;

    KeyboardDismissListener(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onKeyboardShown(int height) {
    }

    @Override
    public void onKeyboardHidden(int height) {
        // The popup closes only if keyboardOpen is set. InputFocusRunnable does not set it in
        // emoji-first mode.
        if (popup.keyboardOpen) popup.dismiss();
    }
}
