/*
 * Gives items of view types 0 and 2 a span size of 2 in the fragment's grid, and every other type
 * a span size of 1.
 */
package com.ixvavel.sixninexiu.fragment.discovery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SubscribeLiveFragment owner;

    GridSpanSizeLookup(SubscribeLiveFragment subscribeLiveFragment) {
        this.owner = subscribeLiveFragment;
    }

    @Override
    public int getSpanSize(int i) {
        int itemViewType = this.owner.getAdapter().getItemViewType(i);
        // Only types 0 and 2 fail this test: type 2 returns 2 spans, and type 1 or 5 returns 1.
        if (itemViewType != 0 && (itemViewType == 1 || itemViewType != 2)) {
            return 1;
        }
        return 2;
    }
}
