/*
 * Runnable that sets the TabLayout's selected-tab indicator to the shape_tablayout_indicator
 * drawable when run.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;

final class TabScrollTask implements Runnable {
    final TabLayout tabLayout;
    TabScrollTask(TabLayout tabLayout){
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        this.tabLayout.setSelectedTabIndicator(R.drawable.shape_tablayout_indicator);
    }
}
