/*
 * Applies one page of the auction order list to OrderListFragment's adapter, state view and
 * refresh layout. toRefresh chooses between replacing the list and appending to it. Both callbacks
 * first stop the refresh and load-more spinners. On a failed append, whether from a non-200 body
 * or a failed request, pageNumber is decremented, so the next load-more asks for the same page
 * again.
 */
package com.ixvavel.sixninexiu.fragment.auction

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AuctionOrderList
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

class OrderListCallback(
    private val fragment: OrderListFragment,
    private val toRefresh: Boolean
) : OkHttpJsonResponseHandler<AuctionOrderList>() {
    override fun onSuccess(
        code: Int,
        message: String?,
        errorCode: String?,
        data: AuctionOrderList?
    ) {
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.finishRefresh()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.finishLoadMore()
        // A null body fails this check and is handled like any other non-200 reply.
        if (data?.code == 200) {
            if (toRefresh) {
                fragment.orderAdapter.orderList.clear()
            }
            // An empty appended page still shows content because the earlier rows remain; only an
            // empty refresh shows the empty message.
            if (toRefresh && data.data.isEmpty()) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showEmpty("您还没有相关订单")
            } else {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showContent()
            }
            // On refresh the list was cleared first, so it now holds exactly this page. For
            // example, with 10 rows shown, a refresh returning 3 leaves 3 rows, while an append
            // returning 3 leaves 13.
            fragment.orderAdapter.orderList.addAll(data.data)
            fragment.orderAdapter.notifyDataSetChanged()
        } else {
            // A non-200 body on refresh clears stale rows. On append, the existing rows stay and
            // the page is taken back.
            if (toRefresh) {
                fragment.orderAdapter.orderList.clear()
                fragment.orderAdapter.notifyDataSetChanged()
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showEmpty("您还没有相关订单")
            } else {
                fragment.pageNumber--
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showContent()
            }
        }
    }

    /**
     * On failure the list and state view are left as they were; a load-more's page is taken back.
     */
    override fun onFailure(code: Int, errorMsg: String) {
        if (!toRefresh) fragment.pageNumber--
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.finishRefresh()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_auction_list)?.finishLoadMore()
        ToastHelper.showToast(errorMsg)
    }

}
