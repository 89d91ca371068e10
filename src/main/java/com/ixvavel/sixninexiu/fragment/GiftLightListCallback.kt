/*
 * Applies one page of the gift-wall list response to GiftWallLightFloatFragment and closes the
 * SmartRefreshLayout's refresh or load-more state. Page 1 replaces the adapter data and later
 * pages append, and the fragment's shared page counter moves forward only when data was applied.
 * Both callbacks return early when the activity is null or finishing, so no view is touched after
 * teardown.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout

class GiftLightListCallback(private val fragment: GiftWallLightFloatFragment) : OkHttpJsonResponseHandler<GiftLightBaseBean>() {
    override fun onSuccess(
        code: Int,
        tip: String?,
        message: String?,
        result: GiftLightBaseBean?
    ) {
        val activity = fragment.activity
        if (null != activity) {
            if (activity.isFinishing) {
                return
            }
        } else {
            return
        }
        try {
            // Success needs code 200 inside the body plus a non-empty list; a null result, another
            // code or an empty list all fall to the else branch.
            if (null != result && result.code == 200 && null != result.data && null != result.data.list && result.data.list.isNotEmpty()) {
                // A page of 100 or more items counts as full and is closed via finishRefresh with
                // false; a shorter page closes load-more with true. For example, 37 items arriving
                // on page 2 are appended, and load-more closes with true.
                if (result.data.list.size >= 100) {
                    if (fragment.page == 1) {
                        fragment.adapter?.setNewData(result.data.list)
                    } else {
                        fragment.adapter?.addData(result.data.list)
                    }
                    RefreshStateHelper.finishRefresh(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), false)
                } else {
                    if (fragment.page == 1) {
                        fragment.adapter?.setNewData(result.data.list)
                    } else {
                        fragment.adapter?.addData(result.data.list)
                    }
                    RefreshStateHelper.finishLoadMore(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), true)
                }
                // Advancing only here means the next loadGiftList call asks for the following
                // page, while an empty or failed page is requested again.
                fragment.page++
            } else {
                // An empty or failed first page clears the grid; on later pages the rows already
                // shown are kept.
                if (fragment.page == 1) {
                    fragment.adapter?.setNewData(null)
                }
                ToastUtils2.showToast(message)
                RefreshStateHelper.finishLoadMore(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), true)
            }
        } catch (e: java.lang.Exception) {
            fragment.adapter?.setNewData(null)
            RefreshStateHelper.finishLoadMore(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), true)
            LogUtil2.error("request error GiftWallLightFloatFragment   getGiftWallList  error  " + e.message)
        }
    }

    override fun onFailure(code: Int, tip: String?) {
        val activity = fragment.activity
        if (null != activity) {
            if (activity.isFinishing) {
                return
            }
            // On network failure the list is cleared only on page 1, and the page is not
            // advanced.
            if (fragment.page == 1) {
                RefreshStateHelper.finishRefresh(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), true)
                fragment.adapter?.setNewData(null)
            } else {
                RefreshStateHelper.finishLoadMore(fragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), true)
            }
            ToastUtils2.showToast(tip)
        } else {
            return
        }
    }
}
