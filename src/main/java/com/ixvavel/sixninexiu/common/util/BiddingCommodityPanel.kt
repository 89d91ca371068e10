/*
 * Drives the in-room auction panel: init() binds an activity, room id and root view, inflates two
 * ViewStub layouts (goods info card and bid-result overlay) and requests the current auction
 * goods. Incoming auction messages go through handleBidMessage, whose type code picks one branch:
 * show a bid animation, show win or unsold dialogs, broadcast a refresh, or show, hide or re-time
 * the goods card. goodsId, incrementPrice and currentPrice are state shared between branches: type
 * 7 sets them and types 1, 6 and 9 read them. init() and setChatList() must run before messages
 * arrive, because activity and chatListView are lateinit.
 */
package com.ixvavel.sixninexiu.common.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BiddingCommodityBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.auction.AuctionFailedDialog
import com.ixvavel.sixninexiu.fragment.auction.AuctionSucceedDialog
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.dialog.BiddingShopBidDialog
import android.view.View

/**
 * One shared panel per process, reached through getInstance(), so its view fields point at
 * whichever root was passed to the latest init().
 */
class BiddingCommodityPanel {
    lateinit var activity: Activity
    lateinit var root: View
    var position = 0
    var rid: String? = null

    /**
     * Callback to the host. This class calls only setActive: true when a goods card appears, false
     * when it is hidden.
     */
    interface BidPanelListener {
        fun setVisible(visible: Boolean)
        fun setActive(active: Boolean)
    }

    var listener: BidPanelListener? = null

    // Views
    private var succeedDialog: AuctionSucceedDialog? = null
    private var failedDialog: AuctionFailedDialog? = null
    internal var shopInfoLayout: RelativeLayout? = null
    internal var shopImage: RoundedImageView? = null
    internal var shopNameView: TextView? = null
    private var countDownView: CountDownTextView? = null
    internal var shopPriceView: TextView? = null
    internal var buyButton: TextView? = null
    internal var buyStatusView: TextView? = null
    internal var bidDialog: BiddingShopBidDialog? = null
    /**
     * Id of the goods now on the card. Types 6 and 9 compare it with the message and hide the card
     * only on a match.
     */
    internal var goodsId: Long = 0
    /**
     * Kept as strings from the message. Type 1 treats an empty value as "0.0" before doing float
     * math.
     */
    internal var incrementPrice = ""
    internal var currentPrice = ""
    internal var depositCoin = ""

    // Bid result views
    var resultLayout: RelativeLayout? = null
    private var nicknameView: TextView? = null
    private var unitView: TextView? = null
    private var priceView: TextView? = null
    lateinit var chatListView: RecyclerView
    /**
     * Assigned only when the goods-info stub is found in inflateViews.
     */
    lateinit var layoutParams: RelativeLayout.LayoutParams

    companion object {
        private var INSTANCE: BiddingCommodityPanel? = null

        /**
         * Synchronized so two threads cannot each create a panel. clearInstance() is not
         * synchronized.
         */
        @Synchronized
        fun getInstance(): BiddingCommodityPanel {
            if (INSTANCE == null) INSTANCE = BiddingCommodityPanel()
            return INSTANCE!!
        }
    }

    /**
     * After this call the next getInstance() builds a fresh panel with no views bound. Existing
     * references keep the old one.
     */
    fun clearInstance() { INSTANCE = null }

    /**
     * Views are inflated before the request is sent. Otherwise a quick response could find null
     * view fields.
     */
    fun init(activity: Activity, rid: String, rootView: View) {
        this.activity = activity
        this.rid = rid
        root = rootView
        inflateViews()
        requestAuctionGoods()
    }

    fun setChatList(listView: RecyclerView) {
        chatListView = listView
    }

    /**
     * The response goes to BiddingShopCallback, which holds this panel.
     */
    fun requestAuctionGoods() {
        val params = NSRequestParams()
        params.put("rid", rid)
        val client = SixNineClient.getInstance()
        client.getAsync("https://api.showroom.example/shopMall/shopMall/getAuctionGoods", params, BiddingShopCallback(this))
    }

    /**
     * The formatter splits total seconds. For example, 3725 gives 1 hour, (3725/60)%60 = 2 minutes
     * and 3725%60 = 5 seconds. Each part passes through padTwoDigits before being joined with
     * colons.
     */
    internal fun startCountdown(downTime: Int) {
        countDownView?.startCutDown("倒计时: ", "", downTime.toLong(), "") { sec ->
            val s = sec.toInt()
            val hours = s / 3600
            val minutes = (s / 60) % 60
            val secs = s % 60
            "${countDownView?.padTwoDigits(hours)}:${countDownView?.padTwoDigits(minutes)}:${countDownView?.padTwoDigits(secs)}"
        }
    }

    /**
     * A stub that findViewById cannot find is skipped, and that group's view fields keep their
     * previous values. Both inflated layouts start gone until a message shows them.
     */
    fun inflateViews() {
        val stubShopInfo = root.findViewById<ViewStub>(R.id.view_bidding_shop_info)
        val stubBidResult = root.findViewById<ViewStub>(R.id.view_bidding_bid_result)

        if (stubShopInfo != null) {
            stubShopInfo.setLayoutResource(R.layout.layout_bidding_commodity_live_chat_show)
            shopInfoLayout = (stubShopInfo.inflate()) as RelativeLayout
            // The inflated layout's params are cast to RelativeLayout params. They get a 10dp left
            // margin and an 84dp height, converted to pixels for this activity.
            layoutParams = shopInfoLayout!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = CommonUtil.dpToPx(activity, 10f)
            layoutParams.height = CommonUtil.dpToPx(activity, 84f)
            shopInfoLayout?.layoutParams = layoutParams
            ViewUtils.setGone(shopInfoLayout)
            shopImage = shopInfoLayout?.findViewById(R.id.iv_shop_img_id)
            shopNameView = shopInfoLayout?.findViewById(R.id.tv_shop_name)
            countDownView = shopInfoLayout?.findViewById(R.id.tv_shop_time)
            shopPriceView = shopInfoLayout?.findViewById(R.id.tv_shop_price)
            buyButton = shopInfoLayout?.findViewById(R.id.btn_buy)
            buyStatusView = shopInfoLayout?.findViewById(R.id.tv_buy_status)
            buyButton?.setOnClickListener(BiddingClickListener(this))
        }

        if (stubBidResult != null) {
            stubBidResult.setLayoutResource(R.layout.layout_bid_result_anim)
            resultLayout = (stubBidResult.inflate()) as RelativeLayout
            ViewUtils.setGone(resultLayout)
            unitView = resultLayout?.findViewById(R.id.tv_unit)
            nicknameView = resultLayout?.findViewById(com.ixvavel.xjj.R.id.tv_nickname)
            priceView = resultLayout?.findViewById(com.ixvavel.xjj.R.id.tv_price)
        }
    }

    /**
     * Every branch runs inside one try, so a thrown exception only prints a stack trace and ends
     * the call. This covers an unparsable amount or chatListView not yet being set.
     */
    fun handleBidMessage(bean: BiddingCommodityBean) {
        try {
            when (bean.type) {
                1 -> {
                    // Bid result animation
                    ViewUtils.setVisible(resultLayout)
                    val price = SpannableStringBuilder("")
                    // Each digit of the whole-number amount becomes one character covered by an
                    // ImageSpan. The drawable is looked up by name from the digit. For "250",
                    // three characters are appended, with spans over [0,1), [1,2) and [2,3).
                    val amountValue = bean.amount.toInt()
                    val digits = amountValue.toString().toCharArray()
                    val digitCount = amountValue.toString().length
                    var j = 1
                    while (j <= digitCount) {
                        price.append(digits[j - 1])
                        val imageSpan = ImageSpan(activity, AppGlobals.appContext.resources.getIdentifier("icon_biding_price_num_" + digits[j - 1], "drawable", AppGlobals.appContext.packageName))
                        price.setSpan(imageSpan, price.length - 1, price.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        j++
                    }
                    unitView?.setText(price)
                    nicknameView?.setText("${bean.nickname} 出价 ")
                    priceView?.setText("¥${bean.amount}")
                    // The overlay fades from opaque to transparent over 3000 ms.
                    // AnimatorEndListener is attached after start() and receives the end event.
                    var anim = ObjectAnimator.ofFloat(resultLayout, "alpha", 1f, 0f)
                    anim.setDuration(3000)
                    anim.start()
                    anim.addListener(AnimatorEndListener(this))
                    var amount = bean.amount
                    if (TextUtils.isEmpty(amount)) amount = "0.0"
                    if (TextUtils.isEmpty(incrementPrice)) incrementPrice = "0.0"
                    // The stored price becomes the bid plus the increment. With amount "250" and
                    // increment "10" this gives "260.0", while the card text still shows the raw
                    // bid.
                    var result = (amount.toFloat() + incrementPrice.toFloat()).toString()
                    currentPrice = result
                    shopPriceView?.setText("¥ ${bean.amount}")
                    bidDialog?.refershPreice(bean.amount)
                }
                2 -> {
                }
                3 -> {
                    // 拍卖成功
                    if (bean.down_time < 0) return
                    // A new dialog is built only while the activity is not finishing.
                    if (!activity.isFinishing) succeedDialog = AuctionSucceedDialog(activity)
                    succeedDialog?.showDialog(bean.goods_name, bean.img1, bean.desc, bean.time, bean.order_id)
                }
                4 -> {
                    // 拍卖结束，流拍
                    if (!activity.isFinishing) failedDialog = AuctionFailedDialog(activity)
                    failedDialog?.showDialog(bean.goods_name, bean.img1, bean.desc)
                }
                5 -> {
                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().send("ACTION_BIDDING_COMMODITY_REFRESH", bundle)
                }
                6 -> {
                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().send("ACTION_BIDDING_COMMODITY_REFRESH", bundle)
                    // The refresh broadcast goes out for every goods id, but the card is hidden
                    // only when the message matches the goods shown.
                    if (goodsId != bean.goods_id) return
                    // The chat list is adjusted 600 ms later through LayoutHeightSetter, after the
                    // card is hidden.
                    chatListView.postDelayed(LayoutHeightSetter(this), 600)
                    ViewUtils.setGone(shopInfoLayout)
                    listener?.setActive(false)
                    // An open bid dialog is dismissed because its goods is no longer up.
                    bidDialog?.apply { if (isShowing) dismiss() }
                }
                7 -> {
                    if (bean.down_time < 0) return
                    // Type 7 shows a new goods card. It stores the goods id, increment, price and
                    // deposit used by later messages, and starts the countdown from down_time.
                    chatListView.postDelayed(LayoutHeightAdjuster(this), 600)
                    listener?.setActive(true)
                    ViewUtils.setVisible(shopInfoLayout)
                    goodsId = bean.goods_id
                    incrementPrice = bean.incrby_price
                    currentPrice = bean.amount
                    depositCoin = bean.deposit_coin
                    ImageLoader.loadRoundedUrlWithDefault(activity, bean.img1, shopImage, 0, CommonUtil.dpToPx(activity, 6f))
                    shopNameView?.setText(bean.goods_name)
                    startCountdown(bean.down_time)
                    shopPriceView?.setText("¥ ${bean.amount}")
                }
                8 -> {
                    // Type 8 only restarts the countdown. Negative times are ignored.
                    if (bean.down_time < 0) return
                    startCountdown(bean.down_time)
                }
                9 -> {
                    // Unlike type 6, the delayed reset is posted before the goods-id check, so it
                    // runs 400 ms later even when the message is for other goods.
                    chatListView.postDelayed(LayoutHeightResetter(this), 400)
                    val bundle = Bundle()
                    bundle.putInt("sell_type ", bean.sell_type)
                    BroadcastHelper.getInstance().send("ACTION_BIDDING_COMMODITY_REFRESH", bundle)

                    if (goodsId != bean.goods_id) return
                    ViewUtils.setGone(shopInfoLayout)
                    listener?.setActive(false)
                    bidDialog?.apply { if (isShowing) dismiss() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
