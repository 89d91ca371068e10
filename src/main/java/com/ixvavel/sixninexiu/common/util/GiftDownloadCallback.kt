/*
 * Response handler for the gift list. A bean with code 200, non-null data and a non-blank msg is
 * stored, saved through ResourcePathUtils.saveGifts and handed to callback. Any other success, and
 * every failure, goes to handleDownloadFailure along with the callback.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

/**
 * 功    能：礼物资源保存
 */
class GiftDownloadCallback(private val callback: ( (bean: SvgGiftDownBean?) -> Unit)?) : GsonResponseHandler<SvgGiftDownBean>() {
    override fun onSuccess(statusCode: Int, msg: String?, bean: SvgGiftDownBean?) {
        // msg, not the bean, is what gets written to svgGiftList, so a blank msg is treated as
        // failure even when the bean parsed.
        if (null != bean && bean.code == 200 && null != bean.data && !msg.isNullOrBlank()) {
            LogUtil2.log("AppInitDownloadResHelper" , "接口请求 : 成功 -> 存储 & 礼物数据大小 ${bean.data?.giftList?.size ?: "null"}")
            AppConfig.getInstance().svgGiftList = msg
            SvgGiftDownloadHelper.ResourcePathUtils.saveGifts(bean)
            // The callback runs only after the gifts are saved.
            callback?.invoke(bean)
        } else {
            SvgGiftDownloadHelper.ResourcePathUtils.handleDownloadFailure("返回数据为空", callback)
        }
    }

    override fun onFailure(statusCode: Int, msg: String?) {
        LogUtil2.log("AppInitDownloadResHelper" , "onFailure : code : $statusCode , msg : $msg")
        SvgGiftDownloadHelper.ResourcePathUtils.handleDownloadFailure("接口请求失败", callback)
    }
}
