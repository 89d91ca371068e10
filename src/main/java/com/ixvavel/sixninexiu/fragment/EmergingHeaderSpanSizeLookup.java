package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives position 0 a span of 2, so the grid needs a span count of 2 for the header to fill a whole
 * row.
 */
class EmergingHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final DiscoveryEmergingFragment fragment;

    EmergingHeaderSpanSizeLookup(DiscoveryEmergingFragment fragment) {
        this.fragment = fragment;
    }

    // The first item spans both columns; all others take one.
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
