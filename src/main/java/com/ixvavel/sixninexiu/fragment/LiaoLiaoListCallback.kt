/*
 * Passes a LiaoLiao list page to the fragment's handleListResult, with the page count taken from
 * last_page and defaulting to 1. It sets requesting before reporting, on both success and failure.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.LiaoLiaoBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NetworkUtils

class LiaoLiaoListCallback(
    private val fragment: LiaoLiaoFragment,
    private val isRefresh: Boolean
) : OkHttpJsonResponseHandler<LiaoLiaoBaseBean>() {


    override fun onSuccess(
        statusCode: Int,
        content: String?,
        error_msg: String?,
        response: LiaoLiaoBaseBean?
    ) {

        val activity = fragment.activity ?: return
        LogUtil2.log("getLiaoLiaoInfo  - > $content")
        if (activity.isFinishing) {
            return
        }

        fragment.requesting = true
        // is_show_tab equal to 0 is checked first, so that case reports state 3 with no list even
        // when the page holds data.
        if (response != null && response.code == 200 &&
            response.data != null && response.data.is_show_tab == 0
        ) {
            fragment.handleListResult(
                isRefresh, 3, null, response.data.last_page ?: 1
            )
        } else if (response != null && response.code == 200 &&
            response.data != null && response.data.data != null &&
            response.data.data.isNotEmpty()
        ) {
            val pageData = response.data.data
            fragment.handleListResult(
                isRefresh, 1,
                pageData, response.data.last_page ?: 1
            )
        } else {
            // Reached for a null, non-200 or empty response; last_page still passes through when
            // data exists. For example, code 500 with last_page 4 passes 4.
            fragment.handleListResult(
                isRefresh, 3, null, response?.data?.last_page ?: 1
            )
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        if (fragment.activity == null || fragment.requireActivity().isFinishing) {
            return
        }
        fragment.requesting = true
        // Failure passes 0 as the page count and picks state 3 or state 2 depending on network
        // availability.
        if (NetworkUtils.isNetworkAvailable()) {
            fragment.handleListResult(isRefresh, 3, null, 0)
        } else {
            fragment.handleListResult(isRefresh, 2, null, 0)
        }
    }
}
