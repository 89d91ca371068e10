package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreListener3 implements OnLoadMoreListener {
    final GuardMeFragment3 host;

    @Override
    public void loadMore() {
        // Uses host.pageIndex as it stands when load-more fires. Pull-to-refresh passes true and
        // page 1 instead.
        host.loadManagers(false, host.pageIndex);
    }

    LoadMoreListener3(GuardMeFragment3 host) {
        this.host = host;
    }
}
