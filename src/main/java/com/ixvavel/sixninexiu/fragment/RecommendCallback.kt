/*
 * Handles the recommended-anchors response for AttentionListFragment2. With no logged-in user the
 * anchor list is cleared first, so only the new recommendations remain. On success the recommend
 * list is merged in and the first item refreshed. Both outcomes then call loadFollowList(true) and
 * reset openFollowRequesting so another request can start.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2

class RecommendCallback(
        private val attentionListFragment: AttentionListFragment2
) : OkHttpJsonResponseHandler<AttentionRecommendedResultInfo>() {

    override fun onSuccess(code: Int, message: String?, content: String?, attentionRecommendedResultInfo: AttentionRecommendedResultInfo?) {
        if (AppGlobals.currentUser == null) {
            attentionListFragment.anchorList.clear()
        }
        LogUtil2.log("AttentionUserDynamicFragment : ", "推荐-主播数据 : index : ${attentionListFragment.videoPage} size : ${attentionRecommendedResultInfo?.data?.recommend?.size ?: -1}")
        attentionRecommendedResultInfo?.data?.recommend?.run {
            // If the list is not a MutableList or is empty, anchors is null or empty and the raw
            // list is appended as is; otherwise anchors first go through removeExistingAnchors and
            // are then appended.
            val anchors = this as? MutableList<AnchorInfo>
            if (anchors.isNullOrEmpty()) {
                attentionListFragment.anchorList.addAll(this)
            } else {
                attentionListFragment.removeExistingAnchors(anchors)
                attentionListFragment.anchorList.addAll(anchors)
            }
        }
        attentionListFragment.notifyFirstItemChanged()//更新显示数据
        attentionListFragment.loadFollowList(true)
        attentionListFragment.openFollowRequesting = false
    }

    override fun onFailure(code: Int, message: String?) {
        if (AppGlobals.currentUser == null) {
            attentionListFragment.anchorList.clear()
            attentionListFragment.notifyFirstItemChanged()//更新显示数据
        }
        attentionListFragment.loadFollowList(true)
        attentionListFragment.openFollowRequesting = false
    }
}
