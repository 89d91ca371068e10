/*
 * Forwards the refresh layout's load-more event to the hot fragment's loadMoreHotData, ignoring
 * the layout argument.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class LoadMoreListener(private val fragment: HomeHotFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        //加载更多
        fragment.loadMoreHotData()
    }
}
