package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.IndicatorHelper;

class MagicIndicatorPageListener2 extends ViewPager.SimpleOnPageChangeListener {

    final AudienceFragment audienceFragment;

    final IndicatorHelper indicatorHelper;

    MagicIndicatorPageListener2(AudienceFragment audienceFragment, IndicatorHelper indicatorHelper) {
        this.audienceFragment = audienceFragment;
        this.indicatorHelper = indicatorHelper;
    }

    /**
     * The indicator always follows the page. The empty view is updated only while ignoreSelect is
     * false, so page changes made while the flag is set leave it alone.
     */
    @Override
    public void onPageSelected(int i) {
        this.indicatorHelper.onPageSelected(i);
        if (!this.audienceFragment.ignoreSelect) {
            this.audienceFragment.updateEmptyView(i);
        }
    }
}
