package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets view type 1 take a single column; every other view type spans the full row.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final LiveStartFragment o;

    HeaderSpanSizeLookup(LiveStartFragment owner) {
        this.o = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = o.getAdapterChild().getItemViewType(position);
        // Type 1 takes 1 span and every other type takes 2. With a span count of 2, two type-1
        // items share a row.
        return viewType != 0 && viewType == 1 ? 1 : 2;
    }
}
