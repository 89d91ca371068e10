/*
 * Forwards the pull-to-refresh library's load-more event to ManagedRoomFragment, asking for rooms
 * with false and the fragment's current page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreCallback implements OnLoadMoreListener {

    final ManagedRoomFragment guardFragment;

    LoadMoreCallback(ManagedRoomFragment guardMeFragment4) {
        this.guardFragment = guardMeFragment4;
    }

    @Override
    public void loadMore() {
        this.guardFragment.requestRooms(false, this.guardFragment.page);
    }
}
