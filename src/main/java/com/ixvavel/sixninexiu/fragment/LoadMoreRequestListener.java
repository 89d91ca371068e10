/*
 * Forwards the adapter's load-more request to the gift wall rank fragment, which fetches the next
 * rank data through loadRankData.
 */
package com.ixvavel.sixninexiu.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final GiftWallRankFloatFragment fragment;

    @Override
    public final void onLoadMoreRequested() {
        this.fragment.loadRankData();
    }

    LoadMoreRequestListener(GiftWallRankFloatFragment giftWallRankFloatFragment) {
        this.fragment = giftWallRankFloatFragment;
    }
}
