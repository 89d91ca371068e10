/*
 * Holds the comment input popup and shows its emoji panel when run.
 */
package com.ixvavel.sixninexiu.view.popwindow;

/**
 * 显示表情面板的 Runnable（用于从键盘模式切换回表情面板）
 */
class EmojiResetRunnable implements Runnable {
    final DynamicCommentInputPopup popup;

    EmojiResetRunnable(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.emojiPanel.show();
    }
}
