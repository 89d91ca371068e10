package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.view.UserZhiFuGsonHelper

/**
 * Fills the recharge page from the server's pay tips: the amounts and the banners.
 */
internal class ZhiFuResultCallback(private val activity: ZhiFuActivity) : OkHttpJsonResponseHandler<ZhiFuResult>() {

    override fun onFailure(statusCode: Int, message: String?) {
        LogUtil2.log("ZhiFuActivity >> ", "status 0 : $statusCode")
        ToastUtils.showToastMessage(message ?: "")
    }

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: ZhiFuResult?) {
        LogUtil2.log("ZhiFuActivity >> ", "status : $statusCode")
        // Only status 200 changes anything; the result is saved even when it is null.
        if (statusCode == 200) {
            UserZhiFuGsonHelper.saveZhiFu(data)
            data?.data?.let { activity.setData(it) }
            activity.setBanner(data?.data?.banners)
        }
    }
}
