/*
 * On pull-to-refresh, resets the UserAttentionFragment's page counter to zero and reloads its
 * follow list from that first page.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

class RefreshToFirstPageListener implements OnRefreshListener {
    final UserAttentionFragment fragment;

    RefreshToFirstPageListener(UserAttentionFragment attentionAnchorFragment) {
        this.fragment = attentionAnchorFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the shared field first keeps the fragment's page in step with the page passed
        // to loadFollowList.
        this.fragment.page = 0;
        this.fragment.loadFollowList(true, this.fragment.page);
    }
}
