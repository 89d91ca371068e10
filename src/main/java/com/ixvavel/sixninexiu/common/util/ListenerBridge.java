/*
 * Forwards soft-keyboard height changes to the owner's dismiss listener as shown (height > 0) or
 * hidden. The listener is read on every call, so a later assignment takes effect, and a null one
 * is skipped.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;

import com.blankj.utilcode.util.KeyboardUtils;

class ListenerBridge implements KeyboardUtils.OnSoftInputChangedListener {
    final PrivateChatManager outer;

    ListenerBridge(PrivateChatManager outer) {
        this.outer = outer;
    }

    @Override
    public void onSoftInputChanged(int height) {
        boolean keyboardShow = height > 0;
        InputLayoutDismissListener listener = outer.listener;
        if (listener != null) {
            listener.onKeyboardStateChanged(keyboardShow);
        }
    }
}
