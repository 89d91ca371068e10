package com.ixvavel.sixninexiu.view;

/**
 * Told when a tab of PagerTipsTabStrip is clicked twice in quick succession.
 */
public interface TabDoubleClickListener {
    void onTabDoubleClick(int position);
}
