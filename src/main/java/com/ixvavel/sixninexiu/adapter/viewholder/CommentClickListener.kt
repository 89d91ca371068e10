/*
 * Handles a tap on a feed item's comment control. A signed-out user is sent to login, rapid repeat
 * taps are dropped, and a post with dynamicid -1 or status "0" only gets a toast. Otherwise the
 * holder's listener is notified first, and then either the holder's menu opens or the adapter
 * callback receives the post.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastHelper

/**
 * 评论点击监听器
 */
internal class CommentClickListener(
    private val holder: DynamicViewHolder,
    private val context: Context,
    private val dynamic: Dynamic,
    private val callback: DynamicFeedAdapter.OnDynamicActionListener?,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The login check comes first, so a signed-out tap goes to login without reaching
        // isQuickClick.
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(
                context as Activity,
                context.getResources().getString(R.string.live_login_audience),
            )
            return
        }
        if (CommonUtil.isQuickClick()) return
        if (dynamic.dynamicid != -1L && dynamic.status != "0") {
            if (holder.getListener() != null) {
                holder.getListener()?.onAction(dynamic)
            }
            // With no replies the menu is anchored on the comment-count TextView; e.g. replynum 0
            // goes to dispatchShowMenu, while replynum 3 goes to the callback with this item's
            // adapter position.
            if (dynamic.replynum == 0L) {
                DynamicViewHolder.dispatchShowMenu(
                    holder, context,
                    holder.rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num), dynamic,
                )
            } else {
                // A null callback or a null info ends the tap here with nothing further done.
                if (callback != null && dynamic.info != null) {
                    callback.onItemPlayed(position, dynamic)
                }
            }
        } else {
            ToastHelper.showToast("动态审核中，无法操作！")
        }
    }
}
