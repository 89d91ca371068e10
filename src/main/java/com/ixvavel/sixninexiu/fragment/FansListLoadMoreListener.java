/*
 * Loads the next page of FansListFragment on pull-up, calling loadFans with refresh false and the
 * current page counter.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class FansListLoadMoreListener implements OnLoadMoreListener {
    final FansListFragment owner;

    FansListLoadMoreListener(FansListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        owner.loadFans(false, owner.page);
    }
}
