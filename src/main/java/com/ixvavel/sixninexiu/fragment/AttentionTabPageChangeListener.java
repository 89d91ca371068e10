/*
 * Pager listener for AttentionCardFragment. It reads the fragment's tabStrip on each page change,
 * so it must be attached after tabStrip is set. The scroll and scroll-state callbacks do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class AttentionTabPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Owner whose tabStrip field is read on every selection.
     */
    final AttentionCardFragment attentionFragment;

    AttentionTabPageChangeListener(AttentionCardFragment attentionFragment) {
        this.attentionFragment = attentionFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab strip in step with swipes. A statistics event is recorded only for pages 0 and
     * 1.
     */
    @Override
    public void onPageSelected(int i) {
        // The strip is updated for every index, including pages that log no event, and before any
        // event is logged.
        this.attentionFragment.tabStrip.selectTab(i);
        if (i == 0) {
            StatisticsUtil.recordEventWithLog("999011");
        } else if (i == 1) {
            StatisticsUtil.recordEventWithLog("999238");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
