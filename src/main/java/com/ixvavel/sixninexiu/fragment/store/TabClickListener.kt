package com.ixvavel.sixninexiu.fragment.store

import androidx.viewpager.widget.ViewPager

/**
 * Page changes reported by the dress-up tab strip: the selected tab counts as seen, so its
 * reminder and red dot are cleared.
 */
internal class TabClickListener(private val fragment: MyDressUpFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.showTab(position)
    }
}
