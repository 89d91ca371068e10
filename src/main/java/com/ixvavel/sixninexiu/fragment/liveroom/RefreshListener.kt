/*
 * Bridges the pull-to-refresh gesture to the fragment, loading data with the refresh flag so the
 * list is replaced.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

class RefreshListener(val fragment: LiveRoomUserFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadData(true)
    }
}
