/*
 * On each page selection, refreshes the guard reminder for a logged-in user whose is_anchor is not
 * 1, then tells the fragment to select the matching tab.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

class GuardPagePositionListener implements ViewPager.OnPageChangeListener {
    final GuardFragment fragment;

    GuardPagePositionListener(GuardFragment guardFragment) {
        this.fragment = guardFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        UserBase user = AppGlobals.currentUser;
        // Logged-out users and anchors skip the reminder, but the tab switch still happens for
        // everyone.
        if (user != null && user.getIs_anchor() != 1) {
            this.fragment.updateGuardRemind();
        }
        this.fragment.selectTab(i);
    }
}
