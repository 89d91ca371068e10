/*
 * Turns a pull-to-refresh gesture on the refresh layout into setLoading(true) on the hot fragment.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

internal class RefreshListener(private val fragment: HomeHotFragment): OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        //刷新
        fragment.setLoading(true)
    }
}
