package com.ixvavel.sixninexiu.common.util;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the fans tab highlight in step when the list pager is swiped.
 */
class FansPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RoomFansView owner;

    FansPageChangeListener(RoomFansView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.switchTab(position);
    }
}
