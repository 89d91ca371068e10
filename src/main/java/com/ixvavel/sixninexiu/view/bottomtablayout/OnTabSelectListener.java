package com.ixvavel.sixninexiu.view.bottomtablayout;

/**
 * Told when a bottom tab is chosen, or tapped again while chosen.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position, int tabId, String itemName);

    void onTabReselect(int position);
}
