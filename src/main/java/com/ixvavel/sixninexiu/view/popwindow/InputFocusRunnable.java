/*
 * Runs the delayed first-focus step of the comment input popup. The popup's showEmojiFirst flag
 * decides whether it opens the emoji panel or the keyboard.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 延迟聚焦输入框中，根据模式显示键盘或表情面板
 */
class InputFocusRunnable implements Runnable {
    final DynamicCommentInputPopup popup;

    InputFocusRunnable(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.showEmojiFirst) {
            popup.faceButton.setImageResource(R.drawable.icon_input_keyboard);
            popup.emojiPanel.show();
            popup.inputEdit.requestFocus();
        } else {
            // Sets the flag before opening the keyboard, so KeyboardDismissListener closes the
            // popup when the keyboard later hides.
            popup.keyboardOpen = true;
            CommonUtil.showKeyboard(popup.inputEdit);
        }
    }
}
