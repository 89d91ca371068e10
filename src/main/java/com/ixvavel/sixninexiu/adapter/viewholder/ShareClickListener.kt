/*
 * Opens the share dialog for a feed item after a login check. The dialog is built for the post
 * author's uid, and its chosen action type is routed back through dispatchMenuAction with the
 * holder and the adapter callback. Two boolean arguments differ depending on whether the list is
 * the current user's own fromType 3 view.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.view.DynamicShareDialog

/**
 * 分享点击监听器
 */
internal class ShareClickListener(
    private val holder: DynamicViewHolder,
    private val context: Context,
    private val dynamic: Dynamic,
    private val callback: DynamicFeedAdapter.OnDynamicActionListener?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(
                context as Activity,
                context.getResources().getString(R.string.live_login_audience),
            )
            return
        }
        // Only fromType 3 with isMe passes true and the pin state from user_top == 1; every other
        // case passes false and false.
        if (holder.fromType == 3 && holder.isMe) {
            val user = dynamic.info
            val dialog = DynamicShareDialog(
                context, user.uid,
                { type ->
                    DynamicViewHolder.dispatchMenuAction(holder, context, dynamic, type, callback)
                },
                true, dynamic.user_top == 1,
            )
            dialog.show()
        } else {
            val user = dynamic.info
            val dialog = DynamicShareDialog(
                context, user.uid,
                { type ->
                    DynamicViewHolder.dispatchMenuAction(holder, context, dynamic, type, callback)
                },
                false, false,
            )
            dialog.show()
        }
    }
}
