/*
 * Load-more callback for GuardMeFragment2 that requests the guard list for the owner's current
 * page, passing false as the first argument.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreAction implements OnLoadMoreListener {
    final GuardMeFragment2 owner;

    LoadMoreAction(GuardMeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.loadGuardList(false, owner.page);
    }
}
