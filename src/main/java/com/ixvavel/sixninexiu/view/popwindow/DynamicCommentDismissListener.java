/*
 * Cleans up when the comment input popup closes. It unhooks the length watcher and returns the
 * activity window to full opacity with no dim flag. It then passes the trimmed text and reply hint
 * to onSendReply and detaches the keyboard observer.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 关闭监听器，恢复背景透明度并清理资源
 */
class DynamicCommentDismissListener implements PopupWindow.OnDismissListener {
    final DynamicCommentInputPopup popup;

    DynamicCommentDismissListener(DynamicCommentInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.inputEdit != null) popup.inputEdit.removeTextChangedListener(popup.lengthWatcher);
        final Activity activity = popup.activity;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // This runs on every close, including the one the send button starts, so onSendReply gets
        // whatever text is left in the field.
        if (popup.sendListener != null) popup.sendListener.onSendReply(popup.getInputText(), popup.replyHint);
        if (popup.keyboardObserver != null) popup.keyboardObserver.detach();
    }
}
