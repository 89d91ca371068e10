package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;

import kit.keyboard.util.KeyboardUtils;

class ListenerBridge implements KeyboardUtils.OnKeyboardStateListener {
    final KeyboardHost outer;

    ListenerBridge(KeyboardHost outer) {
        this.outer = outer;
    }

    @Override
    public void onKeyboardStateChanged(boolean keyboardShow) {
        InputLayoutDismissListener listener = outer.listener;
        if (listener != null) {
            listener.onKeyboardStateChanged(keyboardShow);
        }
    }
}
