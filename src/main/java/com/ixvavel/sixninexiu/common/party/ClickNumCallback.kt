package com.ixvavel.sixninexiu.common.party

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * The click count is only reported; the reply is not used.
 */
internal class ClickNumCallback : OkHttpJsonResponseHandler<BaseResultInfo>() {

    override fun onSuccess(statusCode: Int, json: String?, message: String?, data: BaseResultInfo?) {
    }

    override fun onFailure(statusCode: Int, message: String?) {
    }
}
