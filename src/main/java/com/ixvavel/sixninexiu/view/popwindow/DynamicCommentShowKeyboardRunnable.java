/*
 * Posted 50 ms after the face button hides the emoji panel, it marks keyboardOpen and shows the
 * soft keyboard on the popup's input field.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 显示软键盘的 Runnable（用于从表情面板切换到键盘模式）
 */
class DynamicCommentShowKeyboardRunnable implements Runnable {
    final DynamicCommentInputPopup popup;

    DynamicCommentShowKeyboardRunnable(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.keyboardOpen = true;
        CommonUtil.showKeyboard(popup.inputEdit);
    }
}
