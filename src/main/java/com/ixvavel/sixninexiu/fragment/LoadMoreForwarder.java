/*
 * Passes load-more events to NotifySettingFragment, which loads the subscription list at its
 * current pageIndex.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * 转发加载更多事件
 */
class LoadMoreForwarder implements OnLoadMoreListener {

    final NotifySettingFragment owner;

    LoadMoreForwarder(NotifySettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.loadSubscribeList(owner.pageIndex);
    }

}
