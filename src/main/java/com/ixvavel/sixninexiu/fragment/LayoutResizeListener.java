/*
 * Reacts to keyboard changes in CupidGameFragment's resizing layout. A height change is stored in
 * currentTab and disables the owner on pages 0 and 1. When the keyboard hides, the custom number
 * input is closed if it is showing; otherwise currentTab is reset and the data may be reloaded.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

/**
 * <p>布局大小变化（键盘弹出/收起）监听</p>
 */
class LayoutResizeListener implements ResizeLayout.KeyboardListener {

    final CupidGameFragment owner;

    LayoutResizeListener(CupidGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // While the pager helper sets customNumVisible, keyboard changes are dropped, so currentTab
        // keeps its previous value.
        if (owner.cupidPagerHelper != null && owner.cupidPagerHelper.customNumVisible) {
            return;
        }
        owner.currentTab = height;
        if (owner.currentPage == 0 || owner.currentPage == 1) {

            // Only pages 0 and 1 are disabled; other pages keep their state.
            owner.setEnabled(false);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (owner.cupidPagerHelper != null) {
            if (owner.cupidPagerHelper.customNumLayout != null && owner.cupidPagerHelper.customNumLayout.isShown()) {
                owner.cupidPagerHelper.hideCustomNumInput();
                // Returning here leaves currentTab unchanged and skips the reload, so hiding the
                // keyboard only closes the custom input.
                return;
            }
        }
        owner.currentTab = 0;
        if (owner.currentPage == 0 || owner.currentPage == 1) {
            // No reload happens while the game fragment still shows its own input.
            if (owner.gameFragment != null && !owner.gameFragment.isInputShowing()) {
                owner.loadData();
            }

        }
    }

    @Override
    public void onKeyboardShown() {

    }
}
