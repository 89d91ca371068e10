/*
 * Forwards each load-more event to AttentionFragment.loadFollowList with false and the fragment's
 * current page, so all paging state stays in the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class PageLoadMoreListener implements OnLoadMoreListener {
    final AttentionFragment fragment;

    PageLoadMoreListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        this.fragment.loadFollowList(false, this.fragment.page);
    }
}
