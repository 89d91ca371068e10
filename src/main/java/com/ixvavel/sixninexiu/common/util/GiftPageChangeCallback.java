package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects the tab of the gift page the pager has moved to, so the tab strip follows swipes.
 */
class GiftPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final RoomGiftManager owner;

    GiftPageChangeCallback(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = owner.tabLayout;
        if (tabLayout == null || position >= tabLayout.getTabCount()
                || tabLayout.getSelectedTabPosition() == position) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
