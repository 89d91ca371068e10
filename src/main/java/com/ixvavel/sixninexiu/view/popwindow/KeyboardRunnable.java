/*
 * Deferred task for CommentInputPopup. With animateIn set, it shows the keyboard icon, opens the
 * face panel and keeps focus on the input. Otherwise it sets faceShowing and opens the soft
 * keyboard.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class KeyboardRunnable implements Runnable {
    final CommentInputPopup owner;

    KeyboardRunnable(CommentInputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.animateIn) {
            owner.faceIcon.setImageResource(R.drawable.icon_input_keyboard);
            owner.faceHelper.show();
            owner.inputEdit.requestFocus();
        } else {
            owner.faceShowing = true;
            CommonUtil.showKeyboard(owner.inputEdit);
        }
    }
}
