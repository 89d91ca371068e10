package com.ixvavel.sixninexiu.common.util;

import com.google.android.material.tabs.TabLayout;

/**
 * Scrolls the tab strip to the given tab, after the tabs have been laid out.
 */
class TabScrollRunnable implements Runnable {
    final TabScrollHelper owner;
    final TabLayout tabLayout;
    final int position;

    TabScrollRunnable(TabScrollHelper owner, TabLayout tabLayout, int position) {
        this.owner = owner;
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void run() {
        tabLayout.setScrollPosition(position, 0f, true);
    }
}
