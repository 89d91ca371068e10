/*
 * Handles the confirmation dialog for unfollowing a topic. On confirm it sends the cancel request,
 * and on success it clears the fragment's follow flag, refreshes both follow buttons and
 * broadcasts the change. Failures only show the returned message as a toast.
 */
package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * 取消话题关注的弹窗确认监听器
 */
internal class FollowDialogClickListener(private val fragment: DynamicTopicDetailFragment, private val dynamicId: Int) :
    BaseDialog.OnClickCallback {
    override fun onClickType(type: Int) {
        // Only type 1 sends the request; any other type does nothing here.
        if (type == 1) {
            TopicRequests.cancelFollowTopic(
                DynamicTopicDetailFragment::class.java,
                dynamicId,
                { message ->
                    StatisticsUtil.recordEventWithLog("999134")
                    // The flag is cleared before either button is refreshed.
                    fragment.followed = false
                    fragment.updateFollowButton(fragment.view?.findViewById<RoundTextView>(R.id.attention_tv))
                    fragment.updateFollowButton(fragment.view?.findViewById<RoundTextView>(R.id.rl_right_tv))
                    ToastHelper.showToast(message)
                    // Other components that listen for this action learn that the follow state
                    // changed.
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_TOPIC_FOLLOW_CHANGE")
                },
                { _, msg -> ToastHelper.showToast(msg) })
        }
    }
}
