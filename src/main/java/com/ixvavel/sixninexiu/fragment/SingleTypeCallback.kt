package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import java.util.Collections

/**
 * Callback for the single-type live anchor list.
 */
class SingleTypeCallback(
    private val fragment: LiveTabChildFragment,
    private val refresh: Boolean,
    private val shuffle: Boolean
) : OkHttpJsonResponseHandler<SingleTypeResultInfo>() {

    override fun onSuccess(i: Int, s: String?, s1: String?, info: SingleTypeResultInfo?) {
        // The pinned list is cleared on every success, so a rejected response leaves it empty.
        fragment.pinnedLiveList.clear()

        // Validate response: must be non-null with code 200 and non-empty data list
        if (info == null || info.code != 200 || info.data == null || info.data.isEmpty()) {
            // Only a refresh shows the empty state. An empty load-more changes nothing except the
            // refresh layout.
            if (refresh) {
                fragment.mergeAndNotify(pinned = true)
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)
                    ?.showEmpty("\u5F53\u524D\u6CA1\u6709\u5F00\u64AD\u7684\u4E3B\u64AD")
            }
        } else {
            fragment.pinnedLiveList.addAll(info.data)

            if (refresh) {
                // Randomize shuffle and swap first special index to position 0
                if (shuffle) {
                    Collections.shuffle(fragment.pinnedLiveList)
                    // The swap runs after the shuffle, so the element at getFirstSpecialIndex() is
                    // moved to the front. Example: with index 3, the shuffled item at 3 goes to 0
                    // and the old first item goes to 3. An index outside the list makes
                    // Collections.swap throw.
                    Collections.swap(fragment.pinnedLiveList, fragment.findFirstSpecialIndex(), 0)
                }
                fragment.mergeAndNotify(pinned = true)

                // Remember when the list was loaded
                fragment.createTime = System.currentTimeMillis()

                // Only when the fragment is visible and hosted by LiveHallFragment
                if (fragment.isUserVisible && fragment.getParentFragment() is LiveHallFragment) {
                    val parentFragment = fragment.getParentFragment() as LiveHallFragment
                    // 120000 ms is two minutes. It is scheduled only for a visible tab hosted by
                    // LiveHallFragment.
                    parentFragment.scheduleRefresh(120000L)
                }
            } else {
                // Not a refresh: append pinned data and update display lists
                fragment.removeCardRoomFromPinned()
                // Pinned rows are moved into the display list and then cleared, so each one is
                // appended only once.
                fragment.tabDataList.addAll(fragment.pinnedLiveList)
                fragment.pinnedLiveList.clear()
                fragment.tabChildAdapter.notifyDataSetChanged()

                // Post message 1001 again after one second
                fragment.handler.apply {
                    removeMessages(LiveTabChildFragment.MSG_CHECK_VISIBLE)
                    sendEmptyMessageDelayed(LiveTabChildFragment.MSG_CHECK_VISIBLE, 1000L)
                }
            }

            // Show normal content
            fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
        }

        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()

        // hasMore is true only when the list has exactly 20 items
        var hasMore = false
        if (info != null && info.data != null) {
            // hasMore is true only at exactly 20 items, so 19 or 21 give false.
            hasMore = info.data.size == 20
        }
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(hasMore)
    }

    /**
     * The refresh flag is ignored here. Even a failed load-more redraws the page with an empty
     * pinned list.
     */
    override fun onFailure(i: Int, errorMsg: String) {
        // Fallback: display empty pinned list
        fragment.pinnedLiveList.clear()
        fragment.mergeAndNotify(pinned = true)
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishRefresh()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_live_child)?.finishLoadMore(true)
    }
}
