/*
 * Forwards the pull-to-refresh library's load-more event to its CommentListFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Each load-more request calls loadComments with false.
 */
class CommentListLoadMoreListener implements OnLoadMoreListener {
    final CommentListFragment fragment;

    CommentListLoadMoreListener(CommentListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // The page is left as it is here; only the refresh handler sets it to 0 before making this
        // same call.
        this.fragment.loadComments(false);
    }
}
