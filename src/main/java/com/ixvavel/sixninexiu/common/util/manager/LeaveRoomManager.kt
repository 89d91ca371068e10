/*
 * Decides, when a viewer leaves a live room, whether to close straight away or to show a leave
 * dialog first. tryShowLeaveDialog runs a chain of exemptions that close at once, then picks a
 * path by time. Within five minutes of lastPopupTime it may show the recommendation dialog built
 * from the cached adviseAnchorList; otherwise it uses the artist dialog. The singleton keeps the
 * cached list, both dialog references and the artist uids already shown across calls.
 * setAdviseAnchorList fills the cache, and dismissDialogs and clearShownRecords reset the state.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.content.Context
import android.util.Log
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomDialog
import com.ixvavel.sixninexiu.view.dialog.LeaveRoomNormalDialog

// 封装的弹窗逻辑管理
object LeaveRoomManager {
    /**
     * lastPopupTime and shownArtistUids live only in this object. lastShowTime is read from
     * AppConfig.
     */
    private var lastPopupTime = 0L
    /**
     * Reused across calls by tryShowLeaveDialog; only dismissDialogs sets it back to null.
     */
    private var roomDialog: LeaveRoomDialog? = null
    private var normalDialog: LeaveRoomNormalDialog? = null
    private var adviseAnchorList: AdviseAnchorListResult? = null
    /**
     * Artist uids that reached the artist-dialog path; once it holds three, no further artist
     * dialogs are attempted until clearShownRecords.
     */
    private val shownArtistUids = mutableListOf<Long>()

    fun getAdviseAnchorList(): AdviseAnchorListResult? {
        return adviseAnchorList
    }

    fun setAdviseAnchorList(result: AdviseAnchorListResult?) {
        adviseAnchorList = result
    }

    fun getLastPopupTime(): Long {
        return lastPopupTime
    }

    fun setLastPopupTime(time: Long) {
        lastPopupTime = time
    }

    fun dismissDialogs() {
        roomDialog?.dismiss()
        roomDialog = null
        normalDialog?.dismiss()
        normalDialog = null
    }

    /**
     * Asks for four rooms, which matches the minimum of four entries tryShowLeaveDialog needs
     * before it shows the recommendation dialog.
     */
    fun requestRecommendRooms(roomType: Int?, roomId: String?) {
        SixNineClient.getInstance().getAsync(
            "https://api.service.example/v2/main/shuffleRecommendCloseRoom",
            NSRequestParams().apply {
                put("roomType", roomType)
                put("rid", roomId)
                put("num", 4)
            },
            AdviseAnchorListHandler()
        )
    }

    /**
     * Setting lastShowTime to 0 makes the thirty-minute check pass on the next call, and clearing
     * the list lifts the three-artist limit.
     */
    fun clearShownRecords() {
        shownArtistUids.clear()
        AppConfig.getInstance().lastShowTime = 0L
    }



    /**
     * Minutes are scaled to milliseconds as a Float, so 5f gives 300000 and 30f gives 1800000. A
     * lastTime of 0 is measured against the full epoch time and counts as exceeded.
     */
    private fun isIntervalExceeded(lastTime: Long, minutes: Float): Boolean {
        return System.currentTimeMillis() - lastTime > 60000 * minutes
    }

    /**
     * 处理离开直播间逻辑
     * @return true 表示已处理关闭，false 表示需要触发其他逻辑
     */
    fun tryShowLeaveDialog(
        context: Context,
        roomInfo: RoomInfo,
        closeLiveRoom: Boolean
    ): Boolean {
        // 不弹窗的情况,true 区分逻辑
        val appConfig = AppConfig.getInstance()

        // Each exemption below closes through sendCloseLiveRoom and returns true without touching
        // any popup state.
        if (appConfig.isChildrenMode) {
            AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
            return true
        }

        val ub = AppGlobals.currentUser
        ub?.let { userBase ->
            if (userBase.wealthlevel >= 5) {
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                return true
            }
            if (userBase.is_anchor == 1) {
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                return true
            }
        }

        if(roomInfo.isfollow()){
            AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
            LogUtil2.debug("LeaveRoomManager：关注的主播不弹出")
            return true
        }
        if(roomInfo.is_energy ==1){
            AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
            LogUtil2.debug("LeaveRoomManager：正能量不弹出")
            return true
        }

        if(roomInfo.status == 0){
            AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
            LogUtil2.debug("LeaveRoomManager：未开播的不弹出")
            return true
        }

        // 18 为语音房
        if (roomInfo.roomType == 18) {
            // 检查是否是语音房主持且未上麦
            val micConnectManager = MicConnectManager.getInstance()
            // Only rooms of type 18 reach this check; any non-zero micNum closes the room without
            // a dialog.
            if (micConnectManager.micNum != 0) {
                // 如果是语音房主持但未上麦，不展示弹窗，直接触发其他逻辑
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                LogUtil2.debug("LeaveRoomManager：语音房主持未上麦不展示")
                return true
            }
        }

        // 间隔逻辑
        //使用AppCnfSpHelper获取LastShowTime
        val lastShowTime = appConfig.lastShowTime
        // lastPopupTime starts at 0 and changes only through setLastPopupTime, so until it is set,
        // the artist branch runs.
        val has5minutesExceeded = isIntervalExceeded(lastPopupTime, 5f)
        val has30minutesExceeded = isIntervalExceeded(lastShowTime, 30f)
        if (!has5minutesExceeded) {
            if(!has30minutesExceeded){
                LogUtil2.debug("LeaveRoomManager:距离上次弹窗小于30分钟")
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                return true
            }
            val adviseAnchorList = adviseAnchorList
            // A missing list closes the room but still falls through to return false. A code other
            // than 200 neither closes nor shows anything.
            if (adviseAnchorList == null) {
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
            } else {
                if (adviseAnchorList.getCode() == 200) {
                    val data = adviseAnchorList.getData()
                    if (data.size < 4) {
                        Log.d("LeaveRoomManager", "数量小于4的弹窗不展示")
                        AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                        return true
                    } else {
                        // 弹出非艺人弹窗
                        normalDialog = LeaveRoomNormalDialog(context, data).apply {
                            // The dialog shows only when current height is under 80% of max
                            // height: 1500/2000 = 0.75 shows, while 1800/2000 = 0.9 does not. The
                            // statistic and lastShowTime are recorded either way.
                            val currentheight = ScreenUtil2.getCurrentHeight(context) * 1.0
                            val maxheight = ScreenUtil2.getMaxHeight(context) * 1.0
                            val ratio = (currentheight / maxheight).toFloat()
                            if (ratio < 0.8) {
                                show()
                            }
                        }

                        StatisticsUtil.recordEventWithLog("999140")  // 统计非艺人弹窗
                        //更新弹出时间
                        appConfig.lastShowTime = System.currentTimeMillis()
                    }
                }
            }
        } else {
            if(shownArtistUids.size==3){
                LogUtil2.debug("LeaveRoomManager:该弹窗已经弹出过三次")
                AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                return true
            }else{
                if (shownArtistUids.contains(roomInfo.artistuid)) {
                    LogUtil2.debug("LeaveRoomManager:该弹窗已经在该直播间展示过")
                    AdvertiseLauncher.sendCloseLiveRoom(closeLiveRoom)
                    return true
                }
                // An existing roomDialog is reused whatever the current room's artist uid is,
                // until dismissDialogs clears it.
                if (roomDialog == null) {
                    roomDialog = LeaveRoomDialog(context, roomInfo.artistuid.toInt())
                }
                // 统计艺人弹窗事件
                StatisticsUtil.recordEventWithLog("999144")
                // Uses the same 0.8 height-ratio rule; the artist uid is added to shownArtistUids
                // even when the dialog stays hidden.
                roomDialog?.run {
                    val currentheight = ScreenUtil2.getCurrentHeight(context) * 1.0
                    val maxheight = ScreenUtil2.getMaxHeight(context) * 1.0
                    val ratio = (currentheight / maxheight).toFloat()
                    if (ratio < 0.8) {
                        show()
                    }
                }
                // 记录已展示过的直播间
                shownArtistUids.add(roomInfo.artistuid)
            }
        }
        // Reached when a dialog path ran or the cached list was unusable, not through an
        // exemption.
        return false
    }
}
