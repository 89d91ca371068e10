/*
 * When the user pulls to refresh, resets paging to page 0, releases local video playback, then
 * reloads the dynamic's detail and its comments.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

class DynamicDetailRefreshListener(private val fragment: DynamicDetailFragment) : OnRefreshListener {

    override fun onRefresh(it: RefreshLayout) {
        fragment.page = 0
        fragment.releaseVideoLocal(false)
        fragment.loadDynamicDetailLocal()
        fragment.loadCommentsLocal()
    }
}
