/*
 * Listens to page changes on the pager of RankFamilyRichFragment and acts only when a page is
 * selected, leaving both scroll callbacks empty. Page 0 takes no action, pages 1 to 3 read the
 * fragment's day, week and month flags, and any later page shows a toast through the fragment's
 * activity.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FamilyRichTabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Read on every selection, both for its loaded flags and for the activity the toast needs.
     */
    final RankFamilyRichFragment fragment;

    FamilyRichTabPageChangeListener(RankFamilyRichFragment RankFamilyRichFragment) {
        this.fragment = RankFamilyRichFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only indexes other than 0 to 3 show the error toast, so adding a tab means extending
        // this chain.
        if (position != 0) {
            if (position == 1) {
                boolean loaded = this.fragment.dayLoaded;
            } else if (position == 2) {
                boolean loaded = this.fragment.weekLoaded;
            } else if (position == 3) {
                boolean loaded = this.fragment.monthLoaded;
            } else {
                ToastUtils.showToastWithContext(this.fragment.getActivity(), "页面错误");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
