/*
 * Grid span rule: position 0 takes two spans and every other position one, so in a two-span grid
 * the first item fills a whole row.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 第一项占两列，其余占一列
 */
class GameHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final DiscoveryGameFragment owner;

    GameHeaderSpanSizeLookup(DiscoveryGameFragment fragment) {
        owner = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        }
        return 1;
    }
}
