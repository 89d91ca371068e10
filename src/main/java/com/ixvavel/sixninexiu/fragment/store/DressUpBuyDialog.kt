/*
 * Shows one dress-up item in a bottom dialog with its header image, name, description and tips.
 * Depending on the item's state it shows either a status label or a purchase panel with price
 * options and the user's two balances. The price list stores the chosen option in selectedPrice,
 * which both the buy and give clicks read. A successful purchase updates the cached user balances,
 * fires buyResult and clears needBack so that onDismiss skips needBackCallBack. Giving launches
 * StoreGiveActivity, slides the top panel out, and then slides it back or dismisses based on the
 * activity's boolean result.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.store.StoreGiveActivity
import com.ixvavel.sixninexiu.adapter.dressup.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.push.BadgeRouter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dp2px
import com.ixvavel.sixninexiu.view.visibleGoneSafe

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.pop_dressup.*

import org.json.JSONObject

/**
 * needGive is a plain constructor parameter copied into the mutable field in init; it decides
 * whether the give button appears in states 4 and 5.
 */
class DressUpBuyDialog(
    private val mContext: Context, private val dressUpTab: DressUpTab, private val dressUpGoods: DressUpGoods,
    needGive:Boolean
) : BaseDialog(mContext), View.OnClickListener {

    companion object {
        /**
         * Thresholds for setupBalance: amounts from TENTHOUSAND to A_HUNDRED_MILLION inclusive are
         * divided by ten thousand, and larger amounts are divided by a hundred million.
         */
        const val A_HUNDRED_MILLION = 100000000L
        const val TENTHOUSAND = 10000L

        /**
         * Factory that only constructs the dialog, with needGive defaulting to true.
         */
        fun create(
            context: Context,
            dressUpTab: DressUpTab,
            dressUpGoods: DressUpGoods,
            needGive:Boolean = true,
        ): DressUpBuyDialog {
            return DressUpBuyDialog(context, dressUpTab, dressUpGoods,needGive)
        }
    }

    /**
     * Invoked from onDismiss only while needBack is still true, that is on every dismissal except
     * the one after a successful purchase.
     */
    private var needBackCallBack:(()->Unit)? = null
    /**
     * Fired after a successful purchase, and also on the insufficient-balance failure before the
     * top-up dialog opens.
     */
    private var buyResult:(()->Unit)? = null


    /**
     * Set to false only in the purchase success path before dismiss(), so that dismissal does not
     * fire needBackCallBack.
     */
    private var needBack = true

    private var needGive = true

    init {
        this.needGive = needGive
    }

    override fun getContentView(): Int {
        return R.layout.pop_dressup
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initView() {
        super.initView()

        // A non-empty background is loaded through Glide with 8dp rounded corners into
        // DressUpHeadTarget; otherwise a fixed drawable fills the header.
        if (!TextUtils.isEmpty(dressUpGoods.background)) {
            val opts = RequestOptions().transform(RoundedCornersTransformation(dp2px(context, 8),0))

            Glide.with(context).load(dressUpGoods.background).apply(opts)
                .into(DressUpHeadTarget(this))
        }
        else {
            cl_dressup_head_container.background = ContextCompat.getDrawable(context,R.drawable.shape_e9eaeb_corner8)
        }
        dressdialpg_tv_name.text = dressUpGoods.name
        dressdialpg_tv_desc.text = dressUpGoods.desc
        // The tips view is only ever made visible here, never hidden, so its layout default
        // applies when tips are null or empty.
        if (!dressUpGoods.tips.isNullOrEmpty()){
            tv_dressup_remind.visibleGoneSafe(true)
            tv_dressup_remind.text = dressUpGoods.tips
        }
        setupState(dressUpGoods.state)

        cl_dressup_head_container.showDressUp(dressUpTab, dressUpGoods, video_dress_up_anim)

    }

    /**
     * States 1, 2 and any unlisted value show a disabled, non-clickable label. State 3 shows an
     * enabled label whose click opens the item's link in onClick. States 4 and 5 hide the label
     * and description, show the buy container, and load prices and balances. They differ only in
     * the buy button text: buy for 4, renew for 5.
     */
    private fun setupState(state: Int) {

        when (state) {
            1 -> {
                dressdialpg_tv_state?.visibleGoneSafe(true)
                dressdialpg_tv_desc?.visibleGoneSafe(true)
                dressdialpg_tv_state?.text = "已获得"
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            dressdialpg_tv_state?.isClickable = false
                dressdialpg_tv_state?.isEnabled = false
            }
            2 -> {
                dressdialpg_tv_state?.visibleGoneSafe(true)
                dressdialpg_tv_desc?.visibleGoneSafe(true)
                dressdialpg_tv_state?.text = "无法获得"
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            dressdialpg_tv_state?.isClickable = false
                dressdialpg_tv_state?.isEnabled = false
            }
            3 -> {
                dressdialpg_tv_state.visibleGoneSafe(true)
                dressdialpg_tv_state?.text = "去获得"
                dressdialpg_tv_desc?.visibleGoneSafe(true)
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.button_shape_grey_two)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.white))

            }
            4 -> {
                dressdialpg_tv_state.visibleGoneSafe(false)
                dressdialpg_tv_desc.visibleGoneSafe(false)
                dressdialpg_tv_desc?.visibleGoneSafe(false)
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.button_shape_grey_two)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                dressdialpg_tv_buy?.text = "购买"
                // The give button is shown only when needGive is true; both purchase states apply
                // the same rule.
                tv_dresssup_give?.visibleGoneSafe(needGive)
                ViewUtils.setVisible(cl_buy_container)
                setUpPrice()
                setupBalance()
            }
            5 -> {

                dressdialpg_tv_state.visibleGoneSafe(false)
                dressdialpg_tv_desc.visibleGoneSafe(false)
                dressdialpg_tv_desc?.visibleGoneSafe(false)
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.button_shape_grey_two)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                dressdialpg_tv_buy?.text = "续费"
                tv_dresssup_give?.visibleGoneSafe(needGive)
                ViewUtils.setVisible(cl_buy_container)
                setUpPrice()
                setupBalance()

            }
            else -> {
                dressdialpg_tv_state?.visibleGoneSafe(true)
                dressdialpg_tv_desc?.visibleGoneSafe(true)
                dressdialpg_tv_state?.text = "未获得"
                dressdialpg_tv_state?.setBackgroundResource(R.drawable.shape_graydark_corner23)
                dressdialpg_tv_state?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            dressdialpg_tv_state?.isClickable = false
                dressdialpg_tv_state?.isEnabled = false

            }
        }

    }

    /**
     * Returns without touching the labels when there is no current user. Example: money 25000
     * becomes formatWanDecimal(2.5), 150000000 becomes formatYi(1.5), and 9999 is shown as "9999".
     */
    private fun setupBalance() {
        var bandCoinStr = ""
        var bandCoinStr2 = ""
        val currentUser = AppGlobals.currentUser

        if (currentUser == null) return
        if (currentUser.money < 0 && currentUser.tokencoin < 0) {
            // both balances negative: show empty amounts
        }
        else {
            // between 10,000 and 100 million in units of ten thousand, above in units of a hundred million
            if (TENTHOUSAND <= currentUser.money && A_HUNDRED_MILLION >= currentUser.money) {
                bandCoinStr = AppUtils.formatWanDecimal(currentUser.money.toDouble() / TENTHOUSAND)
            }
            else if (currentUser.money > A_HUNDRED_MILLION) {
                bandCoinStr = AppUtils.formatYi(currentUser.money.toDouble() / A_HUNDRED_MILLION)
            }
            else {
                // Below ten thousand the raw number is shown. This includes a negative balance,
                // provided the other balance is not also negative.
                bandCoinStr += "" + currentUser.money.toString()
            }
            if (TENTHOUSAND <= currentUser.tokencoin && A_HUNDRED_MILLION >= currentUser.tokencoin) {
                bandCoinStr2 = AppUtils.formatWanDecimal(currentUser.tokencoin.toDouble() / TENTHOUSAND)
            }
            else if (currentUser.tokencoin > A_HUNDRED_MILLION) {
                bandCoinStr2 = AppUtils.formatYi(currentUser.tokencoin.toDouble() / A_HUNDRED_MILLION)
            }
            else {
                bandCoinStr2 += "" + currentUser.tokencoin.toString()
            }

        }
        // The unit is appended to whatever was built, so when both balances are negative only the
        // unit text appears.
        tv_blance_9bi?.text = "${bandCoinStr}九币"
        tv_blance_9dian?.text = "${bandCoinStr2}九点"
    }

    /**
     * Set to the first option by setUpPrice and replaced on each adapter click. It stays null when
     * priceInfo is null or empty; in that case buying shows a toast and giving does nothing.
     */
    private var selectedPrice: BuyTimeList? = null

    fun setDiscount(price: BuyTimeList) {

        // An empty message clears the previous discount text.
        if (!TextUtils.isEmpty(price.message)){
            tv_price_discount_desc?.text = price.message
        }
        else {
            tv_price_discount_desc?.text = ""
        }

    }

    /**
     * Returning early on null or empty priceInfo also protects the get(0) calls below. The options
     * are copied into a new list for the adapter, and the first option is preselected with its
     * discount text shown.
     */
    private fun setUpPrice() {
        if (dressUpGoods.priceInfo.isNullOrEmpty()) return
        rv_price?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val priceList = arrayListOf<BuyTimeList>()
        priceList.addAll(dressUpGoods.priceInfo)
        setDiscount(dressUpGoods.priceInfo.get(0))
        val storePriceAdapter = StorePriceAdapter(mContext, false, priceList)
        rv_price?.adapter = storePriceAdapter
        // Each click replaces selectedPrice and the discount text and redraws every row; position
        // is not used.
        storePriceAdapter.clickListener = { position, data ->
            selectedPrice = data
            storePriceAdapter.notifyDataSetChanged()
            setDiscount(data)
        }
        this.selectedPrice = dressUpGoods.priceInfo.get(0)
    }

    override fun initEvents() {
        super.initEvents()
        view_placeholder?.setOnClickListener(this)
        tv_dresssup_give?.setOnClickListener(this)
        dressdialpg_tv_buy?.setOnClickListener(this)
        dressdialpg_tv_state?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Repeated quick clicks are dropped before any branch runs.
        if (CommonUtil.isQuickClick()) {
            return
        }
        when (v.id) {
            R.id.view_placeholder -> {
                dismiss()
            }
            // Needs a selected price. startTransAnim(true) slides the top panel down right after
            // the activity is launched. A true result slides the panel back, and a false result
            // dismisses the dialog.
            R.id.tv_dresssup_give -> {
                val tempPrice = this.selectedPrice
                if (tempPrice != null){
                    StoreGiveActivity.start(mContext, dressUpTab, dressUpGoods, tempPrice){

                        if (it){
                            startTransAnim(false)
                        }
                        else {
                            dismiss()
                        }

                    }
                    startTransAnim(true)
                }


            }
            R.id.dressdialpg_tv_buy -> {
                buyDressUp()
            }

            R.id.dressdialpg_tv_state->{
                // A fixed badge id is routed through BadgeRouter and closes the dialog, and this
                // check takes precedence over the state check.
                if(TextUtils.equals(dressUpGoods.badge_id, "2022043001")){
                    BadgeRouter.doRoute(context)
                    dismiss()
                    return
                }
                // Only state 3 opens the item's link; the labels for the other states are disabled
                // in setupState.
                if (dressUpGoods.state == 3){
                    AdvertiseActivity.start(mContext, false, dressUpGoods.link)
                }
            }
        }
    }

    /**
     * needBackCallBack fires on every dismissal while needBack is true. This includes the
     * placeholder tap, a false give result and the insufficient-balance path.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (needBack) {
            needBackCallBack?.invoke()
        }
    }

    /**
     * selectedPrice is copied to a local so that the null check holds for the request. The request
     * is sent with no receiver uid, and the selected option is passed as price.
     */
    private fun buyDressUp() {
        val tempPrice = this.selectedPrice
        if (tempPrice == null){
            ToastUtils.showToast("请先选择购买价格！")
            return
        }
        tempPrice?.apply {
            StoreHelper.buyDressUpItem(
                dressUpTab.id,
                dressUpGoods,
                price = this,
                receiverUid = null,
                onSuccess = {
                    ToastUtils.showToast("购买成功")
                    buyResult?.invoke()
                    needBack = false
                    val currentUser = AppGlobals.currentUser
                    if (currentUser != null && it != null){
                        // The returned balances overwrite AppGlobals.currentUser, and setupBalance
                        // refreshes the labels just before dismiss. If the returned data is null,
                        // the cached values are left unchanged.
                        currentUser.money = it.money
                        currentUser.tokencoin = it.tokencoin
                    }
                    setupBalance()
                    dismiss()
                }, onFailure = { errorCode, msg, extras ->
                    if ((4301) == errorCode){
                        buyResult?.invoke()
                        showBuyDialog(mContext,JSONObject(extras))
                        dismiss()
                    }
                    else if ((4302) == errorCode){
                        AppUtils.logMessage("用户未登录")
                    }
                    else if ("9002" == errorCode.toString() || "9003" == errorCode.toString()) {
                        AccountIdentityDialog.showDialog(mContext, errorCode.toString(), msg)
                    }
                    else {
                        ToastUtils.showToast(msg)
                    }
                })
        }

    }

    /**
     * Always toasts the insufficient-balance string. It then reads data.diffMoney, which optLong
     * turns into 0 when absent, and opens ZhiFuFastCDialog for that amount with rid 0. Nothing
     * opens when the data object is missing, and an exception thrown while opening it is caught
     * and ignored.
     */
    private fun showBuyDialog(mContext: Context, jsonObject: JSONObject) {
        ToastUtils.showToast(mContext.getString(R.string.balance_not_enough))
        val diffDisplayTips = jsonObject.optJSONObject("data")
        if (diffDisplayTips != null) {
            val diffNum = diffDisplayTips.optLong("diffMoney")
            try {
                ZhiFuFastCDialog.startWithRid(mContext, 0, diffNum, DressUpDismissListener(this))
            }
            catch (e: Exception) {
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null disables the callback on dismissal.
     */
    fun setNeedBackCallBack(callBack:(() -> Unit)?){
        this.needBackCallBack = callBack
    }


    /**
     * Replaces any earlier purchase callback; passing null disables it.
     */
    fun setBuyResult(callBack:(() -> Unit)?)
    {
        this.buyResult = callBack
    }
    fun getNeedBackCallBack():(() -> Unit)?{
        return this.needBackCallBack
    }

    fun getBuyResult():(() -> Unit)?{
        return this.buyResult
    }


    /**
     * Moves dressdialpg_ll_top by its own current height over 200 ms. true slides it from 0 down
     * to its height, and false slides it from its height back to 0. The height is read when the
     * call is made, so a panel that has not been laid out yet moves by 0.
     */
    fun startTransAnim(isDismiss: Boolean) {
        if (isDismiss) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(dressdialpg_ll_top, "translationY", 0f, dressdialpg_ll_top.height.toFloat())
            animator.duration = 200
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
        }
        else {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(dressdialpg_ll_top, "translationY", dressdialpg_ll_top.height.toFloat(), 0f)
            animator.duration = 200
            animator.start()
        }
    }
}
