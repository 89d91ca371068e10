/*
 * Ties HomeAttentionFragment's pull-to-refresh frame to its follow list request.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/**
 * The pull gesture calls loadFollowList(true); the other checks come from PtrDefaultHandler.
 */
class FollowListRefreshHandler extends PtrDefaultHandler {
    final HomeAttentionFragment fragment;

    FollowListRefreshHandler(HomeAttentionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame is unused; loadFollowList(true) hands true to SubscribeResponseHandler as the
        // pull-refresh flag and always asks for page 0.
        this.fragment.loadFollowList(true);
    }
}
