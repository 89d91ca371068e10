/*
 * Receives the typed reply of a gift-wall info request and binds its data into
 * GiftWallInfoFragment, or shows the message in a toast when the code is not 200 or the data is
 * missing. Neither callback touches the UI once the activity is gone or finishing.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.GiftInfoBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2

class GiftWallLightResponseHandler(private val fragment: GiftWallInfoFragment) : OkHttpJsonResponseHandler<GiftInfoBaseBean>() {
    override fun onSuccess(statusCode: Int, rawResponse: String?, message: String?, bean: GiftInfoBaseBean?) {
        try {
            val activity = fragment.activity ?: return
            if (activity.isFinishing) return

            val data = bean?.data
            if (bean?.code == 200 && data != null) {
                // Exceptions thrown while binding are logged below instead of being propagated.
                fragment.bindGiftInfo(data)
            } else {
                ToastUtils2.showToast(message)
            }
        } catch (e: Exception) {
            LogUtil2.log("GiftWallLightFragment", "onSuccess: bind failed, e=$e")
        }
    }

    /**
     * A failure is logged and shown only while the activity is alive.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            LogUtil2.log("GiftWallLightFragment", "onFailure: errorMsg=$errorMsg")
            ToastUtils2.showToast(errorMsg)
        }
    }
}
