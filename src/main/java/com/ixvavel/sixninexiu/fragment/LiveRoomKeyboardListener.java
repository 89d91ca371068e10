package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class LiveRoomKeyboardListener implements ResizeLayout.KeyboardListener {
    final ZodiacFragment fragment;

    LiveRoomKeyboardListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden() {
        // With the custom gift count input showing, hiding the keyboard only closes it;
        // keyboardHeight keeps its value.
        if (fragment.giftManager != null && fragment.giftManager.customNumLayout != null && fragment.giftManager.customNumLayout.isShown()) {
            fragment.giftManager.hideCustomNumInput();
        } else {
            fragment.keyboardHeight = 0;
            // The layout resets only in input states 0 or 1 and when no panel is showing.
            if (fragment.currentPage == 0 || fragment.currentPage == 1) {
                if (!fragment.chatFragment.isInputShowing()) {
                    fragment.loadData();
                }
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // While the custom gift count input is open, height changes are dropped and keyboardHeight keeps its last value.
        if (fragment.giftManager != null && fragment.giftManager.customNumVisible) {
            return;
        }
        fragment.keyboardHeight = height;
        if (fragment.currentPage == 0 || fragment.currentPage == 1) {
            fragment.setEnabled(false);
        }
    }

    @Override
    public void onKeyboardShown() {

    }
}
