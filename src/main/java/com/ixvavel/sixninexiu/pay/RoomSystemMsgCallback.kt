package com.ixvavel.sixninexiu.pay

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.config.AppConfig

/**
 * Copies server config into app-wide state. Each field is applied only when present, so absent
 * fields keep their earlier values.
 */
internal class RoomSystemMsgCallback(private val activity: ZhiFuActivity) :
    JsonResponseHandler<RoomSystemMsgResultInfo>() {
    override fun onSuccess(code: Int, msg: String?, info: RoomSystemMsgResultInfo?) {
        if (info == null) return
        if (info.data != null) {
            if (info.data.priv != null && info.data.priv.isNotEmpty()) {
                ZalvoTiaApplication.setRoomSystemMessages(info.data.priv)
            }
        }
        if (info.data != null) {
            if (info.data.chatWord != null && info.data.chatWord.isNotEmpty()) {
                ZalvoTiaApplication.setBadgeUrlList(info.data.chatWord)
            }
        }
        if (info.data != null) {
            ZalvoTiaApplication.doupicEnabled = info.data.isDoupic
        }
        if (info.data != null) {
            if (info.data.payType != null) {
                AppConfig.portA = info.data.payType.ali_pay
                AppConfig.portB = info.data.payType.wx_pay
            }
        }
        if (info.data != null) {
            if (info.data.payTypeShow != null && info.data.payTypeShow.size > 0) {
                // The first entry sets wechatPaySelect and wechatPayTips; alipaySelect becomes 1 when wechatPaySelect is 0,
                // else 0.
                val payTypeShowBean = info.data.payTypeShow[0]
                payTypeShowBean?.let {
                    AppConfig.wechatPaySelect = it.type
                    AppConfig.wechatPayTips = it.rightsrc
                    AppConfig.alipaySelect = if (AppConfig.wechatPaySelect == 0) {
                        1
                    } else {
                        0
                    }
                    // The pay view is refreshed before any second entry is read, so it sees only
                    // the first entry's alipaySelect.
                    activity.setPayViewType()
                }
                // A second entry then overrides alipaySelect with its own type, so this must stay after
                // the first.
                if (info.data.payTypeShow != null && info.data.payTypeShow.size > 1) {
                    val payTypeShowBean2 = info.data.payTypeShow[1]
                    payTypeShowBean2?.let {
                        AppConfig.alipaySelect = it.type
                        AppConfig.alipayTips = it.rightsrc
                    }
                }
            }
        }
        if (info.data != null) {
            // showWwj is only ever set true here, never cleared.
            if (info.data.showwwj == 1) {
                ZalvoTiaApplication.showWwj = true
            }
        }
        if (info.data != null) {
            if (info.data.topUserLevel != null && info.data.topUserLevel.size > 0) {
                ZalvoTiaApplication.setUserCustomLevels(info.data.topUserLevel)
            }
        }
    }

    /**
     * Failures are ignored, and earlier config stays in effect.
     */
    override fun onFailure(code: Int, errorMsg: String) {}
}
