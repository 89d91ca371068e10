/*
 * Span lookup for the live tab grid: an item whose adapter view type is 1 takes two spans, and
 * every other item takes one.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class LiveTabSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LiveTabChildFragment host;

    @Override
    public int getSpanSize(int position) {
        return host.getTabChildAdapter().getItemViewType(position) == 1 ? 2 : 1;
    }

    LiveTabSpanSizeLookup(LiveTabChildFragment host) {
        this.host = host;
    }

}
