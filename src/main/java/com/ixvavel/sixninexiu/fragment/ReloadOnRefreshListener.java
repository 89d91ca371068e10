/*
 * Pull-to-refresh handler that starts the followed-anchor list over from the beginning: it resets
 * the host's page counter to 0, then calls loadData with true and page 0.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;

class ReloadOnRefreshListener implements OnRefreshListener {
    final AttentionAnchorListFragment host;

    ReloadOnRefreshListener(AttentionAnchorListFragment attentionAnchorFragment2) {
        this.host = attentionAnchorFragment2;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.host.page = 0;
        this.host.loadData(true, 0);
    }
}
