/*
 * Keeps the audience page's tab indicator in step with swipes and updates the empty-state view for
 * the newly selected page.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

class AudienceIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    final AudienceFragment audienceFragment;

    final FragmentContainerHelper indicatorHelper;

    AudienceIndicatorPageListener(AudienceFragment audienceFragment, FragmentContainerHelper indicatorHelper) {
        this.audienceFragment = audienceFragment;
        this.indicatorHelper = indicatorHelper;
    }

    @Override
    public void onPageSelected(int i) {
        this.indicatorHelper.handlePageSelected(i);
        // While the fragment's ignoreSelect flag is set, only the indicator moves and the empty
        // view is left as it is.
        if (!this.audienceFragment.ignoreSelect) {
            this.audienceFragment.updateEmptyView(i);
        }
    }
}
