/*
 * Sets cell widths for the two-column grid built in initData. It asks the fragment's adapter for
 * each position's view type and returns either the full row of 2 spans or 1 span.
 */
package com.ixvavel.sixninexiu.fragment.makefriends;

import androidx.recyclerview.widget.GridLayoutManager;

class MakeFriendsSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final MakeFriendsFragment fragment;

    MakeFriendsSpanLookup(MakeFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads fragment.adapter during layout; initData assigns it before the adapter is
        // attached.
        int viewType = fragment.adapter.getItemViewType(position);
        // view types 0, 1 and 3 take the full row
        if (viewType == 0
                || viewType == 1
                || viewType == 3) {
            return 2;
        } else {
            return 1;
        }
    }
}
