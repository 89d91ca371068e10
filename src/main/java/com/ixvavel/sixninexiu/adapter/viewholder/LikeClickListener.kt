/*
 * Handles a tap on a feed item's like control. Throttling, login, post state and current like
 * state are checked in that order, and only a post not yet liked reaches dispatchLike on the
 * holder.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.UserSessionManager

/**
 * 点赞点击监听器
 */
internal class LikeClickListener(
    private val holder: DynamicViewHolder,
    private val context: Context,
    private val dynamic: Dynamic,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throttling runs before the login check, so a too-frequent tap is dropped even for a
        // signed-out user.
        if (AppUtils.isOperationTooFrequent()) return
        val accountManager: UserSessionManager = ZalvoTiaApplication.mAccountManager
        // Login state is read from the application's UserSessionManager here, not from
        // AppGlobals.currentUser.
        if (!accountManager.isLoggedIn()) {
            AppUtils.initLoginHelper(
                context as Activity,
                AppGlobals.appContext.getString(R.string.login_dynam),
            )
            return
        }
        if (dynamic.dynamicid != -1L && dynamic.status != "0") {
            // Only ispraise 0 sends a like; any other value shows the already-liked toast, so this
            // listener never removes a like.
            if (dynamic.ispraise == 0) {
                DynamicViewHolder.dispatchLike(holder, context, dynamic)
            } else {
                ToastHelper.showToast("您已经喜欢过了")
            }
        } else {
            ToastHelper.showToast("动态审核中，无法操作！")
        }
    }
}
