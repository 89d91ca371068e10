/*
 * Forwards each load-more gesture on the live tab child list to fragment.requestPage as a
 * non-refresh request with no loading indicator.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

/**
 * LoadMore callback for the live tab child list.
 */
internal class TabLoadMoreListener(private val fragment: LiveTabChildFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        fragment.requestPage(isRefresh = false, showLoading = false)
    }
}
