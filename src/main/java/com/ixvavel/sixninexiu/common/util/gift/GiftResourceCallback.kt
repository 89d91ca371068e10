/*
 * Network response handler that stores the raw JSON of a successful getresource reply in
 * AppConfig, where the car download logic reads it.
 */
package com.ixvavel.sixninexiu.common.util.gift

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler

/**
 * 礼物资源回调 — 请求成功时保存 getresource 接口返回的原始数据
 */
class GiftResourceCallback : OkHttpJsonResponseHandler<BaseResultInfo>() {

    override fun onFailure(statusCode: Int, error_msg: String?) {}

    override fun onSuccess(statusCode: Int, rawJsonStr: String?, message: String?, info: BaseResultInfo?) {
        // A null result or any code other than 200 leaves the stored list unchanged.
        if (null == info || info.code != 200) return
        AppConfig.getInstance().setLiveCarList(rawJsonStr)
    }
}
