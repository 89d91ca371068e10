/*
 * Page-change listener bound to a RoomTabsFragment whose onPageSelected is empty, so selecting a
 * page triggers nothing here.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class PagePositionChangeListener extends SimplePageChangeListener {
    final RoomTabsFragment fragment;

    PagePositionChangeListener(RoomTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
