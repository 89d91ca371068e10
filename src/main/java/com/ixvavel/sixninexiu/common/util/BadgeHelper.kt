/*
 * Sends the app's badge, app config, room info and gift list requests, handing each response to a
 * callback object. It also turns badge data into one URL list that DialogUtils saves. A single
 * shared instance is created lazily through getInstance. BadgesCallback receives this instance,
 * and the other callbacks receive the caller's optional preCall.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.BadgesData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.livegift.LiveSvgManager

class BadgeHelper {

    fun preloadGifts() {
        // Preloading is skipped only when the network type is exactly "MOBILE"; any other value,
        // including null, lets the request go ahead.
        if (TextUtils.equals("MOBILE", DialogUtils.getNetworkType())) return
        SvgGiftDownloadHelper.requestGiftList { downBean ->
            if (downBean != null) {
                // Gift resources are released only once a non-null list arrives; a null result
                // leaves them untouched.
                LiveSvgManager.getInstance().releaseGiftResources()
            }
        }
    }

    fun loadSysBadge() {
        val params = NSRequestParams()
        NSAsyncHttpClient.getInstance().getWithParams("https://api.livestream.example/ucenter/my/sysBadge",params,BadgesCallback(this))
    }

    fun requestAppConf(preCall : ((RoomSystemMsgResult?) -> Unit)? = null) {
        SixNineClient.getInstance().getAsync("https://api.livestream.example/v2/common/appConf",null, RoomSystemMsgCallback(preCall))
    }

    /**
     * Activity badge URLs go in first as they are, then user badge URLs with "?9696" appended.
     * Null or empty lists add nothing, and the list is saved even when it ends up empty.
     */
    internal fun handleBadges(arrayList: BadgesData) {
        val joinAchoveList = ArrayList<String>()
        val badgesList2 = arrayList.actBageList
        if (badgesList2 != null && badgesList2.size > 0) {
            for (badge in badgesList2) {
                val wristletUrl = badge.url
                joinAchoveList.add(wristletUrl)
            }
        }

        val userBadgeBeen2 = arrayList.userBadgeList
        if (userBadgeBeen2 != null && userBadgeBeen2.size > 0) {
            for (taskBadge in userBadgeBeen2) {
                val wristletUrl = taskBadge.url
                joinAchoveList.add("$wristletUrl?9696")
            }
        }
        DialogUtils.saveJoinedList(joinAchoveList)
    }

    fun requestRoomInfo(roomId : String,preCall : ((RoomInfo?) -> Unit)? = null) {
        val params = NSRequestParams().apply {
            // The room id is sent as "rid"; preCall may be null.
            put("rid",roomId)
        }
        NSAsyncHttpClient.getInstance().getWithParams("https://api.livestream.example/v2/room_live/getRoomInfo",params,EnterRoomCallback(preCall))
    }

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is created, even when several threads call
         * getInstance for the first time at once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BadgeHelper() }

        fun getInstance() : BadgeHelper {
            return lazyInstance.value
        }
    }

}
