package com.ixvavel.sixninexiu.common.util;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * Tells the private chat's listener when the soft keyboard shows or hides.
 */
class PrivateChatKeyboardListener implements KeyboardUtil.OnKeyboardShowingListener {
    final PrivateChatManager owner;

    PrivateChatKeyboardListener(PrivateChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (owner.listener != null) {
            owner.listener.onKeyboardStateChanged(isShowing);
        }
    }
}
