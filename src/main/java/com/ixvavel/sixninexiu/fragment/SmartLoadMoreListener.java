/*
 * Pull-up load-more callback for UserAttentionFragment: each trigger asks the owner to load the
 * follow list for its current page, with false as the first argument.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class SmartLoadMoreListener implements OnLoadMoreListener {
    final UserAttentionFragment owner;

    SmartLoadMoreListener(UserAttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        owner.loadFollowList(false, owner.page);
    }
}
