package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class KeyboardCallback implements ResizeLayout.KeyboardListener {
    final ZodiacGameFragment fragment;

    KeyboardCallback(ZodiacGameFragment zodiacGameFragment) {
        this.fragment = zodiacGameFragment;
    }

    @Override
    public void onKeyboardHidden() {
        // An open gift popup is dismissed and the hide goes no further, so roomStatus keeps its
        // value.
        if (this.fragment.giftDisplayManager != null && this.fragment.giftDisplayManager.popupView != null
                && this.fragment.giftDisplayManager.popupView.isShown()) {
            this.fragment.giftDisplayManager.dismissPopup();
            return;
        }
        this.fragment.roomStatus = 0;
        // On tabs 0 and 1, data reloads only while the chat input still holds text.
        if ((this.fragment.currentTab == 0 || this.fragment.currentTab == 1)
                && this.fragment.chatFragment != null && !this.fragment.chatFragment.isInputEmpty()) {
            this.fragment.loadData();
        }
    }

    @Override
    public void onKeyboardShown() {
    }

    @Override
    public void onKeyboardHeightChanged(int i) {
        // Show events are ignored while the gift display is fullscreen.
        if (this.fragment.giftDisplayManager != null && this.fragment.giftDisplayManager.fullscreen) {
            return;
        }
        // roomStatus holds the value passed with the show event. A hide that reaches this point
        // resets it to 0.
        this.fragment.roomStatus = i;
        if (this.fragment.currentTab == 0 || this.fragment.currentTab == 1) {
            this.fragment.setEnabled(false);
        }
    }
}
