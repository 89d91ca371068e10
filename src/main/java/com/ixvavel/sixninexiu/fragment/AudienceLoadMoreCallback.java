/*
 * Load-more listener for AudienceFragment: each load-more request asks for the next audience page
 * through loadAudience(false).
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class AudienceLoadMoreCallback implements OnLoadMoreListener{
    final AudienceFragment fragment;
    AudienceLoadMoreCallback(AudienceFragment f){fragment=f;}


    @Override
    public void loadMore() {
        fragment.loadAudience(false);
    }
}
