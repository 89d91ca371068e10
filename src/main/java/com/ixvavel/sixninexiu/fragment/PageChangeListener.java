/*
 * Keeps CupidGameFragment's tab strip in step with its pager by selecting the tab at the index of
 * the newly selected page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class PageChangeListener extends SimplePageChangeListener {

    final CupidGameFragment fragment;

    PageChangeListener(CupidGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabStrip.selectTab(position);
    }
}
