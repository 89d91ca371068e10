package com.ixvavel.sixninexiu.common.callback;

/**
 * Told when the room's input layout closes and when the keyboard shows or hides.
 */
public interface InputLayoutDismissListener {
    void onInputLayoutDismiss();

    void onKeyboardStateChanged(boolean keyboardShow);
}
