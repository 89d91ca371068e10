/*
 * Refresh listener for one dress-up tab: each pull-to-refresh asks the given
 * DressUpContentFragment to fetch goods for that tab's id.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

class TabRefreshListener(
        private val tab: DressUpTab,
        private val fragment: DressUpContentFragment
) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.fetchGoods(tab.id)
    }

}
