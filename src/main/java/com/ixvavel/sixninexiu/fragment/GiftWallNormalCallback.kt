/*
 * Handles the normal gift list for the float: a non-empty list puts its first four gifts into
 * lightAdapter, forced grey, and clears lightSelected so that item taps stop navigating.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2

class GiftWallNormalCallback(private val fragment: GiftWallFloatFragment) : OkHttpJsonResponseHandler<GiftLightBaseBean>() {

    override fun onSuccess(
        statusCode: Int,
        extra: String?,
        message: String?,
        data: GiftLightBaseBean?
    ) {
        try {
            val activity = fragment.activity
            if (activity == null || activity.isFinishing) {
                return
            }
            if (data?.code == 200 && data.data != null) {
                if (data.data.list?.isNotEmpty() == true) {
                    fragment.lightSelected = false
                    fragment.lightAdapter?.isForceGrey = true
                    fragment.lightAdapter?.setNewData(data.data.list.take(4))
                }
                // A 200 response with an empty or null list returns here without changing the
                // adapter or showing a toast.
                return
            }
            // Non-200 codes and a null data body fall through to this toast.
            ToastUtils2.showToast(message)
        } catch (e: Exception) {
            LogUtil2.log("GiftWallHomeFragment   getNormalGiftList  error  ${e.message}")
        }
    }

    override fun onFailure(statusCode: Int, extra: String?) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing) {
            return
        }
        ToastUtils2.showToast(extra)
    }
}
