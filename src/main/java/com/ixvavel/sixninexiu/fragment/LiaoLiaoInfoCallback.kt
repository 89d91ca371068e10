/*
 * Reports the LiaoLiao info request's outcome to the fragment's handleListResult for either a
 * refresh or a later load. Both paths first set requesting, which LiaoLiaoAnimationCallback reads
 * when its animation ends.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.LiaoLiaoUserBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NetworkUtils

class LiaoLiaoInfoCallback(
    private val fragment: LiaoLiaoFragment,
    private val isRefresh: Boolean
) : OkHttpJsonResponseHandler<LiaoLiaoUserBaseBean>() {
    override fun onSuccess(
        statusCode: Int,
        content: String?,
        error_msg: String?,
        response: LiaoLiaoUserBaseBean?
    ) {

        val activity = fragment.activity ?: return
        LogUtil2.log("getLiaoLiaoInfo  - > $content")
        if (activity.isFinishing) {
            return
        }

        fragment.requesting = true
        // Only a code 200 response with a non-empty data list is passed on as state 1; any other
        // response, null included, reports state 3 with no list.
        if (response != null && response.code == 200 && response.data != null && response.data.isNotEmpty()) {
            fragment.handleListResult(
                isRefresh,
                1,
                response.data,
                2
            )
        } else {
            fragment.handleListResult(isRefresh, 3, null, 2)
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        if (fragment.activity == null || fragment.requireActivity().isFinishing) {
            return
        }
        fragment.requesting = true
        // On failure, state 3 is chosen while the network is up and state 2 when it is down, both
        // with 0 as the last argument.
        if (NetworkUtils.isNetworkAvailable()) {
            fragment.handleListResult(isRefresh, 3, null, 0)
        } else {
            fragment.handleListResult(isRefresh, 2, null, 0)
        }
    }

}
