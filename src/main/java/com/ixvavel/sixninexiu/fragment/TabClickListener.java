/*
 * Switches rank pages: a tab click moves the outer fragment's viewPager, reached through
 * RankIndicatorAdapter's owner field, to the tab's stored position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    private final int position;
    final RankIndicatorAdapter owner;

    TabClickListener(RankIndicatorAdapter rankIndicatorAdapter, int i) {
        this.owner = rankIndicatorAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        this.owner.owner.viewPager.setCurrentItem(this.position);
    }
}
