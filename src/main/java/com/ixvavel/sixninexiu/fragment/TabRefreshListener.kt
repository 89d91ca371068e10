package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

/**
 * Refresh (pull-down) callback for the live tab child list.
 */
internal class TabRefreshListener(private val fragment: LiveTabChildFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        // Pull-down only calls setLoading(true). No request is started in this listener.
        fragment.setLoading(true)
    }
}
