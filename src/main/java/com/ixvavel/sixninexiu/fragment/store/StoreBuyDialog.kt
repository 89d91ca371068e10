/*
 * Shows a bottom-sheet purchase dialog for one of three kinds of goods: a numbered account, a
 * stealth-card prop or a VIP tier, picked by whichever constructor or companion factory builds it.
 * initView fills in the user's balances and the goods card, and formatPriceSetAdapter preselects
 * the first price option in a horizontal list whose clicks replace selectedPrice. The buy methods
 * read that shared selectedPrice, call StoreHelper, and send results into onSucceed or onFiled,
 * which update the cached user, show messages, open follow-up dialogs and dismiss. showHelperPop
 * registers a callback with RoomApiHelper.CallCanceller keyed by this class, and onDismiss cancels
 * calls under the same key.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.adapter.dressup.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.im.NewsRemindManager
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.PopupWindowHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dpToPxFloat
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.visibleOrGone

import org.json.JSONObject

class StoreBuyDialog : BaseDialog {
    /**
     * Assigned in every constructor before any view setup, so it is initialized before initView,
     * the listeners or the failure callback read it.
     */
    internal lateinit var mContext: Context
    /**
     * Exactly one of beautyNumber, props and vipInfo is set by the constructor that ran; the other
     * two stay null, and setupGoods and the buy methods read only the one that matches type.
     */
    var beautyNumber: Account? = null
    var props: StoreProps? = null
    var vipInfo: VipPrivilege? = null
    /**
     * Shared by the price list click handler, the three buy methods and onSucceed; it stays null
     * if the goods has no price list, and the buy methods then stop with a toast.
     */
    var selectedPrice: BuyTimeList? = null
    /**
     * Read once in initView to show or hide the give-to-other button; changing it later has no
     * effect on the layout.
     */
    private var needGive = true
    /**
     * 1 靓号， 3 隐身卡， 4 VIP
     */
    @JvmField var type = 1
    /**
     * Invoked only from the failure path for error code 409, before the dialog is dismissed.
     */
    var buyFailed: (() -> Unit)? = null
    /**
     * Receives the price option that was selected when the success result arrived.
     */
    var buySucceed: ((BuyTimeList) -> Unit)? = null

    /**
     * Runs after a successful purchase. It reports the selected price first, then copies money and
     * tokencoin from the result into AppGlobals.currentUser, then redraws the balance. A null
     * result leaves the cached balance as it was, but the success toast and dismiss still happen.
     */
    private val onSucceed: (StoreBuyResult?) -> Unit = {
        selectedPrice?.let { priceInfo ->
            buySucceed?.invoke(priceInfo)
        }
        it?.let { uinfo ->
            AppGlobals.currentUser?.apply {
                money = uinfo.money
                tokencoin = uinfo.tokencoin
            }
        }
        setupBalance()
        ToastHelper.showToast("购买成功")
        dismiss()
    }

    /**
     * Handles a failed purchase or VIP check by error code: 4301 parses the raw response and opens
     * the top-up flow before dismissing; 4302 only shows a toast; 409 notifies buyFailed,
     * dismisses, then shows a toast; 9002 and 9003 open AccountIdentityDialog with the code as a
     * string and the message; any other code shows errMsg.
     */
    private val onFiled: (code: Int, msg: String?, response: String?) -> Unit =
        { errCode, errMsg, response ->
            if (4301 == errCode) {
                val strJsonObject = JSONObject(response)
                showBuyDialog(strJsonObject)
                dismiss()
            } else if (4302 == errCode) {
                ToastHelper.showToast("用户未登录")
            } else if (409 == errCode) {
                buyFailed?.invoke()
                dismiss()
                ToastHelper.showToast("该靓号已被占用")
            } else if ("9002" == errCode.toString() || "9003" == errCode.toString()) {
                AccountIdentityDialog.showDialog(mContext, errCode.toString(), errMsg)
            } else {
                ToastHelper.showToast(errMsg)
            }
        }

    /**
     * Each constructor fixes type (1, 3 or 4) together with its goods object, and setupGoods and
     * initEvents depend on that pairing.
     */
    constructor(context: Context, beautyNumber: Account, needGive: Boolean) : super(
        context
    ) {
        mContext = context
        this.beautyNumber = beautyNumber
        this.type = 1
        this.needGive = needGive
    }

    constructor(context: Context, props: StoreProps, needGive: Boolean) : super(context) {
        mContext = context
        this.props = props
        this.type = 3
        this.needGive = needGive
    }

    constructor(context: Context, vipInfo: VipPrivilege, needGive: Boolean) : super(context) {
        mContext = context
        this.vipInfo = vipInfo
        this.type = 4
        this.needGive = needGive
    }


    override fun getContentView(): Int {
        return R.layout.dialog_store_buy
    }
    override fun isBottomPop(): Boolean {
        return true
    }
    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Each listener is given this dialog, so the buy, help, give and dismiss actions can call back
     * into its public methods.
     */
    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tv_store_prop_help).setOnClickListener(StoreHelperClickListener(this))
        findViewById<View>(R.id.view_placeholder).setOnClickListener(StoreBuyDismissListener(this))
        findViewById<RoundTextView>(R.id.tv_store_goods_buy).setOnClickListener(StoreBuyActionClickListener(this))
        findViewById<RoundTextView>(R.id.tv_give_other).setOnClickListener(StoreBuyClickListener(this))
    }

    override fun initView() {
        super.initView()
        // Runs before setupGoods, so the balance row is filled even when the goods object turns
        // out to be null.
        findViewById<RoundTextView>(R.id.tv_give_other).visibleOrGone(needGive)
        setupBalance()
        setupGoods()
    }

    /**
     * Branches on type and reads only the matching goods object; if that object is null, nothing
     * in the goods card changes.
     */
    private fun setupGoods() {
        if (type == 1) {
            beautyNumber?.apply {
                findViewById<TextView>(R.id.tv_beauty_number).visibleOrGone(true)
                findViewById<TextView>(R.id.tv_beauty_number).text = accountid
                findViewById<TextView>(R.id.tv_store_goods_name).text = "靓号${accountid}"
                // Called before the bit switch, so the price list and first selection are set even
                // when bit matches none of the cases below.
                formatPriceSetAdapter(priceInfo)
                // bit values "3" through "7" each choose a cover drawable and a number text color;
                // any other value keeps the layout defaults.
                when (bit) {
                    "3" -> {
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_3)
                        findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda9e))
                    }

                    "4" -> {
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_4)
                        findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_232222))
                    }

                    "5" -> {
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_5)
                        findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    }

                    "6" -> {
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_6)
                        findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    }

                    "7" -> {
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_7)
                        findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    }

                }
            }
        } else if (type == 3) {
            props?.apply {
                findViewById<TextView>(R.id.tv_store_goods_name).text = "隐身卡"
                findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_prop_yinshen)
                findViewById<RoundTextView>(R.id.tv_store_prop_help).visibleOrGone(true)
                // The per-month pre-price is always taken from the first price entry, not from the
                // currently selected one.
                if (!priceInfo.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_props_preprice).text = "${priceInfo[0].money}九币/月"
                }
                // The reminder row is shown only when tips is non-empty and is hidden otherwise.
                if (!TextUtils.isEmpty(tips)) {
                    findViewById<RoundTextView>(R.id.tv_props_remind).text = tips
                    findViewById<RoundTextView>(R.id.tv_props_remind).visibleOrGone(true)
                } else {
                    findViewById<RoundTextView>(R.id.tv_props_remind).visibleOrGone(false)
                }
                formatPriceSetAdapter(priceInfo)
            }
        } else if (type == 4) {
            vipInfo?.apply {
                findViewById<TextView>(R.id.tv_store_goods_name).text = name
                // Only these four gid values change the cover; any other gid keeps the default
                // image.
                when (gid) {
                    "800001" ->
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_1)

                    "800002" ->
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_2)

                    "800003" ->
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_3)

                    "800004" ->
                        findViewById<ImageView>(R.id.iv_store_goods_cover).setImageResource(R.drawable.icon_store_vip_4)
                }
                if (!price_info.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_props_preprice).text = "${price_info[0].money}九币/月"
                }
                formatPriceSetAdapter(price_info)
            }
        }

    }

    /**
     * With a null or empty list it returns before touching selectedPrice, so the previous value,
     * normally null, stays. For example, with three options the first becomes selected and its
     * message fills the description; tapping the second replaces selectedPrice, redraws the list
     * and shows that option's message.
     */
    private fun formatPriceSetAdapter(priceList: List<BuyTimeList>?) {
        if (priceList.isNullOrEmpty()) return
        // Copies the list into a new ArrayList, and the adapter is given that copy.
        val dataList = ArrayList<BuyTimeList>()
        dataList.addAll(priceList)
        selectedPrice = dataList[0]
        selectedPrice?.message?.apply {
            findViewById<TextView>(R.id.tv_store_goods_price_desc).text = this
        }

        findViewById<RecyclerView>(R.id.rv_price).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val mAdapter = StorePriceAdapter(mContext, true, dataList).apply {
                // Uses the dialog's findViewById explicitly, because inside this apply block the
                // receiver is the adapter.
                clickListener = { index, buyPrice ->
                    selectedPrice = buyPrice
                    notifyDataSetChanged()
                    this@StoreBuyDialog.findViewById<TextView>(R.id.tv_store_goods_price_desc).text = buyPrice.message
                }
            }
            adapter = mAdapter
        }
    }


    /**
     * Formats money and tokencoin separately. Values from 10000 up to 100000000 are divided by
     * 10000, so 25000 gives formatWanDecimal(2.5). Values above 100000000 are divided by that
     * number, so 300000000 gives formatYi(3.0). Smaller values are shown as plain integers, so 500
     * gives "500". If both values are negative, both labels get empty amounts. If there is no
     * current user, nothing is written.
     */
    internal fun setupBalance() {
        val user = AppGlobals.currentUser
        var moneyPrice = ""
        var tokenPrice = ""
        user?.let {
            if (!(it.money < 0 && it.tokencoin < 0)) {
                if (10000 <= it.money && 10000 * 10000 >= it.money) {
                    moneyPrice = DialogUtils.formatWanDecimal(it.money / 10000.toDouble())
                } else {
                    if (it.money > 10000 * 10000) {
                        moneyPrice = DialogUtils.formatYi(it.money / (10000 * 10000).toDouble())
                    } else {
                        moneyPrice = it.money.toString() + ""
                    }
                }

                if (10000 <= it.tokencoin && 10000 * 10000 >= it.tokencoin) {
                    tokenPrice = DialogUtils.formatWanDecimal(it.tokencoin / 10000.toDouble())
                } else {
                    if (it.tokencoin > 10000 * 10000) {
                        tokenPrice = DialogUtils.formatYi(it.tokencoin / (10000 * 10000).toDouble())
                    } else {
                        tokenPrice = it.tokencoin.toString() + ""
                    }
                }
            }

            // The balance views are looked up as nullable, and each write is skipped when the view
            // is absent from the layout.
            findViewById<TextView?>(R.id.tv_blance_9bi).apply {
                if (this == null) return@apply
                text = "${moneyPrice}九币"
            }

            findViewById<TextView?>(R.id.tv_blance_9dian).apply {
                if (this == null) return@apply
                text = "${tokenPrice}九点"
            }
        }
    }

    /**
     * 购买靓号
     */
    fun buyBeautyNumber() {
        // The quick-click guard comes first, so a rapid second tap returns without any toast or
        // dismiss.
        if (CommonUtil.isQuickClick()) return
        val fBeautyNumber = beautyNumber
        if (fBeautyNumber == null) {
            ToastHelper.showToast("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        val fSelectedPrice = selectedPrice
        if (fSelectedPrice == null) {
            ToastHelper.showToast("请选择购买时长！")
            dismiss()
            return
        }
        if (fBeautyNumber != null && fSelectedPrice != null) {
            // The expiry reminder is removed before the request is sent, whatever the purchase
            // outcome turns out to be.
            NewsRemindManager.getInstance().removeRemind("accountid_expired")
            StoreHelper.buyAccount(fBeautyNumber, fSelectedPrice, onSuccess = onSucceed, onFailure = onFiled)
        }
    }

    /**
     * 购买隐身卡道具
     */
    fun buyPropsYinshen() {
        if (CommonUtil.isQuickClick()) return
        val fProps = props
        if (fProps == null) {
            ToastHelper.showToast("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        val fSelectedPrice = selectedPrice
        if (fSelectedPrice == null) {
            ToastHelper.showToast("请选择购买时长！")
            dismiss()
            return
        }
        if (fProps != null && fSelectedPrice != null) {
            // As with the account purchase, the stealth-card expiry reminder is cleared before the
            // request regardless of the result.
            NewsRemindManager.getInstance().removeRemind("stealthcard_expired")
            StoreHelper.buyStealthCard(fProps, fSelectedPrice, null, onSucceed, onFiled)
        }
    }

    /**
     * 购买Vip
     */
    fun buyVip() {
        if (CommonUtil.isQuickClick()) return
        val fVipInfo = vipInfo
        if (fVipInfo == null) {
            ToastHelper.showToast("未获取到商品信息，请重试！")
            dismiss()
            return
        }
        val fSelectedPrice = selectedPrice
        if (fSelectedPrice == null) {
            ToastHelper.showToast("请选择购买时长！")
            dismiss()
            return
        }
        if (fVipInfo != null && fSelectedPrice != null) {
            // The VIP purchase is two-step: checkVip runs first, and only its success callback
            // issues buyVip with the same product and price.
            StoreHelper.checkVip(fVipInfo, fSelectedPrice, null, {
                StoreHelper.buyVip(fVipInfo, fSelectedPrice, null, onSucceed, onFiled)
            }, { code, msg ->
                if (code == 4304) {
                    CommonRemindDialog
                        .create(mContext)
                        .setTitleText(msg)
                        .setText("确定", "取消")
                        .setOnClickCallback(VipBuyConfirmListener { StoreHelper.buyVip(fVipInfo, fSelectedPrice, null, onSucceed, onFiled) })
                } else {
                    ToastHelper.showToast(msg)
                }
            })
        }
    }

    /**
     * PS:： 4301用户金币不足！
     */
    fun showBuyDialog(json: JSONObject) {
        ToastHelper.showToast(context.getString(R.string.balance_not_enough));
        // If the response has no data object, only the toast is shown. A missing diffMoney key
        // reads as 0 because optLong supplies that default.
        val dataObj = json.optJSONObject("data")
        if (dataObj != null) {
            val diffMoney = dataObj.optLong("diffMoney");
            // The pay-dialog listener is given this dialog so it can react when the payment dialog
            // is closed.
            ZhiFuFastCDialog.startWithRid(mContext, 0, diffMoney, StoreBuyPayDismissListener(this))
        }
    }

    companion object {
        /**
         * 创建靓号购买的底部弹窗
         */
        fun createBeautyNumberDialog(context: Context, beautyNumber: Account, needGive: Boolean = true): StoreBuyDialog {
            return StoreBuyDialog(context, beautyNumber, needGive)
        }

        /**
         * 创建道具购买的底部弹窗
         */
        fun createPropsDialog(context: Context, props: StoreProps, needGive: Boolean = true): StoreBuyDialog {
            return StoreBuyDialog(context, props, needGive)
        }

        /**
         * 创建VIP购买的底部弹窗
         */
        fun createVipDialog(context: Context, vipInfo: VipPrivilege, needGive: Boolean = true): StoreBuyDialog {
            return StoreBuyDialog(context, vipInfo, needGive)
        }

    }

    /**
     * The popup is built only when CallCanceller invokes the registered callback with a
     * description, and that callback is keyed by this class so that onDismiss can cancel it.
     */
    fun showHelperPop() {
        RoomApiHelper.CallCanceller.getInstance().setCallback(StoreBuyDialog::class.java) { desc ->
            val v = LayoutInflater.from(context).inflate(R.layout.popwindow_store_prop_yinshen, null, false)
            PopupWindowHelper(v).also { popupHelper ->
                popupHelper.showAtLocation(
                    findViewById<RoundTextView>(R.id.tv_store_prop_help),
                    context.dpToPxFloat(11.5f),
                    -context.dpToPx(16),
                )
                v.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(DialogCloseClickListener(popupHelper))
                v.findViewById<TextView>(R.id.tv_content_1).text = desc
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Cancels calls registered under this class's key, including the pending help description
        // callback from showHelperPop.
        RoomApiHelper.CallCanceller.getInstance().cancelCalls(StoreBuyDialog::class.java)
    }

    /**
     * Slides cl_buy_container over 200 ms between its resting position and a downward offset equal
     * to its current height; isDismiss chooses the direction. The height is read at call time, so
     * before layout it is 0 and the container does not move.
     */
    fun startTransAnim(isDismiss: Boolean) {
        if (isDismiss) {
            ObjectAnimator.ofFloat(findViewById<RoundConstraintLayout>(R.id.cl_buy_container), "translationY", 0f, findViewById<RoundConstraintLayout>(R.id.cl_buy_container).height.toFloat())
                .apply {
                    duration = 200
                    repeatMode = ObjectAnimator.REVERSE
                    start()
                }
        } else {
            ObjectAnimator.ofFloat(findViewById<RoundConstraintLayout>(R.id.cl_buy_container), "translationY", findViewById<RoundConstraintLayout>(R.id.cl_buy_container).height.toFloat(), 0f)
                .apply {
                    duration = 200
                    start()
                }
        }
    }

}
