/*
 * Connects the fan list's pull-to-refresh to FansListFragment, so each pull reloads from the
 * start.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

/**
 * Pull-to-refresh reloads the fan list by calling loadFans with true and 0.
 */
class FansListRefreshListener implements OnRefreshListener {
    final FansListFragment fragment;

    FansListRefreshListener(FansListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 0 is passed instead of fragment.page, so a refresh starts over however far
        // load-more has advanced.
        this.fragment.loadFans(true, 0);
    }
}
