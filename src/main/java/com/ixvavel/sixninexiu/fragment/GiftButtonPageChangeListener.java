/*
 * Ties the host's gift button visibility to the selected pager page: selecting page 1 hides it,
 * and selecting page 0 shows it unless teens mode is on.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.TeensModeManager;

class GiftButtonPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveRoomFragment host;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any other position, or page 0 while teens mode is on, leaves the button's current
        // visibility unchanged.
        if (position == 1) {
            host.giftShowImage.setVisibility(View.GONE);
        }
        else if (position == 0 && !TeensModeManager.INSTANCE.isTeensMode()) {
            // 未开启青少年模式，显示礼物按钮
            host.giftShowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    GiftButtonPageChangeListener(LiveRoomFragment host) {
        this.host = host;
    }
}
