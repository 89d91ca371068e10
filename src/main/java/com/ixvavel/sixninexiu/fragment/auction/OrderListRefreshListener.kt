/*
 * Passes a pull-to-refresh gesture on to the order list fragment.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

/**
 * 竞拍订单列表刷新 监听器
 * @property  auctionOrderListFragment 竞拍订单列表Fragment
 *
 */
class OrderListRefreshListener(private val auctionOrderListFragment: OrderListFragment) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // true resets pageNumber to 0 and marks the request as a refresh for OrderListCallback.
        auctionOrderListFragment.requestOrders(true)
    }
}
