/*
 * Handles the goods-list response for a GoodsListFragment: it stops the pull-to-refresh spinner,
 * then shows the content or an empty state, or shows a toast on failure. Views are reached through
 * fragment.view, so nothing happens to them if the view is already gone.
 */
package com.ixvavel.sixninexiu.adapter.auction

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AuctionGoodsList
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

class GoodsListCallback(val fragment: GoodsListFragment) :
    OkHttpJsonResponseHandler<AuctionGoodsList>() {

    override fun onSuccess(code: Int, msg: String?, t: String?, bean: AuctionGoodsList?) {
        // The refresh finishes before the result is checked, so the spinner stops whatever the
        // outcome.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        // A null bean or a code other than 200 leaves the state view and the list as they were.
        if (bean != null && bean.code == 200) {
            if (bean.data != null && bean.data.isNotEmpty()) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                fragment.goodsAdapter!!.goodsList = bean.data
                fragment.goodsAdapter!!.notifyDataSetChanged()
            } else {
                // A null or empty data list shows the empty state and keeps the previous adapter
                // list.
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无商品")
            }
        }
    }

    override fun onFailure(errno: Int, msg: String) {
        // On failure the old list stays, and only the server message is shown.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        ToastUtils2.showToast(msg)
    }
}
