/*
 * Each tab view gets one listener holding its index; a click moves the view pager reached through
 * host.host to that page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TitleIndicatorTabClickListener implements View.OnClickListener {
    final TitleIndicatorAdapter host;
    final int index;

    @Override
    public void onClick(View view) {
        host.host.viewPager.setCurrentItem(index);
    }

    TitleIndicatorTabClickListener(TitleIndicatorAdapter host, int index) {
        this.host = host;
        this.index = index;
    }
}
