/*
 * When a CommentInputPopup closes, this listener detaches its text watcher and returns the
 * activity window to full alpha with no dim behind it. It then passes the current input text and
 * reply hint to each send listener that is set, and detaches the manager.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentInputPopup owner;
    PopupDismissListener(CommentInputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.inputEdit != null) {
            owner.inputEdit.removeTextChangedListener(owner.textWatcher);
        }

        WindowManager.LayoutParams lp = owner.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        owner.activity.getWindow().setAttributes(lp);
        owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // This runs on every dismissal, whatever closed the popup, and both listeners receive the
        // same text and hint.
        if (owner.sendListener != null) {
            owner.sendListener.onSendWithExtra(owner.getInputText(), owner.replyHint);
        }
        if (owner.extraSendListener != null) {
            owner.extraSendListener.onSendWithExtra(owner.getInputText(), owner.replyHint);
        }
        if (owner.manager != null) {
            owner.manager.detach();
        }
    }
}
