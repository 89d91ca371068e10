package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class KeyboardCallback implements ResizeLayout.KeyboardListener {
    final ZodiacGameFragment fragment;

    KeyboardCallback(ZodiacGameFragment zodiacGameFragment) {
        this.fragment = zodiacGameFragment;
    }

    @Override
    public void onKeyboardHidden() {
        // An open custom gift count input is closed and the hide goes no further, so roomStatus keeps its
        // value.
        if (this.fragment.giftDisplayManager != null && this.fragment.giftDisplayManager.customNumLayout != null
                && this.fragment.giftDisplayManager.customNumLayout.isShown()) {
            this.fragment.giftDisplayManager.hideCustomNumInput();
            return;
        }
        this.fragment.roomStatus = 0;
        // On tabs 0 and 1, the layout is reset only while the chat input is closed.
        if ((this.fragment.currentTab == 0 || this.fragment.currentTab == 1)
                && this.fragment.chatFragment != null && !this.fragment.chatFragment.isInputShowing()) {
            this.fragment.loadData();
        }
    }

    @Override
    public void onKeyboardShown() {
    }

    @Override
    public void onKeyboardHeightChanged(int i) {
        // Show events are ignored while the custom gift count input is open.
        if (this.fragment.giftDisplayManager != null && this.fragment.giftDisplayManager.customNumVisible) {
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
