/*
 * Sends the activity's game requests to the server. Each public method builds an NSRequestParams,
 * starts an asynchronous GET through SixNineClient with a callback object that wraps the caller's
 * success and failure lambdas, and registers the returned Call under the given owner class. The
 * one exception is loadRoomUsers, which does not register its call. A screen can later pass its
 * own class to the inherited cancelCalls to stop every pending request it started. Callers that
 * use get() share one instance, and with it the call map and the room-user page counter.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.GameEquip
import com.ixvavel.sixninexiu.bean.RoomBossData
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.YearGameRankRole
import com.ixvavel.sixninexiu.bean.YearGameRoleState
import com.ixvavel.sixninexiu.bean.YearPkResult
import com.ixvavel.sixninexiu.bean.YearRoleDetails
import com.ixvavel.sixninexiu.bean.YearTaskBoxBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

class YearGameHelper : HttpCallManager() {

    companion object {
        /**
         * The synchronized lazy delegate builds the instance on the first get() from any thread;
         * every later get() returns that same object.
         */
        private val instance: YearGameHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YearGameHelper()
        }

        fun get() = this.instance

        const val TAG = "YearGameHelper"
    }

    /**
     * Zero-based page index used only by loadRoomUsers; it is kept between calls so paging
     * continues where the last load stopped.
     */
    private var  page = 0

    /**
     * Takes no failure lambda, so only UserHeroCallback decides what happens when the request
     * fails.
     */
    fun fetchUserHero(clazz: Class<*>,
                      success: ((YearGameRoleState) -> Unit)) {
        val params = NSRequestParams()
        // getAsync returns the Call at once; addCall files it under clazz so that
        // cancelCalls(clazz) can stop it before the response arrives.
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/getUserHero", params, UserHeroCallback(success))
        addCall(clazz, call)
    }

    fun fetchWearEquip(clazz: Class<*>,
                       success: ((YearRoleDetails) -> Unit),
                       failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/getMyWearEquIndex", params, YearRoleDetailsCallback(success, failure))
        addCall(clazz, call)
    }

    fun sendCombatReward(clazz: Class<*>,
                         success: ((List<GameEquip>) -> Unit),
                         failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/sendCombatReward", params, CombatRewardCallback(success, failure))
        addCall(clazz, call)
    }

    fun setUserHero(clazz: Class<*>,
                    type: Int,
                    success: ((BaseResultInfo) -> Unit),
                    failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        // The caller's type value is sent unchanged as the "type" query parameter.
        params.put("type", type)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/setUserHero", params, BaseResultDataCallback(success, failure))
        addCall(clazz, call)
    }

    fun fetchMyEquip(clazz: Class<*>,
                     isUsed: Boolean,
                     success: ((List<GameEquip>) -> Unit),
                     failure: ((Int, String) -> Unit)?) {
        // Cancels all of this owner's pending calls, not just earlier equipment fetches, before
        // the new request starts. This means an older list response cannot arrive after a newer
        // one, for example when the caller switches between worn and pack lists.
        cancelCalls(clazz)
        val params = NSRequestParams()
        // True requests the getMyUseEqu list and false the getMyPackEqu list; both go through the
        // same GameEquipListCallback.
        val url = if (isUsed) {
            "https://www.showroom.example/activity/activity_2022s13pk/getMyUseEqu"
        } else {
            "https://www.showroom.example/activity/activity_2022s13pk/getMyPackEqu"
        }
        val call = SixNineClient.getInstance()
                .getAsync(url, params, GameEquipListCallback(success, failure))
        addCall(clazz, call)
    }

    fun fetchGameGuide(clazz: Class<*>,
                       success: ((GameEquip) -> Unit),
                       failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/getGameGuide", params, GameEquipCallback(success, failure))
        addCall(clazz, call)
    }

    fun setWearEquip(clazz: Class<*>,
                     gameEquip: GameEquip,
                     success: ((BaseResultInfo) -> Unit),
                     failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        // Only the item's id is sent; the rest of gameEquip stays on the client.
        params.put("id", gameEquip.id)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/setUserWearEqu", params, BaseResultRouteCallback(success, failure))
        addCall(clazz, call)
    }

    fun challengeUser(clazz: Class<*>,
                      rank: Int,
                      rankUid: String,
                      success: ((YearPkResult) -> Unit),
                      failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        params.put("rank", rank)
        // Sends the same rank and dst_uid pair as checkChallengeUser; the result comes back as a
        // YearPkResult.
        params.put("dst_uid", rankUid)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/challengeUser", params, ChallengeUserCallback(success, failure))
        addCall(clazz, call)
    }

    fun sendOtherEquip(clazz: Class<*>,
                       gameEquip: GameEquip,
                       uid: Long,
                       success: ((BaseResultInfo) -> Unit),
                       failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        params.put("id", gameEquip.id)
        // The target user id goes under the key "dstuid", while the challenge requests use
        // "dst_uid".
        params.put("dstuid", uid)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/sendOtherEqu", params, BaseResultActionCallback(success, failure))
        addCall(clazz, call)
    }

    // The call is not tracked, so it is not cancelled with the owner's other calls.
    fun loadRoomUsers(isRefresh: Boolean,
                      roomId: String?,
                      success: ((List<UserBase>?) -> Unit),
                      failure: ((Int, String) -> Unit)?) {
        // A refresh restarts at page 0, and any other call advances one page before sending. For
        // example, refresh, load, load sends pages 0, 1 and 2.
        if (isRefresh) {
            this.page = 0
        } else {
            this.page++
        }
        val params = NSRequestParams()
        // The room id may be null and is passed to NSRequestParams as it is; "os" is always "1".
        params.put("rid", roomId)
        params.put("os", "1")
        // The updated page is sent, so a failed load still leaves the counter advanced and the
        // next load asks for the following page.
        params.put("page", this.page)
        SixNineClient.getInstance()
                .getAsync("https://api.showroom.example/v2/room_userlist/getUserListV2", params, YearGameRoomUserCallback(success, failure))
    }

    fun reportKillMonster(clazz: Class<*>,
                          success: ((YearPkResult) -> Unit),
                          failure: ((Int, String) -> Unit)?) {
        // Sends no parameters; the server's answer arrives as a YearPkResult.
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/setKillMonster", params, YearPkResultCallback(success, failure))
        addCall(clazz, call)
    }

    fun fetchRoomBoss(clazz: Class<*>,
                      roomId: String?,
                      success: ((List<RoomBossData>) -> Unit),
                      failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        // Sends only the room id; the bosses come back as a list of RoomBossData.
        params.put("rid", roomId)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/getRoomBoss", params, RoomBossCallback(success, failure))
        addCall(clazz, call)
    }

    fun sendBossReward(clazz: Class<*>,
                       roomId: String?,
                       type: Int,
                       success: ((List<YearTaskBoxBean>) -> Unit),
                       failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        // The room id and type are sent together; the rewards arrive as a list of YearTaskBoxBean.
        params.put("type", type)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/sendBossReward", params, YearTaskOpenBoxCallback(success, failure))
        addCall(clazz, call)
    }

    /**
     * Takes no lambdas; BaseResultLogCallback is built with none, so the caller never learns the
     * outcome.
     */
    fun setSayCallTask(clazz: Class<*>, roomId: String?) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/setSayCallTask", params, BaseResultLogCallback())
        addCall(clazz, call)
    }

    fun challengeUserIndex(clazz: Class<*>,
                           rank: Int,
                           success: ((YearGameRankRole) -> Unit),
                           failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        // Sends only the rank; the chosen ranked role comes back as a YearGameRankRole.
        params.put("rank", rank)
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/challengeUserIndex", params, YearGameRankRoleCallback(success, failure))
        addCall(clazz, call)
    }

    fun checkChallengeUser(clazz: Class<*>,
                           rank: Int,
                           rankUid: String,
                           success: ((BaseResultInfo) -> Unit),
                           failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        params.put("rank", rank)
        params.put("dst_uid", rankUid)
        // Uses BaseResultSuccessReceiver, so the caller gets a BaseResultInfo rather than a full
        // challenge result.
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/checkChallengeUser", params, BaseResultSuccessReceiver(success, failure))
        addCall(clazz, call)
    }

    /**
     * Takes only a failure lambda; any successful content is handled inside
     * YearGameContentCallback and is not passed to the caller.
     */
    fun fetchContent(clazz: Class<*>,
                     failure: ((Int, String) -> Unit)?) {
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
                "https://www.showroom.example/activity/activity_2022s13pk/getContent", params, YearGameContentCallback(failure))
        addCall(clazz, call)
    }

}
