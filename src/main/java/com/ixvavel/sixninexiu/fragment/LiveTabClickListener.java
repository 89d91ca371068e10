/*
 * Moves the fragment's view pager to a fixed tab position when that tab is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class LiveTabClickListener implements View.OnClickListener {
    final LiveTabAdapter adapter;
    /**
     * Fixed at construction, so each tab needs its own listener.
     */
    final int position;
    
    LiveTabClickListener(LiveTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // The tab's position is used as the pager index.
        adapter.fragment.viewPager.setCurrentItem(position);
    }
}
