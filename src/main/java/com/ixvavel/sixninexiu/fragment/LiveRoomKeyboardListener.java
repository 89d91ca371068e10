package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class LiveRoomKeyboardListener implements ResizeLayout.KeyboardListener {
    final ZodiacFragment fragment;

    LiveRoomKeyboardListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden() {
        // With the expand view showing, hiding the keyboard only collapses the panel;
        // keyboardHeight keeps its value.
        if (fragment.inputPanel != null && fragment.inputPanel.expandView != null && fragment.inputPanel.expandView.isShown()) {
            fragment.inputPanel.collapse();
        } else {
            fragment.keyboardHeight = 0;
            // The layout resets only in input states 0 or 1 and when no panel is showing.
            if (fragment.inputState == 0 || fragment.inputState == 1) {
                if (!fragment.panelHelper.isPanelShowing()) {
                    fragment.resetInputLayout();
                }
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // While resizeLocked, height changes are dropped and keyboardHeight keeps its last value.
        if (fragment.inputPanel != null && fragment.inputPanel.resizeLocked) {
            return;
        }
        fragment.keyboardHeight = height;
        if (fragment.inputState == 0 || fragment.inputState == 1) {
            fragment.updateInputLayout(false);
        }
    }

    @Override
    public void onKeyboardShown() {

    }
}
