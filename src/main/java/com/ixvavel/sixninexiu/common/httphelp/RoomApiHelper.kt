/*
 * Room-screen requests are assembled here as NSRequestParams, and many start from roomParams
 * before adding their own fields. Null or optional arguments become an empty string or 0, so no
 * field is left out. Each reply goes to a handler: some are inline OkHttpJsonResponseHandler
 * objects, others are named callback classes. These pass the parsed bean, the raw text or an id on
 * to the caller's lambdas. Callers share one lazily built instance from the companion, while
 * CallCanceller keeps a separate instance for the stealth-card request.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata
import com.ixvavel.sixninexiu.bean.AnchorImgInfo
import com.ixvavel.sixninexiu.bean.BaseGiftExpireInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.ConnectmicIcon
import com.ixvavel.sixninexiu.bean.ConnectmicStatusData
import com.ixvavel.sixninexiu.bean.ContributionTopUserListBean
import com.ixvavel.sixninexiu.bean.DartsLuckTime
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetResultBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewResultBean
import com.ixvavel.sixninexiu.bean.GiftBannerInfo
import com.ixvavel.sixninexiu.bean.GiftBannerInfoBase
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew
import com.ixvavel.sixninexiu.bean.GiftWeekResult
import com.ixvavel.sixninexiu.bean.HotWordListBean
import com.ixvavel.sixninexiu.bean.IMUserInfoBean
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo
import com.ixvavel.sixninexiu.bean.MBUserInfo
import com.ixvavel.sixninexiu.bean.MicInfoMsgData
import com.ixvavel.sixninexiu.bean.NewUser100YiBannerBean
import com.ixvavel.sixninexiu.bean.NewUserInteractionTreasureBean
import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.bean.PKAttentionResult
import com.ixvavel.sixninexiu.bean.PKBlackHouseBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.SpendingLimitOptionResonse
import com.ixvavel.sixninexiu.bean.SprintCardInfo
import com.ixvavel.sixninexiu.bean.StarWishBannerBean
import com.ixvavel.sixninexiu.bean.SummerGameInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.bean.UserPageInfoBean
import com.ixvavel.sixninexiu.bean.UserRewardInfo
import com.ixvavel.sixninexiu.bean.VersionResultInfo
import com.ixvavel.sixninexiu.bean.VideoDownResult
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AdManager

/**
 * Room requests (ads, entering, gifts, mic, PK, banners...). Every call goes through SixNineClient
 * and is kept under the caller's class, so a page can cancel its own calls when it closes.
 */
class RoomApiHelper : HttpCallManager() {

    /** 连麦状态（申请面板、连麦中、待付费） */
    class ConnectStatusResult : BaseResultInfo() {
        /**
         * Nullable, and the whole result goes to the caller of loadPkBlackHouseInfo, so the caller
         * must null-check it.
         */
        var data: ConnectmicStatusData? = null
    }

    /** 语音连麦的麦位信息 */
    class MicInfoResult : BaseResultInfo() {
        /**
         * Nullable, and it reaches loadAudioMicInfo's callback unchecked.
         */
        var data: MicInfoMsgData? = null
    }

    /** 房间粉丝榜：日榜、周榜和自己的排名 */
    class RoomFansResult : BaseResultInfo() {
        /**
         * Starts as an empty RoomFansData, so unlike the other result classes here it is non-null
         * before any reply fills it.
         */
        val data: RoomFansData = RoomFansData()
    }

    /**
     * Each list and the user entry may be null, so read them with null checks.
     */
    class RoomFansData {
        val day: ArrayList<UserBase>? = null
        val week: ArrayList<UserBase>? = null
        val user: UserBase? = null
    }

    /**
     * The call returned by getAsync is passed to addCall under className. This is what lets
     * cancel(className) find it.
     */
    private fun get(className: Class<*>, url: String, params: NSRequestParams?, handler: okhttp3.Callback) {
        addCall(className, SixNineClient.getInstance().getAsync(url, params, handler))
    }

    private fun post(className: Class<*>, url: String, params: NSRequestParams, handler: okhttp3.Callback) {
        addCall(className, SixNineClient.getInstance().postParams(url, params, handler))
    }

    /**
     * A null roomId is sent as an empty rid. Any other value is sent through toString, so 1234L
     * becomes "1234".
     */
    private fun roomParams(roomId: Any?): NSRequestParams {
        val params = NSRequestParams()
        params.put("rid", roomId?.toString() ?: "")
        return params
    }

    /**
     * cancel, cancelRequest and cancelRequests all do the same thing: cancelCalls(className).
     */
    fun cancel(className: Class<*>) = cancelCalls(className)

    fun cancelRequest(className: Class<*>) = cancelCalls(className)

    fun cancelRequests(className: Class<*>) = cancelCalls(className)

    /**
     * 登录或进首页时刷新开屏广告
     */
    fun requestAdverts(className: Class<*>) {
        // Goes through AdManager instead of get, so no call is recorded under className here.
        AdManager().requestAds(null)
    }

    /**
     * 按广告位取广告（103 为首页弹窗）
     */
    fun getAdvertByPosition(className: Class<*>, position: Int, onSuccess: (List<AdvertByPositiondata>) -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        // The Int is put as given. The loadAdverts variant below takes any value and sends its
        // toString.
        params.put("position", position)
        get(className, "https://api.liveshow.example/channel/main/getAdvertByPosition", params, AdvertListHandler(onSuccess, onFailure))
    }

    /**
     * Same endpoint and handler as getAdvertByPosition. A null position is sent as an empty
     * string.
     */
    fun loadAdverts(className: Class<*>, position: Any?, onSuccess: (List<AdvertByPositiondata>) -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("position", position?.toString() ?: "")
        get(className, "https://api.liveshow.example/channel/main/getAdvertByPosition", params, AdvertListHandler(onSuccess, onFailure))
    }

    fun getAnchorImages(className: Class<*>, roomId: Any?, callback: (Int?, AnchorImgInfo?, String?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/live/roomlive/getAnchorImg", roomParams(roomId), AnchorImgHandler(callback))
    }

    fun getBlackHouseInfo(className: Class<*>, roomId: Any?, onSuccess: (PKBlackHouseBean?) -> Unit, onFailure: (String?) -> Unit) {
        get(className, "https://api.liveshow.example/live/roompk/getBlackHouseInfo", roomParams(roomId), PkBlackHouseCallback(onSuccess, onFailure))
    }

    fun enterRoom(className: Class<*>, roomId: Any?, isPreview: Boolean, anchorInfo: Any?,
                  onSuccess: (EnterRoomResultInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = roomParams(roomId)
        // Always sends AppGlobals.packageSuffix as mac.
        params.put("mac", AppGlobals.packageSuffix)
        // The token is added only when a user is signed in. With no current user the request goes
        // out without it.
        AppGlobals.currentUser?.let { params.put("token", it.token) }
        get(className, "https://api.liveshow.example/v2/room_live/enterRoom", params, EnterRoomResultHandler(onSuccess, onFailure))
    }

    /**
     * 房间的飞镖幸运时间等状态
     */
    fun subscribeRoomStatus(className: Class<*>, roomId: Any?, onSuccess: (DartsLuckTime?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/game/darts/getLuckTime", roomParams(roomId), DartsLuckTimeCallback(onSuccess, onFailure))
    }

    /**
     * 切换线路时取拉流地址
     */
    fun loadVideoDownUrl(className: Class<*>, roomId: Any?, videoLine: Any?, anchorUid: Any?, line: Any?,
                         onSuccess: (VideoDownResult?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        // Each optional value is sent through toString, or as an empty string when null. A null
        // line, for example, is sent as "line" = "".
        val params = roomParams(roomId)
        params.put("videoline", videoLine?.toString() ?: "")
        params.put("uid", anchorUid?.toString() ?: "")
        params.put("line", line?.toString() ?: "")
        get(className, "https://api.liveshow.example/live/roomlive/getVideoDownUrl", params, VideoDownResultCallback(onSuccess, onFailure))
    }

    fun loadImUserInfo(className: Class<*>, uid: Any?, onSuccess: (IMUserInfoBean?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = NSRequestParams()
        params.put("uid", uid?.toString() ?: "")
        get(className, "https://api.liveshow.example/tcmsg/tim/getUserInfo", params, ImUserInfoParsedCallback(onSuccess, onFailure))
    }

    fun loadUserAllInfo(className: Class<*>, uid: Any?, onSuccess: (UserPageInfoBean?, String?) -> Unit) {
        val params = NSRequestParams()
        params.put("uid", uid?.toString() ?: "")
        get(className, "https://api.liveshow.example/tcmsg/tim/getUserAllInfo", params, UserPageInfoCallback(onSuccess))
    }

    /**
     * 直播间里的用户资料卡
     */
    fun fetchUserInfo(className: Class<*>, uid: Any?, roomId: Any?, user: UserBase?, state: Int,
                      onSuccess: (MBUserInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = roomParams(roomId)
        // A null uid is sent as an empty string, but a null user leaves out myuid entirely.
        params.put("uid", uid?.toString() ?: "")
        // The state is sent as an Int.
        params.put("state", state)
        user?.let { params.put("myuid", it.uid.toString()) }
        get(className, "https://api.liveshow.example/live/roomuser/getUserCardInfo", params, MBUserInfoCallback(onSuccess, onFailure))
    }

    /**
     * Takes roomId before uid, unlike fetchUserInfo. The forward below swaps them back into
     * fetchUserInfo's order.
     */
    fun loadRoomUserInfo(className: Class<*>, roomId: Any?, uid: Any?, user: UserBase?, state: Int,
                         onSuccess: (MBUserInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        // Argument order matters: fetchUserInfo expects uid first and roomId second.
        fetchUserInfo(className, uid, roomId, user, state, onSuccess, onFailure)
    }

    fun fetchData(className: Class<*>, passwd: Any?, onSuccess: (MBLive3V3DataInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = NSRequestParams()
        // A null passwd is sent as an empty string.
        params.put("passwd", passwd?.toString() ?: "")
        get(className, "https://api.liveshow.example/activity/live3v3/getData", params, MBLive3V3DataHandler(onSuccess, onFailure))
    }

    /**
     * Sends no parameters.
     */
    fun loadGameVersionList(className: Class<*>, callback: (VersionResultInfo?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/game/common/getGameList", NSRequestParams(), VersionResultCallback(callback))
    }

    /**
     * The caller supplies the full url and no parameters are added. The reply goes to
     * SummerGameInfoCallback.
     */
    fun loadSummerRoomData(className: Class<*>, url: String, callback: (Int?, SummerGameInfo?, String?, String?) -> Unit) {
        get(className, url, NSRequestParams(), SummerGameInfoCallback(callback))
    }

    /**
     * Same request shape as loadSummerRoomData, but the reply goes to SummerHuntCallback instead.
     */
    fun loadSummerHunt(className: Class<*>, url: String, callback: (Int?, SummerGameInfo?, String?, String?) -> Unit) {
        get(className, url, NSRequestParams(), SummerHuntCallback(callback))
    }

    /**
     * 上周抢星礼物榜
     */
    fun loadLastWeekRobStar(className: Class<*>, onSuccess: (GiftWeekResult?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/gift/giftWeek/getLastWeekRobStar", NSRequestParams(), GiftWeekResultCallback(onSuccess, onFailure))
    }

    /**
     * 礼物面板上的礼物横幅；失败时回传礼物 id
     */
    fun loadGiftBanner(className: Class<*>, gid: Int, roomId: Any?, onSuccess: (GiftBannerInfo?, Int?) -> Unit, onFailure: (Int?) -> Unit) {
        val params = roomParams(roomId)
        // The gift id is sent as an Int next to rid and is also captured by the handler below.
        params.put("gid", gid)
        get(className, "https://api.liveshow.example/gift/giftWeek/getGiftBanner", params, object : OkHttpJsonResponseHandler<GiftBannerInfoBase>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: GiftBannerInfoBase?) {
                // Success needs both code 200 and a non-null inner data. A 200 reply with empty
                // data therefore goes to onFailure.
                if (data?.code == 200 && data.data != null) {
                    // Passes gid back with the banner, so a caller with several banner requests in
                    // flight can tell the replies apart.
                    onSuccess(data.data, gid)
                } else {
                    onFailure(gid)
                }
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // Transport failures report only gid; the status and message are dropped.
                onFailure(gid)
            }
        })
    }

    fun loadPkBlackHouseInfo(className: Class<*>, roomId: String, callback: (Int?, ConnectStatusResult?, String?, String?) -> Unit,
                             onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveapp.example/live/connectMicPay/getConnectStatus", roomParams(roomId), object : OkHttpJsonResponseHandler<ConnectStatusResult>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: ConnectStatusResult?) {
                // The body's code is not checked. A non-200 body still reaches callback, with
                // data?.code as the first value, or null when nothing was parsed.
                callback(data?.code, data, message, json)
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // Only transport failures reach onFailure, with the HTTP status and message.
                onFailure(statusCode, message)
            }
        })
    }

    fun loadConnectMicIcon(className: Class<*>, roomId: String, callback: (Int?, ConnectmicIcon?, String?, String?) -> Unit) {
        get(className, "https://api.liveapp.example/live/connectMicPay/getMicPayIcon", roomParams(roomId), object : OkHttpJsonResponseHandler<ConnectmicIcon>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: ConnectmicIcon?) {
                // Every parsed reply is forwarded, whatever its code.
                callback(data?.code, data, message, json)
            }

            // Failures are dropped, so callback is never called for them.
            override fun onFailure(statusCode: Int, message: String?) {
            }
        })
    }

    fun loadAudioMicInfo(className: Class<*>, roomId: String, callback: (Int?, MicInfoResult?, String?, String?) -> Unit) {
        get(className, "https://api.liveapp.example/live/connectMicPay/getMicInfo", roomParams(roomId), object : OkHttpJsonResponseHandler<MicInfoResult>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: MicInfoResult?) {
                // Passes the body's code first, or null when nothing was parsed.
                callback(data?.code, data, message, json)
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // Failures reuse the same callback, with the HTTP status where a success passes
                // the body's code and null for the result and raw text.
                callback(statusCode, null, message, null)
            }
        })
    }

    fun applyForMic(className: Class<*>, roomId: String, callback: (Int?, BaseResultInfo?, String?, String?) -> Unit) {
        get(className, "https://api.liveapp.example/live/connectMicPay/userApply", roomParams(roomId), BaseResultInvokeHandler(callback))
    }

    /**
     * 用户结束连麦
     */
    fun cancelMicApply(className: Class<*>, roomId: String, callback: (Int?, BaseResultInfo?, String?, String?) -> Unit) {
        get(className, "https://api.liveapp.example/live/connectMicPay/userExitConnect", roomParams(roomId), BaseResultTupleCallback(callback))
    }

    /**
     * 连麦结束后的评价
     */
    fun addMicComment(className: Class<*>, loveOrderId: String, score: Int, anonymous: Int, reasonId: Int,
                      callback: (Int?, BaseResultInfo?, String?, String?) -> Unit) {
        val params = NSRequestParams()
        // All four values are sent as given, with no range check here.
        params.put("loveOrderId", loveOrderId)
        params.put("score", score)
        params.put("anonymous", anonymous)
        params.put("reasonId", reasonId)
        get(className, "https://api.liveapp.example/live/connectMicPay/addComment", params, BaseResultNotifyHandler(callback))
    }

    fun setUserMicQuiet(className: Class<*>, userId: String, isMuted: Int?, callback: (Int?, BaseResultInfo?, String?, String?) -> Unit) {
        val params = NSRequestParams()
        params.put("uid", userId)
        // A null isMuted is sent as quiet = 0.
        params.put("quiet", isMuted ?: 0)
        get(className, "https://api.liveapp.example/live/connectMicPay/setUserQuiet", params, BaseResultReplyHandler(callback))
    }

    fun loadNewUser100YiBanner(className: Class<*>, roomId: Any?, onSuccess: (NewUser100YiBannerBean?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/activity/newUser/getBagBanner", roomParams(roomId), NewUser100YiBannerCallback(onSuccess))
    }

    fun loadStarWishIcon(className: Class<*>, roomId: Any?, onSuccess: (StarWishBannerBean?, String?) -> Unit) {
        get(className, "https://www.liveshow.example/activity/activity_2021StarWishBox/getIcon", roomParams(roomId), StarWishBannerCallback(onSuccess))
    }

    /**
     * 主播的卡片剩余时长，回传结果和原始报文
     */
    fun loadCardHaveTime(className: Class<*>, anchorUid: Any?, onSuccess: (BaseResultInfo?, String?) -> Unit) {
        val params = NSRequestParams()
        // The failure slot of BaseResultDualCallback gets a lambda that ignores its arguments, so
        // only onSuccess comes from the caller.
        params.put("artistuid", anchorUid?.toString() ?: "")
        get(className, "https://api.live.example/api/useCard/getCardHaveTime", params, BaseResultDualCallback(onSuccess, { _, _ -> }))
    }

    /**
     * 新人首充后几天的领奖信息
     */
    fun loadNewGameList(className: Class<*>, onSuccess: (FirstRechangeNewGetResultBean?) -> Unit) {
        get(className, "https://api.liveshow.example/user/getFirstRechargeGift", NSRequestParams(), FirstRechargeCallback(onSuccess))
    }

    fun clickBag(className: Class<*>, roomId: Any?, status: Any?, bagType: Any?, callback: (Any?, String?) -> Unit) {
        val params = roomParams(roomId)
        // Null status or bagType is sent as an empty string.
        params.put("status", status?.toString() ?: "")
        params.put("bag_type", bagType?.toString() ?: "")
        get(className, "https://api.liveshow.example/activity/newUser/clickBag", params, TenBilliconClickBagCallback(callback))
    }

    fun loadRoomSprint(className: Class<*>, roomId: Any?, onSuccess: (SprintCardInfo?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/api/useCard/getRoomSprint", roomParams(roomId), SprintCardInfoCallback(onSuccess))
    }

    /**
     * 关注/取消关注直播间主播（PK 面板上的关注按钮）
     */
    fun loadFollowDataForRoom(className: Class<*>, roomId: Long, onSuccess: (PKAttentionResult?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/channel/follow", roomParams(roomId), PKAttentionResultCallback(onSuccess, onFailure))
    }

    /**
     * Alias of loadFollowDataForRoom with the same arguments. The Long roomId reaches rid as its
     * decimal text.
     */
    fun subscribeAnchor(className: Class<*>, roomId: Long, onSuccess: (PKAttentionResult?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        loadFollowDataForRoom(className, roomId, onSuccess, onFailure)
    }

    fun loadMvpPkRewardRank(className: Class<*>, pkId: Any?, userNumber: Any?, onSuccess: (UserRewardInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = NSRequestParams()
        // A null pkId or userNumber is sent as an empty string.
        params.put("pkid", pkId?.toString() ?: "")
        params.put("num", userNumber?.toString() ?: "")
        get(className, "https://api.example/live/roompk/getMvpPkRewardRank", params, UserRewardParsedCallback(onSuccess, onFailure))
    }

    fun loadFreeGiftList(className: Class<*>, type: Any?, onSuccess: (BaseResultInfo?, String?) -> Unit) {
        val params = NSRequestParams()
        // A null type is sent as an empty string.
        params.put("type", type?.toString() ?: "")
        get(className, "https://api.liveshow.example/common/getFreeList", params, BaseResultInfoSuccessCallback(onSuccess))
    }

    /**
     * Sends no parameters. Both outcomes go to the caller through BaseResultDualStringCallback.
     */
    fun requestGiftPanelInfo(className: Class<*>, onSuccess: (BaseResultInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/gift/giftPanel/getPanelInfo", NSRequestParams(), BaseResultDualStringCallback(onSuccess, onFailure))
    }

    fun loadAllGiftList(className: Class<*>, roomInfo: RoomInfo?, onSuccess: (GiftInfoResultNew?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        // Uses only the room's rid; a null roomInfo gives an empty rid.
        val params = roomParams(roomInfo?.rid)
        get(className, "https://api.liveapp.example/index.php/common/getAllGiftList", params, GiftInfoResultHandler(onSuccess, onFailure))
    }

    fun requestActNewUserGift(className: Class<*>, roomId: String, isActNew: String, onSuccess: (BaseResultInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = roomParams(roomId)
        // isActNew is sent as the caller passes it, next to rid.
        params.put("isActNew", isActNew)
        get(className, "https://api.liveshow.example/gift/bag/getActNewUserGift", params, BaseResultDualCallback(onSuccess, onFailure))
    }

    /**
     * Unlike the other methods, gid comes before className. onFailure defaults to null, which
     * drops failures silently.
     */
    fun loadGiftExpireInfo(gid: String, className: Class<*>, onSuccess: (BaseGiftExpireInfo?, String?) -> Unit, onFailure: ((Int?, String?) -> Unit)? = null) {
        val params = NSRequestParams()
        params.put("gid", gid)
        get(className, "https://api.liveshow.example/gift/bag/getGiftExpireTime", params, object : OkHttpJsonResponseHandler<BaseGiftExpireInfo>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: BaseGiftExpireInfo?) {
                // Passes the parsed bean and raw json without checking the body's code.
                onSuccess(data, json)
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // Does nothing when no onFailure was given.
                onFailure?.invoke(statusCode, message)
            }
        })
    }

    fun deleteVideoInfo(className: Class<*>, coverId: Any?, onSuccess: (BaseResultInfo?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = NSRequestParams()
        // The id is sent as coverId's toString, or as an empty string when null.
        params.put("id", coverId?.toString() ?: "")
        get(className, "https://api.video.example/dynamic/videoshort/deleteVideo", params, BaseResultDualCallback(onSuccess, onFailure))
    }

    /**
     * page is a String and type an Int, the reverse of loadOnlineUserList's types.
     */
    fun loadRoomFans(className: Class<*>, roomId: Any?, page: String, type: Int, uid: Any?,
                     onSuccess: (RoomFansResult?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = roomParams(roomId)
        params.put("page", page)
        params.put("type", type)
        params.put("uid", uid?.toString() ?: "")
        get(className, "https://api.live.example/room/getroomfans", params, object : OkHttpJsonResponseHandler<RoomFansResult>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: RoomFansResult?) {
                // Every parsed reply goes to onSuccess, whatever its code, together with the raw
                // json.
                onSuccess(data, json)
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // Only transport failures reach onFailure.
                onFailure(statusCode, message)
            }
        })
    }

    /**
     * type is a String and page an Int here.
     */
    fun loadOnlineUserList(className: Class<*>, roomId: Any?, type: String, page: Int,
                           onSuccess: (OnlineUserListBean?, String?) -> Unit, onFailure: (Int?, String?) -> Unit) {
        val params = roomParams(roomId)
        params.put("type", type)
        params.put("page", page)
        get(className, "https://api.liveshow.example/live/roomuser/getOnlineUserList", params, OnlineUserListCallback(onSuccess, onFailure))
    }

    fun requestContributionUserList(className: Class<*>, roomId: String, onSuccess: (ContributionTopUserListBean?, String?) -> Unit,
                                    onFailure: (Int?, String?) -> Unit) {
        get(className, "https://api.liveshow.example/live/roomuser/getContributionTopUser", roomParams(roomId), ContributionTopUserCallback(onSuccess, onFailure))
    }

    fun loadChatWords(className: Class<*>, roomId: Any?, onSuccess: (HotWordListBean?, String?) -> Unit, onFailure: ((Int?, String?) -> Unit)? = null) {
        get(className, "https://api.liveshow.example/live/roomchat/getHotWords", roomParams(roomId), object : OkHttpJsonResponseHandler<HotWordListBean>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: HotWordListBean?) {
                // No code check: the bean and raw json are forwarded as they came.
                onSuccess(data, json)
            }

            override fun onFailure(statusCode: Int, message: String?) {
                // onFailure is optional, so failures vanish when it is left null.
                onFailure?.invoke(statusCode, message)
            }
        })
    }

    /**
     * 新人互动：服务端给一句话，作为公屏消息发出
     */
    fun sendChatMessage(className: Class<*>, roomId: Any?, callback: ((String?) -> Unit)? = null) {
        get(className, "https://api.liveshow.example/live/newUserInteraction/getSendWord", roomParams(roomId), SendWordCallback(callback))
    }

    fun loadThrustWord(className: Class<*>, roomId: Any?, type: Int?, callback: (String?) -> Unit) {
        val params = roomParams(roomId)
        // A null type is sent as 0.
        params.put("type", type ?: 0)
        get(className, "https://api.liveshow.example/live/newUserInteraction/getChatWord", params, ChatWordCallback(callback))
    }

    /**
     * 新人互动送礼；4202 时走 onAlternate
     */
    fun sendRoomGift(className: Class<*>, roomInfo: RoomInfo?, newUserFlag: Int, type: Int,
                     onSuccess: (() -> Unit)? = null, onAlternate: (() -> Unit)? = null) {
        val params = roomParams(roomInfo?.rid)
        // The anchor uid comes from roomInfo; a null roomInfo or uid sends an empty anchoruid.
        params.put("anchoruid", roomInfo?.uid?.toString() ?: "")
        // newUserFlag is not sent. It is given only to SendGiftCallback along with the two
        // optional lambdas.
        params.put("type", type)
        get(className, "https://api.liveshow.example/live/newUserInteraction/sendGift", params, SendGiftCallback(newUserFlag, onSuccess, onAlternate))
    }

    fun getFirstRechargeData(className: Class<*>, onSuccess: (FirstRechangeNewResultBean) -> Unit) {
        get(className, "https://www.liveroom.example/user/getFirstRechargeList", NSRequestParams(), FirstRechargeResultCallback(onSuccess))
    }

    /**
     * 打开首充领奖提醒
     */
    fun loadFirstRechargeList(className: Class<*>, onSuccess: () -> Unit) {
        get(className, "https://api.app.example/user/openRemind", NSRequestParams(), SuccessOnlyCallback(onSuccess))
    }

    /**
     * Sends no parameters, and callback takes a non-null Int.
     */
    fun stopPreparePk(className: Class<*>, callback: (Int, String?) -> Unit) {
        get(className, "https://api.liveshow.example/live/roompk/stopPreparePk", NSRequestParams(), BaseResultCodeHandler(callback))
    }

    /**
     * Sends no parameters.
     */
    fun loadInteractionTreasureGift(className: Class<*>, callback: (NewUserInteractionTreasureBean?) -> Unit) {
        get(className, "https://api.liveshow.example/live/newUserInteraction/getTreasureGift", NSRequestParams(), NewUserTreasureHandler(callback))
    }

    /**
     * 送礼消费提醒的金额选项
     */
    fun loadSendGiftRemindOption(className: Class<*>, onSuccess: (SpendingLimitOptionResonse.DataBean?) -> Unit) {
        get(className, "https://api.showroom.example/user/getSpendingLimitOption", NSRequestParams(), SpendingLimitOptionCallback(onSuccess))
    }

    /**
     * 隐身卡说明等单独可取消的请求
     */
    class CallCanceller : HttpCallManager() {

        /**
         * Despite its name, this starts the stealth-card request at once and records it with this
         * CallCanceller's addCall, not RoomApiHelper's.
         */
        fun setCallback(className: Class<*>, onSuccess: (String) -> Unit) {
            addCall(className, SixNineClient.getInstance().getAsync("https://api.liveshow.example/shop/getStealthCardInfo", NSRequestParams(), StealthCardInfoCallback(onSuccess)))
        }

        companion object {
            /**
             * Renaming the private getter keeps the instance property's JVM getter from clashing
             * with getInstance() below.
             */
            @get:JvmName("lazyInstance")
            private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallCanceller() }

            /**
             * JvmStatic lets Java call CallCanceller.getInstance() directly.
             */
            @JvmStatic
            fun getInstance(): CallCanceller = instance
        }
    }

    /**
     * One shared RoomApiHelper, built on first access under a lock.
     */
    companion object {
        /**
         * The getter rename avoids a JVM clash with getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RoomApiHelper() }

        /**
         * No JvmStatic on these three, so Java reaches them through RoomApiHelper.Companion.
         */
        fun getInstance(): RoomApiHelper = instance

        fun getLazyInstance(): RoomApiHelper = instance

        /**
         * Returns the same object as getInstance, typed as HttpCallManager for callers that only
         * need the call registry.
         */
        fun getCallManager(): HttpCallManager = instance
    }
}
