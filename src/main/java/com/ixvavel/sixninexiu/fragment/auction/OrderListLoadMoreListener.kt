/*
 * Passes a load-more gesture on to the order list fragment.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

/**
 * 订单列表加载更多监听器
 *
 */
class OrderListLoadMoreListener(private val auctionOrderListFragment: OrderListFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // false keeps the current data and advances to the next page.
        auctionOrderListFragment.requestOrders(false)
    }
}
