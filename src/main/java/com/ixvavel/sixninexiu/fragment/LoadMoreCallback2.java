package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreCallback2 implements OnLoadMoreListener{
    final AudienceFragment fragment;
    LoadMoreCallback2(AudienceFragment f){fragment=f;}


    @Override
    public void loadMore() {
        // Each load-more event from the list calls loadAudience with false.
        fragment.loadAudience(false);
    }
}
