/*
 * Page-change listener for the hall tab pager: when a page is selected it logs the position and
 * reports a tab event for the matching tab entry. Scroll callbacks do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;

public final class HomeTagPageListener implements ViewPager.OnPageChangeListener {
    final HallTabFragment fragment;
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        LogUtil2.debug("-----------onPageSelected-------" + position);
        List<HomeTagInfo.DataBean> list = this.fragment.getTabList();
        // The size check skips the report when the position has no entry in the tab list, e.g.
        // position 3 with only 3 tabs.
        if (list.size() > position) this.fragment.reportTabEvent(this.fragment.getTabList().get(position));
    }

    HomeTagPageListener(final HallTabFragment hallTabFragment) {
        this.fragment = hallTabFragment;
    }
}
