/*
 * Bridges the refresh layout's load-more gesture to the fragment, loading data without refresh so
 * results are appended.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class LoadMoreListener(val fragment: LiveRoomUserFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadData(false)
    }
}
