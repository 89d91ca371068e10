/*
 * Handles taps on a dynamic's like button: it drops too-frequent taps, prompts signed-out users to
 * log in, and otherwise likes the dynamic once unless it is under review.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils

class DynamicPraiseClickListener(
    private val fragment: DynamicDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isOperationTooFrequent()) {
            return
        }
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(
                fragment.activity,
                AppGlobals.appContext.getString(R.string.login_dynam)
            )
        } else {
            val dynamic = fragment.dynamic
            // A dynamicid of -1 or a status of "0" shows the under-review toast; a null dynamic
            // passes this check, and its missing ispraise counts as not yet liked.
            if ((dynamic == null || dynamic.dynamicid != -1L) && fragment.dynamic?.status != "0") {
                if ((fragment.dynamic?.ispraise ?: 0) == 0) {//0：未点赞
                    fragment.likeDynamicLocal()
                } else {
                    ToastUtils.showToastWithContext(fragment.context, "您已经喜欢过了")
                }
            } else {
                ToastUtils.showToastWithContext(fragment.context, "动态审核中，无法操作！")
            }
        }
    }
}
