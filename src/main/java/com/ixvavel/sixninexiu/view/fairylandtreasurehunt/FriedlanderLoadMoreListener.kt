/*
 * Asks the dialog for room users, at its current page, whenever SmartRefreshLayout reports a
 * load-more gesture.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

class FriedlanderLoadMoreListener(private val dialog: FriedlanderDialog) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        dialog.getRoomUserList()
    }
}
