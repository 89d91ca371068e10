/*
 * Wraps the store and dress-up HTTP endpoints. Each function fills an NSRequestParams from its
 * arguments, sends it through the SixNineClient singleton with getAsync or postParams, and hands
 * the reply to a callback object built from the caller's onSuccess and onFailure lambdas. Nothing
 * is returned and nothing is kept between calls, so results arrive only through those lambdas. The
 * TYPE_* constants pick the endpoint and parameters in buyDressUpItem and, compared against the
 * tab id, in setDressUpItem, where categories 5 to 7 are matched by literal numbers. The purchase
 * calls report failures with an extra data string; the rest report status and message only.
 */
package com.ixvavel.sixninexiu.common.httphelp

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.PropsListBean
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreBuyResultBean
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.TimePeriodResult
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DomainConfigManager

object StoreHelper {
    const val TAG = "StoreHelper"

    /**
     * These are the category ids read by buyDressUpItem's type and by setDressUpItem's
     * dressUpTab.id. Any value outside 1 to 7 makes either function return without sending a
     * request.
     */
    const val TYPE_HEADFRAME = 1
    const val TYPE_CAR = 2
    const val TYPE_BADGE = 3
    const val TYPE_CHAT = 4


    /**
     * 搜索靓号
     */
    fun searchAccount(
        number: String,
        onSuccess: (HashMap<String, ArrayList<Account>>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // The searched number is sent as accountid. SearchAccountCallback gives onSuccess a map
        // from string keys to Account lists, the same shape getAccountList returns.
        val params = NSRequestParams()
        params.put("accountid", number)
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/search",
            params,
            SearchAccountCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取用户装扮分类列表
     */
    fun getDressUpTypes(
        onSuccess: (List<DressUpTab>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // An empty parameter set is sent. This user-side tab list goes through
        // DressUpTabFallbackCallback, while getGoodsTypes fetches the store's tabs through
        // DressUpTabCallback.
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/user/getDressUpType",
            params,
            DressUpTabFallbackCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取我的库存道具列表
     */
    fun getMyStock(
        onSuccess: (PropsListBean) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // PropsAllCallback passes the whole PropsListBean to onSuccess rather than unpacking it
        // into a list.
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/user/myStockV2",
            params,
            PropsAllCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取用户幻影令卡卡片列表
     */
    fun getStealthCards(
        onSuccess: (List<StoreProps>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/getStealthCard",
            params,
            StorePropsListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取VIP列表
     */
    fun getVipList(
        onSuccess: (List<VipPrivilege>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/getVipListV2",
            params,
            VipPrivilegeListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取靓号列表
     */
    fun getAccountList(
        onSuccess: (HashMap<String, ArrayList<Account>>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // This has the same result shape as searchAccount, but it goes through
        // BeautyNumberListCallback and sends no search term.
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/accountList",
            params,
            BeautyNumberListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 设置用户状态
     */
    fun updateUserStatus(
        status: Int,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        // The status value travels under the key switchs, next to AppGlobals.packageSuffix sent as
        // mac.
        params.put("switchs", status)
        params.put("mac", AppGlobals.packageSuffix)
        // The token is added only when a user is logged in. A logged-out call is still sent, just
        // without a token.
        AppGlobals.currentUser?.let {
            params.put("token", it.token)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/user/userstatus",
            params,
            BaseResultNullableCallback(onSuccess, onFailure)
        )
    }

    /** The personal page's stealth switch: the same user-status request. */
    fun switchStealth(
        status: Int,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) = updateUserStatus(status, onSuccess, onFailure)

    /**
     * 购买商品列表
     */
    fun getGoodsResultList(
        dressUpCategoryId: Int,
        onSuccess: (List<DressUpGoods>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // dressUpCategoryId is the tab id, sent as type_id. getMyDressUpList uses the same key but
        // a different endpoint and the fallback list callback.
        val params = NSRequestParams()
        params.put("type_id", dressUpCategoryId)
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/getGoodsResultList",
            params,
            DressUpGoodsListCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取装扮分类列表
     */
    fun getGoodsTypes(
        onSuccess: (List<DressUpTab>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/getGoodsType",
            params,
            DressUpTabCallback(onSuccess, onFailure)
        )
    }

    /**
     * 获取我的装扮列表
     */
    fun getMyDressUpList(
        dressUpCategoryId: Int,
        onSuccess: (List<DressUpGoods>) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)? = null
    ) {
        // onFailure defaults to null in this function only, so callers may pass just the success
        // lambda.
        val params = NSRequestParams()
        params.put("type_id", dressUpCategoryId)
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/user/getMyDressUpList",
            params,
            DressUpGoodsListFallbackCallback(onSuccess, onFailure)
        )
    }

    /**
     * 购买靓号
     */
    fun buyAccount(
        beautyNumber: Account,
        price: BuyTimeList,
        receiverUid: String? = null,
        onSuccess: (StoreBuyResult?) -> Unit,
        onFailure: ((status: Int, msg: String, data: String) -> Unit)?
    ) {
        // month comes from the chosen BuyTimeList's type. profituid is appended with add only when
        // receiverUid is non-null.
        val params = NSRequestParams()
        params.put("accountid", beautyNumber.accountid)
        params.put("month", price.type)
        if (receiverUid != null) {
            params.add("profituid", receiverUid)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/buyAccoutid",
            params,
            StoreBuyResultCallback2(onSuccess, onFailure)
        )
    }

    /**
     * 购买伪装卡
     */
    fun buyStealthCard(
        props: StoreProps,
        price: BuyTimeList,
        receiverUid: String? = null,
        onSuccess: (StoreBuyResult?) -> Unit,
        onFailure: ((status: Int, msg: String, data: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        params.put("profituid", receiverUid)
        // times carries the BuyTimeList type, and type is fixed at 0, as in the car and chat
        // purchases.
        params.put("times", price.type)
        params.put("type", 0)
        if (receiverUid != null) {
            params.add("profituid", receiverUid)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/buyStealthCard",
            params,
            StoreBuyResultCallback2(onSuccess, onFailure)
        )
    }

    /**
     * 验证是否已开通vip
     */
    fun checkVip(
        vipInfo: VipPrivilege,
        price: BuyTimeList,
        receiverUid: String? = null,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // Only gid is sent, plus profit_uid when a receiver is given. The receiver key is
        // profit_uid here and in buyVip, but profituid in the account and stealth-card purchases.
        val params = NSRequestParams()
        params.put("gid", vipInfo.gid)
        if (receiverUid != null) {
            params.add("profit_uid", receiverUid)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/checkVipByUid",
            params,
            BaseResultInfoCallback(onSuccess, onFailure)
        )
    }

    /**
     * 购买vip
     */
    fun buyVip(
        vipInfo: VipPrivilege,
        price: BuyTimeList,
        receiverUid: String? = null,
        onSuccess: (StoreBuyResult?) -> Unit,
        onFailure: ((status: Int, msg: String, data: String) -> Unit)?
    ) {
        // month comes from price.type, as in buyAccount, and gid identifies the VIP tier being
        // bought.
        val params = NSRequestParams()
        params.put("month", price.type)
        params.put("gid", vipInfo.gid)
        if (receiverUid != null) {
            params.add("profit_uid", receiverUid)
        }
        SixNineClient.getInstance().getAsync(
            "https://api.9xiu.com/shop/buyvip",
            params,
            StoreBuyResultCallback2(onSuccess, onFailure)
        )
    }

    /**
     * Chooses the purchase endpoint and parameter set from type, and every branch sends price.type
     * as times. Head frames and badges send their own frame_id or badge_id to usercenter dressUp
     * paths. Cars, TYPE_CHAT and categories 5 to 7 send the goods id as gid with type fixed at 0.
     * For example, type 2 sends gid=dressUpGoods.id, type=0 and times to the buyCar endpoint.
     */
    fun buyDressUpItem(
        type: Int,
        dressUpGoods: DressUpGoods,
        price: BuyTimeList,
        receiverUid: String?,
        onSuccess: (StoreBuyResult?) -> Unit,
        onFailure: ((status: Int, msg: String, data: String) -> Unit)?
    ) {
        val params = NSRequestParams()
        val api = when (type) {
            TYPE_HEADFRAME -> {
                params.put("frame_id", dressUpGoods.frame_id)
                params.put("times", price.type)
                "https://www.9xiu.com/usercenter/dressUp/buyHeadframe"
            }

            TYPE_CAR -> {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.9xiu.com/shop/buyCar"
            }

            TYPE_BADGE -> {
                params.put("badge_id", dressUpGoods.badge_id)
                params.put("times", price.type)
                "https://www.9xiu.com/usercenter/dressUp/buyBadge"
            }

            TYPE_CHAT -> {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.9xiu.com/shop/buyChat"
            }

            5 -> {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.9xiu.com/shop/buyNameplate"
            }

            6 -> {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.9xiu.com/shop/buyVoiceCircle"
            }

            7 -> {
                params.put("gid", dressUpGoods.id)
                params.put("type", 0)
                params.put("times", price.type)
                "https://api.9xiu.com/shop/buySpecial"
            }

            else -> {
                ""
            }
        }
        // 如果有接收人，添加这个参数
        if (!TextUtils.isEmpty(receiverUid)) {
            // touser is set after the when block, so it applies to every category.
            // TextUtils.isEmpty treats both null and an empty string as no receiver.
            params.put("touser", receiverUid)
        }
        // An unmatched type leaves api empty and returns here after the parameters were built.
        // Neither onSuccess nor onFailure is ever called in that case.
        if (TextUtils.isEmpty(api)) return
        SixNineClient.getInstance().getAsync(
            api,
            params,
            StoreBuyResultCallback2(onSuccess, onFailure)
        )
    }

    /**
     * 自定义靓号
     */
    fun editAccountId(
        numberId: String,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // Unlike most calls in this object, this one goes out through postParams, and its reply is
        // handled by BaseResultCodeCallback.
        val params = NSRequestParams()
        params.put("accountid", numberId)
        SixNineClient.getInstance().postParams(
            "https://api.9xiu.com/user/editAccountId",
            params,
            BaseResultCodeCallback(onSuccess, onFailure)
        )
    }

    /**
     * 设置装扮物品显示
     */
    fun setDressUpItem(
        dressUpTab: DressUpTab,
        dressUpGoods: DressUpGoods,
        frameBadgeStr: String,
        type: Int,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // The endpoint is chosen by dressUpTab.id, while the type argument is only a parameter
        // value. For head frames (1) and badges (3), frameBadgeStr is sent as sort and
        // dressUpGoods is not read. Every other tab sends the goods id as id along with type. The
        // token is put explicitly only for tabs 1 to 3.
        val params = NSRequestParams()
        val api = if (dressUpTab.id == TYPE_HEADFRAME) {
            AppGlobals.currentUser?.let {
                params.put("token", it.token)
            }
            params.put("sort", frameBadgeStr)
            "https://www.9xiu.com/usercenter/dressUp/setFrameShowInfo"
        } else if (dressUpTab.id == TYPE_CAR) {
            AppGlobals.currentUser?.let {
                params.put("token", it.token)
            }
            // The car branch turns the id into a string by concatenation, while the later branches
            // pass dressUpGoods.id as it is.
            params.put("id", "" + dressUpGoods.id)
            params.put("type", type)
            "https://api.9xiu.com/user/setcar"
        } else if (dressUpTab.id == TYPE_BADGE) {
            AppGlobals.currentUser?.let {
                params.put("token", it.token)
            }
            params.put("sort", frameBadgeStr)
            "https://www.9xiu.com/usercenter/dressUp/setBadgeShowInfo"
        } else if (dressUpTab.id == TYPE_CHAT) {
            params.put("id", dressUpGoods.id)
            params.put("type", type)
            "https://api.9xiu.com/user/setChat"
        } else if (dressUpTab.id == 5) {
            params.put("id", dressUpGoods.id)
            params.put("type", type)
            "https://api.9xiu.com/user/setNameplate"
        } else if (dressUpTab.id == 6) {
            params.put("id", dressUpGoods.id)
            params.put("type", type)
            "https://api.9xiu.com/user/setVoiceCircle"
        } else if (dressUpTab.id == 7) {
            params.put("id", dressUpGoods.id)
            params.put("type", type)
            "https://api.9xiu.com/user/setSpecial"
        } else {
            null
        }
        // An unmatched tab id yields null, so the function returns without a request and without
        // invoking either callback.
        if (api == null) return
        SixNineClient.getInstance().getAsync(
            api,
            params,
            BaseResultSuccessListener(onSuccess, onFailure)
        )
    }

    /**
     * 获取置顶卡 顶置时间段
     */
    fun getTopCardPreview(
        date: String,
        gid: String,
        onSuccess: (TimePeriodResult?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // Sent with postParams; both values are appended with add, and TimePeriodResultCallback
        // hands the time-period result, possibly null, to onSuccess.
        val params = NSRequestParams()
        params.add("date", date)
        params.add("gid", gid)
        SixNineClient.getInstance().postParams(
            "https://api.9xiu.com/user/preUseTopCard",
            params,
            TimePeriodResultCallback(onSuccess, onFailure)
        )
    }

    /**
     * 使用置顶卡
     * @param date 日期
     * @param time 顶置时间段
     * @param gid 顶卡id
     */
    fun useTopCard(
        rid: String,
        date: String,
        time: String,
        gid: String,
        onSuccess: (BaseResultInfo?) -> Unit,
        onFailure: ((status: Int, msg: String) -> Unit)?
    ) {
        // All four strings are sent unchanged with add and checked nowhere locally, so empty
        // values reach the server as they are. The reply is handled by BaseResultSuccessHandler.
        val params = NSRequestParams()
        params.add("rid", rid)
        params.add("date", date)
        params.add("time", time)
        params.add("gid", gid)
        SixNineClient.getInstance().postParams(
            "https://api.9xiu.com/user/useTopCard",
            params,
            BaseResultSuccessHandler(onSuccess, onFailure)
        )
    }

    const val TEN_THOUSAND = 10000L

    /**
     * HUNDRED_MILLION is 10000L * 10000L = 100,000,000. It is folded at compile time as a Long
     * because TEN_THOUSAND is declared with the L suffix.
     */
    const val HUNDRED_MILLION = TEN_THOUSAND * TEN_THOUSAND


    /**
     * Passes the chat-bubble base path through DomainConfigManager.toResourceUrl, then appends the
     * folder and file name. The folder is "0" followed by type + 1, so type 0 with gid "12" ends
     * in "01/12.png", while type 9 gives folder "010". A null gid is appended as the text "null".
     */
    fun getChatBubbleUrl(type: Int, gid: String?): String {
        return DomainConfigManager.getInstance()
            .toResourceUrl("https://img.img.9xiu.com/public/mobile/mobileapp/chatbubble/") + "0" + (type + 1) + "/" + gid + ".png"
    }
}
