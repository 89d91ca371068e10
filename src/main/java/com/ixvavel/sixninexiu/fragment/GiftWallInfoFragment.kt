/*
 * Shows the detail page for one gift of a gift wall inside GiftWallRootActivity and lets the
 * viewer send that gift to an anchor. When the view is created, it reads anchor, gift, light flag,
 * room type and page level from its arguments, starts an SVGA decode and requests gift info.
 * GiftWallLightResponseHandler receives this fragment, and bindGiftInfo stores price, pack type,
 * discount, room id and other fields, then picks a normal layout (price under 100000) or a naming
 * layout. The send buttons run sendGift, which checks login, family mode, offline state, backpack
 * stock or balance against those stored fields before requestSendGift fires. Because sendGift
 * reads what bindGiftInfo stored, a tap before the info arrives sees the initial values, such as
 * price -1, and takes the low-balance path.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo
import com.ixvavel.sixninexiu.bean.GiftInfo1Bean
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ServerUrls
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.Utils
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAParser
import org.json.JSONObject

/**
 * 礼物墙礼物详情页
 */
class GiftWallInfoFragment : BaseCacheFragment(), View.OnClickListener {

    /**
     * Kept so showIdentityDialog can tell whether its dialog is still showing and avoid opening a
     * second one.
     */
    private var identityDialog: AccountIdentityDialog? = null
    /**
     * Read from the "gid" argument, sent as gid by requestGiftInfo, and sent as a string by
     * requestSendGift.
     */
    private var giftId: Int? = 0
    /**
     * Read from the "anchor_id" argument; sent as anchor_id when fetching info and as dstuid when
     * sending.
     */
    private var anchorId: Long? = 0
    /**
     * Stays -1 until bindGiftInfo runs; here it is only stored and returned by getMoney, while
     * sendGift compares prices with the user's money instead.
     */
    private var money = -1L
    /**
     * Stays -1 until bindGiftInfo runs; the non-discount path of sendGift needs it above 0, and a
     * value of 100000 or more switches bindGiftInfo to the naming layout.
     */
    private var price = -1L
    private var giftName = ""
    /**
     * Filled from the bean's num, or 1 when it is missing; the naming hint text reads the bean's
     * num directly, not this field.
     */
    private var num = -1
    /**
     * Taken from is_pack: at 2 or more sendGift only checks backpack stock, and at 3 or more with
     * isShow 0 sending is refused.
     */
    private var packType = 0
    /**
     * Taken from random_gid and passed to the host as the third changeFragment argument when the
     * light button is tapped.
     */
    private var randomGid = 0
    /**
     * Taken from the bean's rid and sent as rid in the send request.
     */
    private var roomId = ""
    /**
     * Read from the "room_type" argument; in this class it is only exposed through getRoomType.
     */
    private var roomType = 0
    /**
     * Page 1 sends prepareData back to host fragment 3; any other value sends it back to 4.
     */
    private var pageLevel = 1
    /**
     * True only when is_pack_gift is 1; it makes the send request use isstock 1 instead of 2 and
     * is required for backpack sends.
     */
    private var isPackGift = false
    private var isNaming = false
    /**
     * Starts at 1, but bindGiftInfo writes 0 when is_show is missing, so a missing flag on a gift
     * with packType 3 or more blocks sending.
     */
    private var isShow = 1
    /**
     * When 1, sendGift compares discountPrice rather than price against the user's balance.
     */
    private var discount = 0
    /**
     * Stays -1 until bound; while it is negative, a discounted send always ends in the balance
     * dialog.
     */
    private var discountPrice = -1L

    /**
     * 0表示点亮，1 表示送礼冠名
     */
    private var light = 0
    /**
     * Set from the shared SVGA parser in initSvga and cleared in onDestroyView, so each new view
     * gets a fresh decode.
     */
    private var svgaParser: SVGAParser? = null

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_info
    }

    /**
     * requireView throws if no view exists, so this must run after the layout is inflated; all
     * five views share onClick, which dispatches by id.
     */
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_content_back_iv).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setOnClickListener(this)
        requireView().findViewById<View>(R.id.gift_wall_info_view_top).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon and the top area both leave through prepareData; its boolean result is
            // ignored here.
            R.id.gift_wall_info_content_back_iv,
            R.id.gift_wall_info_view_top -> {
                prepareData()
            }
            R.id.gift_wall_info_light_tv -> {
                // The cast assumes the host is GiftWallRootActivity and would throw a
                // ClassCastException under any other activity; the event is recorded only after
                // the switch.
                activity?.let { activity ->
                    if (activity.isFinishing) return@let
                    (activity as GiftWallRootActivity).changeFragment(5, light, randomGid, 2)
                    StatisticsUtil.recordEventWithLog("999203")
                }
            }
            R.id.gift_wall_info_send_bottom_tv -> {
                sendGift()
            }
            R.id.gift_wall_info_send_it_tv -> {
                if (light == 1) {
                    sendGift()
                } else {
                    sendGift()
                }
            }
        }
    }

    /**
     * The checks run in a fixed order: login, family mode, offline state, then backpack or
     * balance. Only the backpack and affordable cases reach requestSendGift. For example, with
     * discount 1, discountPrice 500 and a balance of 300, it shows the balance dialog and finishes
     * the host.
     */
    fun sendGift() {
        StatisticsUtil.recordEventWithLog("999202")
        activity?.let { activity ->
            if (activity.isFinishing) return
            if (AppGlobals.currentUser == null) {
                ToastUtils2.showToast("请先登录")
            } else if (AppGlobals.currentUser!!.family_module == 1) {
                ParentsModleHintDialog(activity).show()
            } else {
                // Checked before the backpack branch, so an offline gift is refused even when the
                // backpack holds it.
                if (packType >= 3 && isShow == 0) {
                    ToastUtils2.showToast("礼物已下线")
                } else {
                    // Gifts with packType 2 or more never check the balance; only backpack stock
                    // decides.
                    if (packType >= 2) {
                        if (isPackGift) {
                            requestSendGift()
                        } else {
                            ToastUtils2.showToast("背包中暂无该礼物")
                        }
                    } else {
                        if (discount == 1) {
                            val discountPriceReal = discountPrice
                            // The initial -1 means no discount price was bound, so this case goes
                            // straight to the balance dialog.
                            if (discountPriceReal > -1) {
                                // A missing user balance counts as 0, so any positive discount
                                // price then fails.
                                if (discountPriceReal <= (AppGlobals.currentUser?.money ?: 0L)) {
                                    requestSendGift()
                                } else {
                                    // With null data, showBalanceDialog opens the plain recharge
                                    // dialog; the host activity is then finished, closing this
                                    // page behind it.
                                    showBalanceDialog(activity, null)
                                    this@GiftWallInfoFragment.activity?.finish()
                                }
                            } else {
                                showBalanceDialog(activity, null)
                                this@GiftWallInfoFragment.activity?.finish()
                            }
                        } else {
                            // A price of 0 or less also fails this test, so a free or unbound gift
                            // takes the balance path, whatever the balance.
                            if (price > 0 && price <= (AppGlobals.currentUser?.money ?: 0L)) {
                                requestSendGift()
                            } else {
                                showBalanceDialog(activity, null)
                                this@GiftWallInfoFragment.activity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    //礼物墙弱提示余额不足弹窗
    fun showBalanceDialog(context: Context, jb: JSONObject?) {
        // The toast appears first in every case; the dialog variant depends on whether the
        // response carries a "data" object.
        ToastUtils.showToast(context.getString(R.string.yue_not_enough))
        // A null response or one without "data" opens the plain dialog and returns before
        // diffMoney is read.
        val dataObj = jb?.optJSONObject("data") ?: run {
            ZhiFuFastCDialog.show(context)
            return
        }
        // optLong yields 0 when diffMoney is absent; for example, {"data":{"diffMoney":200}} opens
        // the dialog with 200.
        val diffMoney = dataObj.optLong("diffMoney")
        ZhiFuFastCDialog.showWithDiffMoney(context, 0, diffMoney, null)
    }

    /**
     * Missing keys fall back to optInt's 0 and optString's empty string, and count is kept as a
     * string, not a number.
     */
    fun parseBlindBoxResult(jsonObject: JSONObject): BlindBoxGiftResultInfo {
        val info = BlindBoxGiftResultInfo()
        info.gid = jsonObject.optInt("gid")
        info.name = jsonObject.optString("name")
        info.count = jsonObject.optString("count")
        return info
    }

    companion object Factory {

        /**
         * The bundle keys written here must match the ones onViewCreated reads; changing one
         * without the other silently drops that value to its default.
         */
        fun newInstance(
            anchorId: Long,
            isLight: Int,
            gid: Int,
            roomType: Int,
            pageLevel: Int
        ): GiftWallInfoFragment {
            val args = Bundle()
            args.putLong("anchor_id", anchorId)
            args.putInt("is_light", isLight)
            args.putInt("gid", gid)
            args.putInt("room_type", roomType)
            args.putInt("pageLevel", pageLevel)

            val fragment = GiftWallInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nothing runs unless the fragment is attached to an activity. giftId is read even without
     * arguments, but the other fields, the SVGA decode and the info request run only when
     * arguments exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            giftId = arguments?.getInt("gid", 0) ?: 0
            arguments?.let {
                anchorId = it.getLong("anchor_id", 0)
                // A missing "is_light" key gives 0, the lighting mode described on the field.
                light = arguments?.getInt("is_light", 0) ?: 1
                roomType = arguments?.getInt("room_type", 0) ?: 0
                pageLevel = arguments?.getInt("pageLevel", 1) ?: 1
                initSvga()
                requestGiftInfo()
            }
        }
    }

    /**
     * Dropping the parser reference lets initSvga fetch the shared parser again when a new view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        svgaParser = null
    }

    private fun initSvga() {
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
        }
        // The result is delivered to GiftWallInfoSvgaCallback, which holds this fragment.
        svgaParser?.decodeFromAssets("gift_wall_live.svga", GiftWallInfoSvgaCallback(this), null)
    }

    /**
     * 请求礼物详情
     */
    fun requestGiftInfo() {
        // uid is null when nobody is logged in; the parsed response is handed back through
        // GiftWallLightResponseHandler, which holds this fragment.
        val params = NSRequestParams()
        params.apply {
            put("anchor_id", anchorId)
            put("gid", giftId)
            put("uid", AppGlobals.currentUser?.uid)
        }
        SixNineClient.getInstance().getAsync("https://api.giftshow.example/giftWall/giftWall/giftInfo", params, GiftWallLightResponseHandler(this))
    }

    fun requestSendGift() {
        // URL encoding is switched off on the instance returned by getInstance before the GET is
        // built.
        val mAsyncHttpClient: NSAsyncHttpClient = NSAsyncHttpClient.getInstance()
        mAsyncHttpClient.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        params.put("dstuid", anchorId)
        params.put("rid", roomId)
        params.put("gid", giftId.toString())
        // Each send is one gift; sending several means repeating the request.
        params.put("count", 1)
        // isrunway mirrors the application-wide isUpRunway flag at the moment of sending.
        params.put("isrunway", if (ZalvoTiaApplication.isUpRunway) 1 else 0)
        if (isPackGift) {
            params.put("isstock", "1")
        } else {
            params.put("isstock", "2")
        }
        val url = ServerUrls.sendGiftUrl
        // The outcome is handled by GiftSendResponseHandler, which holds this fragment.
        mAsyncHttpClient.getWithParams(url, params, GiftSendResponseHandler(this))
    }

    /**
     * 绑定显示数据
     */
    fun bindGiftInfo(giftInfo1Bean: GiftInfo1Bean) {
        // Fields are stored before any view is touched. An exception, such as a non-numeric price
        // string in toLong, lands in the empty catch, leaving earlier fields set, later ones at
        // their old values and the views unchanged.
        try {
            activity?.let { activity ->
                if (activity.isFinishing) return@let
                money = (giftInfo1Bean.money ?: "0").toLong()
                price = (giftInfo1Bean.price ?: "0").toLong()
                giftName = giftInfo1Bean.giftname ?: ""
                randomGid = giftInfo1Bean.random_gid ?: 0
                isPackGift = (giftInfo1Bean.is_pack_gift ?: 0) == 1
                num = giftInfo1Bean.num ?: 1
                isNaming = (giftInfo1Bean.is_naming ?: 0) == 1
                packType = giftInfo1Bean.is_pack ?: 0
                // A missing is_light keeps the value taken from the arguments or a setter.
                light = giftInfo1Bean.is_light ?: light
                isShow = giftInfo1Bean.is_show ?: 0
                roomId = giftInfo1Bean.rid ?: ""
                discount = giftInfo1Bean.is_discount ?: 0
                discountPrice = (giftInfo1Bean.discount_price ?: "0").toLong()
                // The layout is chosen by price only: 99999 shows the normal layout, while 100000
                // shows the naming layout with holder name and avatar.
                if (price < 100000) {
                    // 普通礼物
                    requireView().findViewById<ConstraintLayout>(R.id.naming_layout).setVisibleOrGone(false)
                    requireView().findViewById<ConstraintLayout>(R.id.no_naming_layout).setVisibleOrGone(true)
                    // The image URL is the resource base plus the gift id and ".png", for example
                    // gid 42 gives "...mgift42.png".
                    ImageLoader.loadUrlWithAuthorPlaceholder(
                        activity, DomainConfigManager.getInstance().toResourceUrl("https://img.giftshow.example/resource/mobile/image/highGift/mgift") + giftInfo1Bean.gid + ".png",
                        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_iv)
                    )
                    // A packType of 3 or more shows an unavailable hint, 2 shows a hint about
                    // getting the gift from the backpack, and anything lower shows the price.
                    if (packType >= 3) {
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = giftInfo1Bean.giftname
                        requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "礼物暂时无法获取"
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    } else if (packType == 2) {
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = giftInfo1Bean.giftname
                        requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "背包内获取此礼物后可送出"
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_name_tv).text = giftInfo1Bean.giftname
                        // A null or non-1 is_discount shows the plain price; only exactly 1 shows
                        // the discount views.
                        if (giftInfo1Bean.is_discount == null || giftInfo1Bean.is_discount != 1) {
                            val priceStr = formatMoney(price)
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "${priceStr}九币"
                        } else {
                            // 小礼物折扣
                            requireView().findViewById<ImageView>(R.id.zhekou_tag_iv).setVisibleOrGone(true)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv_2).setVisibleOrGone(true)
                            requireView().findViewById<TextView>(R.id.gift_wall_normal_price_tv2).setVisibleOrGone(true)
                            val zhekouStr = formatMoney(giftInfo1Bean.discount_price?.toLong() ?: 0)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv_2).text = "${zhekouStr}九币"

                            val priceStr2 = formatMoney(price)
                            // Assigning flags replaces every paint flag, including anti-aliasing,
                            // so isAntiAlias is set again right after the strike-through.
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).paint.isAntiAlias = true
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).textSize = 9f
                            requireView().findViewById<TextView>(R.id.gift_wall_path_tv).text = "${priceStr2}九币"
                        }
                        // Only the priced branch offers lighting, and light 1 below overrides it
                        // to sending for every pack type.
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "立即点亮"
                    }
                    if (light == 1) {
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).text = "送Ta"
                    }
                } else {
                    // This naming layout shows the current holder's name and avatar, the small
                    // random gift and the count still needed to take over naming.
                    requireView().findViewById<ConstraintLayout>(R.id.naming_layout).setVisibleOrGone(true)
                    requireView().findViewById<ConstraintLayout>(R.id.no_naming_layout).setVisibleOrGone(false)
                    requireView().findViewById<TextView>(R.id.gift_wall_info_name_tv).text = giftInfo1Bean.giftname
                    ImageLoader.loadUrlWithAuthorPlaceholder(
                        activity, DomainConfigManager.getInstance().toResourceUrl("https://img.giftshow.example/resource/mobile/image/highGift/mgift") + giftInfo1Bean.gid + ".png",
                        requireView().findViewById<ImageView>(R.id.gift_wall_info_gift_iv)
                    )
                    if (giftInfo1Bean.is_discount == null || giftInfo1Bean.is_discount != 1) {
                        // 正常显示礼物的价格
                        val priceStr = formatMoney(price)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "${priceStr}九币"
                    } else {
                        // 显示礼物折扣

                        requireView().findViewById<LinearLayout>(R.id.gift_wall_info_zhekou_ll)?.setVisibleOrGone(true)
                        requireView().findViewById<TextView>(R.id.gift_wall_normal_price_tv)?.setVisibleOrGone(true)
                        val zhekouStr = formatMoney(giftInfo1Bean.discount_price?.toLong() ?: 0)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_zhekou_tv).text = "${zhekouStr}九币"

                        val priceStr2 = formatMoney(price)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).paint.isAntiAlias = true
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).textSize = 9f
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "${priceStr2}九币"
                    }
                    // An empty or missing nickname shows the vacant-seat placeholder text instead.
                    if (TextUtils.isEmpty(giftInfo1Bean.nickname ?: "")) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = "虚位以待"
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = giftInfo1Bean.nickname
                    }
                    // The count hint needs both is_show_num 1 and light 1; for example, num 3
                    // reads as needing 3 more to name.
                    if ((giftInfo1Bean.is_show_num ?: 0) == 1 && light == 1) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(true)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).text = "我为Ta冠名还需要送${giftInfo1Bean.num}个"
                    } else {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(false)
                    }
                    // The holder avatar and small gift are loaded only when random_gid is positive
                    // in naming mode. Anchors have the action buttons and hints hidden; other
                    // users see the light button.
                    if ((giftInfo1Bean.random_gid ?: 0) > 0 && light == 1) {
                        // 有用户名
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.is_anchor == 1) {
                            // 主播不显示点亮按钮
                            requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setVisibleOrGone(false)
                            requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setVisibleOrGone(false)
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv).setVisibleOrGone(false)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_gift_prompt_tv).setVisibleOrGone(false)
                            requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrGone(false)
                        } else {
                            requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setVisibleOrGone(true)
                        }
                        ImageLoader.loadUrlWithResPlaceholder(
                            activity, giftInfo1Bean.headimage,
                            requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv),
                            R.drawable.icon_gift_wall_user_default_head
                        )
                        ImageLoader.loadUrlWithAuthorPlaceholder(
                            activity, DomainConfigManager.getInstance().toResourceUrl("https://img.giftshow.example/resource/mobile/image/highGift/mgift") + giftInfo1Bean.random_gid + ".png",
                            requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv)
                        )
                    } else {
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_light_tv).setVisibleOrGone(false)
                        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_info_gift_small_iv).setVisibleOrGone(false)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_gift_prompt_tv).setVisibleOrGone(false)
                        // The send buttons change visibility only for logged-in users; for guests
                        // they keep their layout defaults.
                        if (AppGlobals.currentUser != null) {
                            if (AppGlobals.currentUser?.is_anchor == 1) {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setVisibleOrGone(false)
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setVisibleOrGone(false)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrGone(false)
                            } else {
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_bottom_tv).setVisibleOrGone(true)
                                requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).setVisibleOrGone(true)
                                requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible((giftInfo1Bean.is_show_num ?: 0) == 1 && light == 1)
                            }
                        }
                        val btnLayout = requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).layoutParams as ConstraintLayout.LayoutParams
                        btnLayout.endToStart = R.id.naming_layout
                        // -1 is ConstraintLayout's unset value, which removes the end-to-end
                        // constraint so endToStart alone positions the button.
                        btnLayout.endToEnd = -1
                        btnLayout.setMarginEnd(resources.getDimensionPixelOffset(R.dimen.dp_30))
                        // Assigning the layout params back makes the button lay out again with the
                        // new constraints and margin.
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).layoutParams = btnLayout
                        requireView().findViewById<RoundTextView>(R.id.gift_wall_info_send_it_tv).text = "立即点亮"
                        requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv).setImageResource(R.drawable.icon_gift_wall_user_default_head)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_user_name_tv).text = "虚位以待"
                    }

                    // This runs after the holder branches, so for packType 3 or more it overrides
                    // the path text, avatar and count hint they set.
                    if (packType >= 3) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_guanming_count_tv).setVisibleOrInvisible(false)
                        requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_info_user_iv).setImageResource(R.drawable.icon_gift_wall_user_default_head)
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "礼物暂时无法获取"
                    } else if (packType == 2) {
                        requireView().findViewById<TextView>(R.id.gift_wall_info_path_tv).text = "背包中获得此礼物后可送出"
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns true once the host has switched back to wall fragment 3 or 4, and false when there
     * is no host or it is finishing. Like the light button, it assumes the host is
     * GiftWallRootActivity.
     */
    override fun prepareData(): Boolean {
        activity?.let { activity ->
            if (activity.isFinishing) {
                return false
            }
            if (pageLevel == 1) {
                // 第一层礼物墙
                (activity as GiftWallRootActivity).changeFragment(3, light)
            } else {
                (activity as GiftWallRootActivity).changeFragment(4, light)
            }
            return true
        }
        return false
    }

    /**
     * These accessors read and write the same fields that bindGiftInfo fills; values set before
     * the info response arrives are overwritten when it is bound.
     */
    fun setAnchorId(anchorId: Long?) {
        this.anchorId = anchorId
    }

    fun setGiftId(giftId: Int?) {
        this.giftId = giftId
    }

    fun setNum(num: Int) {
        this.num = num
    }

    /**
     * Setting 0 while packType is 3 or more makes sendGift refuse with the offline toast.
     */
    fun setShow(isShow: Int) {
        this.isShow = isShow
    }

    fun setLight(light :Int) {
        this.light = light
    }

    fun getNum(): Int {
        return num
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    fun setMoney(money: Long) {
        this.money = money
    }

    /**
     * A price of 0 or less makes the non-discount send path show the balance dialog.
     */
    fun setPrice(price: Long) {
        this.price = price
    }

    fun setGiftName(giftName: String) {
        this.giftName = giftName
    }

    fun getGiftName(): String {
        return giftName
    }

    /**
     * Values of 2 or more switch sendGift from balance checks to the backpack check.
     */
    fun setPackType(packType: Int) {
        this.packType = packType
    }

    fun setPackGift(isPackGift: Boolean) {
        this.isPackGift = isPackGift
    }

    fun setNaming(isNaming: Boolean) {
        this.isNaming = isNaming
    }

    fun getGiftId(): Int? {
        return giftId
    }

    fun getAnchorId(): Long? {
        return anchorId
    }

    fun getMoney(): Long {
        return money
    }

    fun getPrice(): Long {
        return price
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getPackType(): Int {
        return packType
    }

    fun isPackGift(): Boolean {
        return isPackGift
    }

    fun getRoomType(): Int {
        return roomType
    }

    fun setRoomType(roomType: Int) {
        this.roomType = roomType
    }

    fun setPageLevel(pageLevel: Int) {
        this.pageLevel = pageLevel
    }

    fun getPageLevel(): Int {
        return pageLevel
    }

    fun getDiscount(): Int {
        return discount
    }

    fun setDiscount(discount: Int) {
        this.discount = discount;
    }

    fun getDiscountPrice(): Long {
        return discountPrice;
    }

    /**
     * A negative value makes a discounted send go to the balance dialog.
     */
    fun setDiscountPrice(discountPrice : Long) {
        this.discountPrice = discountPrice;
    }

    fun isNaming(): Boolean {
        return isNaming;
    }

    fun getShow():Int{
        return isShow;
    }

    /**
     * A null context is ignored, and a dialog still showing blocks a new one; a dismissed dialog
     * is replaced by a fresh one.
     */
    fun showIdentityDialog(context: Context?, title: String?, content: String?) {
        context ?: return
        if (identityDialog?.isShowing == true) return
        identityDialog = AccountIdentityDialog.showDialog(context, title, content)
    }

    fun getLight():Int {
        return light;
    }

    /**
     * Returns true only for the two gift ids listed, and false for every other id.
     */
    fun isSpecialGift(gid: Int): Boolean {
        return when (gid) {
            2000731 -> true
            2000732 -> true
            else -> false
        }
    }

    fun setRandomGid(gid: Int) {
        this.randomGid = gid
    }

    fun getRandomGid(): Int {
        return randomGid
    }

    /**
     * Examples: 9999 gives "9999", 25000 passes 2.5 with "%.1f" to convertToTenThousand, and
     * 350000000 passes 3.5 to convertToAHundredMillion. Any exception from the helpers yields "0".
     */
    fun formatMoney(amountDB: Long): String {
        val W = 10_000L
        val Y = 100_000_000L
        val SINGLE_YI = 99999999L
        return try {
            // Amounts from 10,000 up to 99,999,999 take the ten-thousand branch; smaller values,
            // including negatives, and larger values go to the inner check.
            val numberString = if (W > amountDB || SINGLE_YI < amountDB) {
                if (amountDB > Y) {
                    Utils.convertToAHundredMillion(amountDB / (Y * 1.0), "%.1f")
                } else {
                    amountDB.toString()
                }
            } else {
                Utils.convertToTenThousand(amountDB / (W * 1.0), "%.1f")
            }
            numberString
        } catch (e: Exception) {
            "0"
        }
    }
}
