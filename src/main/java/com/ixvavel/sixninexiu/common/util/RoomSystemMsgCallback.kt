/*
 * Applies a room system message response to app-wide settings. The parsed data first goes to the
 * optional callback, and then its fields are copied into static stores on ZalvoTiaApplication,
 * GlobalConfig, ServerUrls and the AppConfig singleton. List fields are applied only when
 * non-empty, the two download URLs only when non-empty strings, and the Alipay and WeChat flags
 * only when payType is present. The remaining flags are copied without checks. Any exception
 * thrown along the way is caught and dropped, so settings assigned before the throw stay in place
 * and the rest keep their old values.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import android.util.Log

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.PayTypeShowBean
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.config.GlobalConfig

class RoomSystemMsgCallback(private val callback: ((RoomSystemMsgResult) -> Unit)?) : OkHttpJsonResponseHandler<RoomSystemMsgResultInfo>() {

    override fun onSuccess(code: Int, message: String?, extra: String?, info: RoomSystemMsgResultInfo?) {
        if (info != null && info.data != null) {
            try {
                val data = info.data
                // The callback runs before any global state is written, so at that moment the
                // globals still hold the values from the previous response.
                callback?.invoke(data)
                if (data.priv != null && data.priv.size > 0) {
                    ZalvoTiaApplication.setRoomSystemMessages(data.priv)
                }
                if (data.payTypeShow != null && data.payTypeShow.size > 0) {
                    var shows: PayTypeShowBean? = data.payTypeShow[0]
                    if (shows != null) {
                        // Example: entries [type 0, type 2] give firstPayType 0 and a default
                        // secondPayType of 1, which the second entry then overwrites to 2, while a
                        // single entry of type 3 leaves secondPayType at 0.
                        GlobalConfig.firstPayType = shows.type
                        GlobalConfig.firstPayRightSrc = shows.rightsrc
                        // Default for the second pay type; a second entry overrides it below
                        if (GlobalConfig.firstPayType == 0) {
                            GlobalConfig.secondPayType = 1
                        } else {
                            GlobalConfig.secondPayType = 0
                        }
                    }
                    // With only one entry, secondPayRightSrc keeps whatever value it held before.
                    if (data.payTypeShow != null && data.payTypeShow.size > 1) {
                        shows = data.payTypeShow[1]
                        if (shows != null) {
                            GlobalConfig.secondPayType = shows.type
                            GlobalConfig.secondPayRightSrc = shows.rightsrc
                        }
                    }
                }
                if (data.chatWord != null && data.chatWord.size > 0) {
                    ZalvoTiaApplication.setBadgeUrlList(info.data.chatWord)
                }
                // These values are assigned without checks, so each response replaces the previous
                // ones outright.
                ZalvoTiaApplication.doupicEnabled = data.isDoupic
                ZalvoTiaApplication.oneArAnchorImg = data.oneArAnchorImg
                ZalvoTiaApplication.wearGuideTip = data.wearGuideTip
                GlobalConfig.showAudioTag = data.show_audo_tag
                ZalvoTiaApplication.placeholder = data.placeholder
                if (data.payType != null) {
                    GlobalConfig.aliPay = data.payType.ali_pay
                    GlobalConfig.wxPay = data.payType.wx_pay
                }
                Log.d("SplashActivity", "common_status: " + data.common_status)
                // A null or empty URL leaves the previously stored download URL in place.
                if (!TextUtils.isEmpty(data.short_video_url)) {
                    ServerUrls.shortVideoApkUrl = data.short_video_url
                }
                if (!TextUtils.isEmpty(data.facedetection_url)) {
                    ServerUrls.faceDetectionApkUrl = data.facedetection_url
                }
                AppConfig.getInstance().isShowHostRank = data.isShowHostRank
                AppConfig.getInstance().isShowClientRank = data.isShowClientRank
                AppConfig.getInstance().showGashaponState = data.isShowGashapon
                AppConfig.getInstance().showGameCenter = data.show_game_sdk
                AppConfig.getInstance().isShowLiaoLiao = data.is_show_liaoliao
                AppConfig.getInstance().setActivity2021newyearStatus(data.activity_2021newyear_status)
                AppConfig.getInstance().setActivity20217_1Status(data.party_day_status)
                // The limit-level status is fed from common_status, the same field logged above.
                AppConfig.getInstance().setLimit2021LevelOneStatus(data.common_status)
                AppConfig.getInstance().set8YearsState(data.jubilee)
                AppConfig.getInstance().setYear2021RaceStatus(data.year_2021race_status)
                AppConfig.getInstance().setShowNew2022Year(data.spring_2022festival_status)
                // isShowFool is an integer flag, and only the value 1 turns the gift flag on.
                AppConfig.getInstance().setGiftFlag(data.isShowFool == 1)
                AppConfig.getInstance().setShowBrill(data.show_brill)
                if (data.topUserLevel != null && data.topUserLevel.size > 0) {
                    ZalvoTiaApplication.setUserCustomLevels(data.topUserLevel)
                }
                // Sign state is applied last, so an exception anywhere earlier in the block leaves
                // it unchanged.
                AppConfig.getInstance().setShowSignState(data.isShowSign)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Failures are ignored, so all stored settings keep their earlier values.
     */
    override fun onFailure(code: Int, message: String?) {

    }
}
