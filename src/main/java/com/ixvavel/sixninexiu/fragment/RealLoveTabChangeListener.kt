package com.ixvavel.sixninexiu.fragment

import androidx.viewpager.widget.ViewPager

/**
 * Tab changes of the true-love pager. The user card that scrolling the rank list hides is shown
 * again on every newly selected tab.
 */
class RealLoveTabChangeListener(private val fragment: RealLoveFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.onScrollIdleChanged(true)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
