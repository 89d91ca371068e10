/*
 * Click handler that switches the attention pager to the tab at index 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final AttentionPagerFragment host;

    TabZeroClickListener(AttentionPagerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.selectTab(0);
    }
}
