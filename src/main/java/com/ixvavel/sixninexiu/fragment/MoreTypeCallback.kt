package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import java.util.ArrayList

/**
 * Callback for the multi-type live anchor list.
 */
class MoreTypeCallback(
    private val fragment: LiveTabChildFragment,
    private val refresh: Boolean
) : OkHttpJsonResponseHandler<MoreTypeResultInfo>() {

    override fun onSuccess(i: Int, s: String?, s1: String?, info: MoreTypeResultInfo?) {
        // Validate response: must be non-null with code 200 and contain hot data
        if (info == null || info.code != 200 || info.data.hot.isNullOrEmpty()) {
            // The empty state shows only on refresh. An empty or failed load-more leaves the
            // current rows in place, and both branches still reach the refresh-layout calls below.
            if (refresh) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showEmpty("\u5F53\u524D\u6CA1\u6709\u5F00\u64AD\u7684\u4E3B\u64AD")
            }
        } else {
            // Clear existing data on refresh
            if (refresh) {
                fragment.tabDataList.clear()
            }

            // Filter recommend list for tagId == 1
            val recommendFiltered = ArrayList<AnchorInfo>()
            // Only recommend entries with tagId 1 are kept, and they come before the hot list.
            // Example: recommend tags [1, 2, 1] plus 20 hot give 22 new rows.
            for (recommendInfo in info.data.recommend) {
                if (recommendInfo.tagId == 1) {
                    recommendFiltered.add(recommendInfo)
                }
            }
            fragment.tabDataList.addAll(recommendFiltered)

            // Add hot list (safe after null-check above)
            fragment.tabDataList.addAll(info.data.hot)

            fragment.tabChildAdapter.notifyDataSetChanged()

            // Post message 1001 again after one second
            fragment.handler.apply {
                // Removing first keeps at most one pending 1001, so repeated loads restart the
                // one-second delay instead of stacking messages.
                removeMessages(LiveTabChildFragment.MSG_CHECK_VISIBLE)
                sendEmptyMessageDelayed(LiveTabChildFragment.MSG_CHECK_VISIBLE, 1000L)
            }

            fragment.view
                ?.findViewById<StateView>(R.id.sv_state_view)
                ?.showContent()
        }

        fragment.view
            ?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)
            ?.finishRefresh()

        // hasMore is true only when the hot list has 20 items
        val hasMore = info?.data?.hot?.size == 20
        // A null or non-200 response gives hasMore false, and so do 19 or 21 hot items.
        fragment.view
            ?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)
            ?.finishLoadMore(hasMore)
    }

    override fun onFailure(i: Int, s: String?) {
        // End the refresh and load-more states so the spinner does not stay
        fragment.view
            ?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)
            ?.apply {
                finishRefresh()
                finishLoadMore()
            }
    }
}
