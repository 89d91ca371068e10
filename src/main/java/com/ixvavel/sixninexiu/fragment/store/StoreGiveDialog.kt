/*
 * Shows a bottom-sheet dialog for gifting one store item (a special account number, a dress-up
 * item, a stealth card or a VIP tier) to another user, with the user's balance and the chosen
 * price period. Each constructor stores one item kind and sets type to 1–4, and initView uses type
 * to build the description line. The give button goes to StoreGiveActionClickListener, and each
 * give method reads the recipient id from the input field, calls the matching StoreHelper purchase
 * and handles the error codes. The needBack flag decides whether dismissing the dialog fires
 * onBackClick, and showBuyDialog opens a top-up payment for the missing amount.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import org.json.JSONObject

/**
 * 赠送界面弹框
 */
class StoreGiveDialog : BaseDialog {

    /**
     * Only the item field that matches the chosen constructor is set, and the others stay null.
     */
    private var beautyNumber: Account? = null
    private var props: StoreProps? = null
    private var dressUpTab: DressUpTab? = null
    private var dressupGoods: DressUpGoods? = null
    private var vipInfo: VipPrivilege? = null
    /**
     * Non-null and assigned by every constructor. Its money is the displayed cost and its type is
     * shown as the number of months.
     */
    private var price: BuyTimeList

    /**
     * Each constructor pairs one item kind with a type value: VIP is 4, props is 3, dress-up is 2
     * and account number is 1.
     */
    constructor(mContext: Context, vipInfo: VipPrivilege, price: BuyTimeList) : super(mContext) {
        this.mContext = mContext
        this.type = 4
        this.vipInfo = vipInfo
        this.price = price
    }

    constructor(mContext: Context, props: StoreProps, price: BuyTimeList) : super(mContext) {
        this.mContext = mContext
        this.type = 3
        this.props = props
        this.price = price
    }

    constructor(mContext: Context, dressUpTab: DressUpTab, dressupGoods: DressUpGoods, price: BuyTimeList) : super(mContext) {
        this.mContext = mContext
        this.type = 2
        this.price = price
        this.dressUpTab = dressUpTab
        this.dressupGoods = dressupGoods
    }

    constructor(mContext: Context, beautyNumber: Account, price: BuyTimeList) : super(mContext) {
        this.mContext = mContext
        this.type = 1
        this.beautyNumber = beautyNumber
        this.price = price
    }

    /**
     * Declared after the constructors but assigned inside each of them. The give methods use it
     * for resources, and showBuyDialog uses it to start the payment dialog.
     */
    internal var mContext: Context
    /**
     * Stays 0 only if no item constructor ran, and then initView shows an empty description.
     */
    @JvmField var type = 0

    /**
     * Run from onDismiss only while needBack is still true.
     */
    var onBackClick: (() -> Unit)? = null

    /**
     * The give methods set it to false before dismissing after a gift, a missing item or a top-up
     * redirect, so onBackClick fires only for other dismissals such as the close icon.
     */
    @JvmField var needBack = true

    override fun getContentView(): Int {
        return R.layout.dialog_store_give
    }

    override fun isBottom(): Boolean {
        return true
    }


    /**
     * Formats both balances into 万 or 亿 units. For example, money 25000 passes 2.5 to
     * formatWanDecimal, 300000000 passes 3.0 to formatYi, and 500 is appended as is.
     */
    private fun setupBalance() {
        val user = AppGlobals.currentUser
        // With no current user the balance views keep their layout text.
        user ?: return
        val sb9bi = StringBuilder()
        val sb9dian = StringBuilder()
        // When both values are negative, the builders stay empty and only the unit suffixes are
        // shown. If just one is negative, it falls to the raw-append branch, so money -1 shows as
        // "-1九币".
        if (user.money < 0 && user.tokencoin < 0) {
            // 不显示
        } else {
            if (10000 <= user.money && 100000000 >= user.money) {
                sb9bi.append(AppUtils.formatWanDecimal(user.money / 10000.0))
            } else if (user.money > 100000000) {
                val expenseTotal = (user.money / 100000000.0)
                val desc = AppUtils.formatYi(expenseTotal)
                sb9bi.append(desc)
            } else {
                sb9bi.append(user.money)
            }
            if (10000 <= user.tokencoin && 100000000 >= user.tokencoin) {
                sb9dian.append(AppUtils.formatWanDecimal(user.tokencoin / 10000.0))
            } else if (user.tokencoin > 100000000) {
                val expenseTotal = user.tokencoin / 100000000.0
                val desc = AppUtils.formatYi(expenseTotal)
                sb9dian.append(desc)
            } else {
                sb9dian.append(user.tokencoin)
            }
        }
        findViewById<TextView>(R.id.tv_blance_9bi)?.let {
            it.text = "${sb9bi}九币"
        }
        findViewById<TextView>(R.id.tv_blance_9dian)?.let {
            it.text = "${sb9dian}九点"
        }
    }

    companion object {
        /**
         * Each factory just forwards to the constructor overload that matches its item type.
         */
        fun createForVip(context: Context, vipInfo: VipPrivilege, price: BuyTimeList): StoreGiveDialog {
            return StoreGiveDialog(context, vipInfo, price)
        }

        fun createForAccount(context: Context, goodsNumber: Account, price: BuyTimeList): StoreGiveDialog {
            return StoreGiveDialog(context, goodsNumber, price)
        }

        fun createForProps(context: Context, props: StoreProps, price: BuyTimeList): StoreGiveDialog {
            return StoreGiveDialog(context, props, price)
        }

        fun createForDressUp(context: Context, dressUpTab: DressUpTab, dressupGoods: DressUpGoods, price: BuyTimeList): StoreGiveDialog {
            return StoreGiveDialog(context, dressUpTab, dressupGoods, price)
        }
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
        // The click handler gets this dialog, so it can reach the give methods.
        findViewById<RoundTextView>(R.id.tv_give).setOnClickListener(StoreGiveActionClickListener(this))

        findViewById<ImageView>(R.id.iv_give_close).setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        setupBalance()
        findViewById<TextView>(R.id.tv_store_give_price).text = "${price.money}九币"
        // price.type fills in the month count. For example, price.type 3 with a stealth card named
        // X gives "赠送给Ta 隐身卡：X*3个月".
        findViewById<TextView>(R.id.tv_store_give_desc).text = when (type) {
            1 -> {
                "赠送给Ta 靓号：${beautyNumber?.accountid}*${price.type}个月"
            }
            2 -> {
                "赠送给Ta ${dressUpTab?.name}：${dressupGoods?.name}*${price.type}个月"
            }
            3 -> {
                "赠送给Ta 隐身卡：${props?.name}*${price.type}个月"
            }
            4 -> {
                "赠送给Ta ${vipInfo?.name}*${price.type}个月"
            }
            else -> {
                ""
            }
        }


        // Registers a keyboard-state listener on the window's decor view. Both callbacks are
        // currently empty.
        SoftKeyBoardUtil.SoftKeyboardStateHelperNew(window?.decorView, object : SoftKeyBoardUtil.OnSoftKeyboardStateChangedListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                //软键盘打开
            }

            override fun onSoftKeyboardClosed() {
                //软键盘关闭
            }
        })
    }

    fun giveVip() {
        // Returns without doing anything when isQuickClick reports a repeated tap.
        if (CommonUtil.isQuickClick()) return
        val userId = findViewById<EditText>(R.id.et_store_give).text.toString()
        // An empty recipient id shows the input prompt and keeps the dialog open.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        // A missing item closes the dialog without firing onBackClick.
        if (vipInfo == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }

        // vipInfo was checked for null just above. The first lambda handles success and the second
        // gets code, message and the raw result string.
        StoreHelper.buyVip(vipInfo!!, price, userId, {
            ToastUtils.showToast("赠送成功")
            needBack = false
            dismiss()
        }, { code, message, result ->
            when (code) {
                // The raw result is parsed as JSON so showBuyDialog can read data.diffMoney. The
                // dialog then closes without onBackClick.
                4301 -> {
                    showBuyDialog(JSONObject(result))
                    needBack = false
                    dismiss()
                }
                4302 -> {
                    // Only logs, and the dialog stays open.
                    AppUtils.logMessage("用户未登录")
                }
                else -> {
                    // 9002、9003 需要实名认证
                    if ("9002" == code.toString() || "9003" == code.toString()) {
                        AccountIdentityDialog.showDialog(mContext, "${code}", message)
                    } else {
                        ToastUtils.showToast(message)
                    }
                }
            }
        })
    }

    fun giveProps() {
        if (CommonUtil.isQuickClick()) return
        val userId = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        if (props == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        // Same flow as giveVip, but it calls buyStealthCard and also handles 409.
        StoreHelper.buyStealthCard(props!!, price, userId, {
            ToastUtils.showToast("赠送成功")
            needBack = false
            dismiss()
        }, { code, message, result ->
            when (code) {
                4301 -> {
                    showBuyDialog(JSONObject(result))
                    needBack = false
                    dismiss()
                }
                4302 -> {
                    AppUtils.logMessage("用户未登录")
                }
                409 -> {
                    // Only logs, so the user gets no toast for this code.
                    AppUtils.logMessage("该靓号已被占用")
                }
                else -> {
                    // 9002、9003 需要实名认证
                    if ("9002" == code.toString() || "9003" == code.toString()) {
                        AccountIdentityDialog.showDialog(mContext, "${code}", message)
                    } else {
                        ToastUtils.showToast(message)
                    }
                }
            }
        })
    }

    /**
     * Unlike the other give methods, this one has no quick-click check. Its success and 4301 paths
     * leave needBack unchanged, so onBackClick still fires on those dismissals.
     */
    fun giveDressUp() {
        val userId = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        // Reaches the purchase call whenever this condition is false. That includes the case where
        // both dressUpTab and dressupGoods are null, which then meets the !! on the next call.
        if (dressUpTab != null && dressupGoods == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        // Passes only the tab's id along with the goods, the price and the recipient id.
        StoreHelper.buyDressUpItem(dressUpTab!!.id, dressupGoods!!, price, userId, {
            ToastUtils.showToast("赠送成功")
            dismiss()
        }, { code, message, result ->
            when (code) {
                4301 -> {
                    showBuyDialog(JSONObject(result))
                    dismiss()
                }
                4302 -> {
                    AppUtils.logMessage("用户未登录")
                }
                else -> {
                    // 9002、9003 需要实名认证
                    if ("9002" == code.toString() || "9003" == code.toString()) {
                        AccountIdentityDialog.showDialog(mContext, "${code}", message)
                    } else {
                        ToastUtils.showToast(message)
                    }
                }
            }
        })
    }

    /**
     * Same flow as giveProps, with buyAccount for the account number held in beautyNumber.
     */
    fun giveBeautyNumber() {
        if (CommonUtil.isQuickClick()) return
        val userId = findViewById<EditText>(R.id.et_store_give).text.toString()
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(mContext.resources.getString(R.string.super_account_input_number))
            return
        }
        if (beautyNumber == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            dismiss()
            return
        }
        StoreHelper.buyAccount(beautyNumber!!, price, userId, {
            ToastUtils.showToast("赠送成功")
            needBack = false
            dismiss()
        }, { code, message, result ->
            when (code) {
                4301 -> {
                    showBuyDialog(JSONObject(result))
                    needBack = false
                    dismiss()
                }
                4302 -> {
                    AppUtils.logMessage("用户未登录")
                }
                409 -> {
                    AppUtils.logMessage("该靓号已被占用")
                }
                else -> {
                    // 9002、9003 需要实名认证
                    if ("9002" == code.toString() || "9003" == code.toString()) {
                        AccountIdentityDialog.showDialog(mContext, "${code}", message)
                    } else {
                        ToastUtils.showToast(message)
                    }
                }
            }
        })
    }

    /**
     * super.onDismiss runs first, then the back callback runs if needBack is still set.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (needBack) {
            onBackClick?.invoke()
        }
    }

    /**
     * Always shows the balance-too-low toast. The payment dialog opens only when the result has a
     * data object.
     */
    private fun showBuyDialog(result: JSONObject) {
        // Uses the dialog's own context for the string, while the payment dialog below is started
        // with mContext.
        val context = context
        ToastUtils.showToast(context.getString(R.string.yue_not_enough))
        val data = result.optJSONObject("data")
        if (data != null) {
            // optLong returns 0 when diffMoney is absent, and that 0 is still passed to the
            // payment dialog.
            val diffMoney = data.optLong("diffMoney")
            // StoreGivePayDismissListener gets this dialog, so it can respond when the payment
            // dialog closes.
            ZhiFuFastCDialog.startWithRid(mContext, 0, diffMoney, StoreGivePayDismissListener(this))
        }
    }
}
