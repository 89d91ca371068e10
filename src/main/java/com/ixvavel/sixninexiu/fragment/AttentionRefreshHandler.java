/*
 * Pull-to-refresh handler for AttentionFragment: each pull reloads the follow list by calling
 * loadFollowList with true and 0.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class AttentionRefreshHandler extends PtrDefaultHandler {
    final AttentionFragment fragment;
    
    AttentionRefreshHandler(AttentionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.loadFollowList(true, 0);
    }
}
