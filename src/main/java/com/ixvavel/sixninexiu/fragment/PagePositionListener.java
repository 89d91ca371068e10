/*
 * Keeps ZodiacGameFragment's tab indicator in step with its pager by selecting the indicator tab
 * at the same position whenever a page is selected.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class PagePositionListener extends SimplePageChangeListener {
    final ZodiacGameFragment parentFragment;

    public void onPageSelected(int position) {
        parentFragment.tabIndicator.selectTab(position);
    }

    PagePositionListener(final ZodiacGameFragment fragment) {
        this.parentFragment = fragment;
    }
}
