/*
 * Reacts to page changes in the guard fragment's ViewPager, where only the final selection matters
 * because the scroll callbacks do nothing. On each selection it may refresh the remind icons and
 * then always moves the tab selection to the new page.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

class AnchorPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyGuardFragment owner;

    AnchorPageChangeListener(MyGuardFragment myGuardFragment) {
        this.owner = myGuardFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        UserBase user = AppGlobals.currentUser;
        // Runs only for a logged-in user whose is_anchor is not 1; a null user skips the icon
        // update, but the tab is still selected.
        if (user != null && user.getIs_anchor() != 1) {
            this.owner.updateRemindIcons();
        }
        this.owner.selectTab(i);
    }
}
