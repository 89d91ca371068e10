/*
 * Relays the pull-to-refresh library's load-more callback to the family anchor fragment, which
 * does the loading itself.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class FamilyAnchorLoadMoreListener implements OnLoadMoreListener {
    /**
     * Set once in the constructor and used for every load-more event.
     */
    final FamilyAnchorFragment fragment;

    FamilyAnchorLoadMoreListener(FamilyAnchorFragment familyAnchorFragment) {
        this.fragment = familyAnchorFragment;
    }

    @Override // com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener
    public void loadMore() {
        // Forwards each load-more event straight to loadAnchors.
        this.fragment.loadAnchors();
    }
}
