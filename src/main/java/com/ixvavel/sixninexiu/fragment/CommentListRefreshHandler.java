/*
 * Pull-to-refresh handler for CommentListFragment that starts its comment loading again from the
 * first page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class CommentListRefreshHandler extends PtrDefaultHandler {
    final CommentListFragment fragment;

    CommentListRefreshHandler(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh resets page to 0 before reloading the comments.
        fragment.page = 0;
        // The load-more listener makes this same call, so only the page reset above separates the
        // two; the reset must run before this call.
        fragment.loadComments(false);
    }
}
