/*
 * Keeps the tab strip in step with the pager: when a page is selected, the strip with id
 * tab_liveroom_user selects the tab at the same index. Scroll progress and scroll-state changes
 * are ignored.
 */
package com.ixvavel.sixninexiu.fragment.liveroom;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveRoomUserPagerFragment fragment;

    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels
    ) {
    }
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        DiscoveryPagerTipsTabSrip tabUser = (DiscoveryPagerTipsTabSrip)fragment._$_findCachedViewById(R.id.tab_liveroom_user);
        // A null lookup skips the selection instead of throwing.
        if (tabUser != null) {
            tabUser.selectTab(i);
        }
    }

    TabPageChangeListener(LiveRoomUserPagerFragment fragment) {
        this.fragment = fragment;
    }
}
