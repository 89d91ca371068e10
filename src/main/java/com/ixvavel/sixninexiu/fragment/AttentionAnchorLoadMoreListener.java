/*
 * Load-more callback for AttentionAnchorListFragment. For example, after a first load returns a
 * non-empty page, page is 1, so the next pull-up requests page 1, and an empty reply leaves it
 * there.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class AttentionAnchorLoadMoreListener implements OnLoadMoreListener {
    final AttentionAnchorListFragment fragment;

    AttentionAnchorLoadMoreListener(AttentionAnchorListFragment AttentionAnchorFragment) {
        this.fragment = AttentionAnchorFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests fragment.page as it is, with isFirst false. This listener never changes page.
        this.fragment.loadData(false, this.fragment.page);
    }
}
