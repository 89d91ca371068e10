package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler2
import com.ixvavel.sixninexiu.common.util.LogUtil2

class RecommendCallback(
        private val attentionListFragment: AttentionListFragment2
) : JsonResponseHandler2<AttentionRecommendedResultInfo>() {

    /**
     * A logged-out user's list is cleared before the recommendations are added.
     */
    override fun onSuccess(code: Int, message: String?, content: String?, attentionRecommendedResultInfo: AttentionRecommendedResultInfo?) {
        if (AppGlobals.currentUser == null) {
            AttentionListFragment2.getDynamicList(attentionListFragment).clear()
        }
        // A size of -1 in the log means the response had no recommend list.
        LogUtil2.log("AttentionUserDynamicFragment : ", "推荐-主播数据 : index : ${AttentionListFragment2.getVideoPage(attentionListFragment)} size : ${attentionRecommendedResultInfo?.data?.recommend?.size ?: -1}")
        attentionRecommendedResultInfo?.data?.recommend?.run {
            val anchors = this as? MutableList<AnchorInfo>
            if (anchors.isNullOrEmpty()) {
                AttentionListFragment2.getDynamicList(attentionListFragment).addAll(this)
            } else {
                AttentionListFragment2.removeExistingAnchors(attentionListFragment, anchors)
                AttentionListFragment2.getDynamicList(attentionListFragment).addAll(anchors)
            }
        }
        AttentionListFragment2.notifyFirstItemChanged(attentionListFragment)//更新显示数据
        AttentionListFragment2.loadFollowList(attentionListFragment, true)
        // Both success and failure end with loadFollowList(true) and clear the requesting flag, so
        // the flag resets on either outcome.
        AttentionListFragment2.setOpenFollowRequesting(attentionListFragment, false)
    }

    override fun onFailure(code: Int, message: String?) {
        // On failure, the list is cleared and refreshed only when logged out. Otherwise the shown
        // data stays as it was.
        if (AppGlobals.currentUser == null) {
            AttentionListFragment2.getDynamicList(attentionListFragment).clear()
            AttentionListFragment2.notifyFirstItemChanged(attentionListFragment)//更新显示数据
        }
        AttentionListFragment2.loadFollowList(attentionListFragment, true)
        AttentionListFragment2.setOpenFollowRequesting(attentionListFragment, false)
    }
}
