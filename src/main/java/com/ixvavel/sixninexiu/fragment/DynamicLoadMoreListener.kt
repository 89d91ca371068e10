/*
 * Chooses what the next page loads when the list reaches its end: followed-user dynamics once
 * hallListEmpty is set, otherwise more of the hall list.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

internal class DynamicLoadMoreListener(private val fragment: AttentionListFragment2) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (fragment.hallListEmpty) {
            fragment.loadFollowDynamicList()
        } else {
            fragment.loadHallList()
        }
    }
}
