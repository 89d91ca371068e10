package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class LoadMoreListener2 implements OnLoadMoreListener {
    final AttentionAnchorFragment2 fragment;

    LoadMoreListener2(AttentionAnchorFragment2 AttentionAnchorFragment) {
        this.fragment = AttentionAnchorFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests fragment.page as it is, with isFirst false. This listener never changes page.
        this.fragment.loadData(false, this.fragment.page);
    }
}
