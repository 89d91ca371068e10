/*
 * Shows a bottom-sheet screen for gifting one store item (a numbered account, a store prop, a VIP
 * tier or a dress-up item) to another user, whose ID is typed into a text field. The static start
 * overloads put the item, its price option and a numeric type code into the Intent and save the
 * caller's callback. initViews reads those extras back by type code and fills the labels and the
 * balance. The give button sends the purchase through StoreHelper for that type. The needBack flag
 * records how the screen was left, and onDestroy hands it to the saved callback.
 */
package com.ixvavel.sixninexiu.activity.store

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.StoreBuyResult
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.dialog_store_give.*

import org.json.JSONObject

/**
 * One screen serves all four item kinds, and the integer type chooses which of the nullable item
 * fields is filled: 1 uses beautyNumber, 2 uses dressupGoods plus dressUpTab, 3 uses props, and 4
 * uses vipInfo.
 */
class StoreGiveActivity : BaseActivity() {


    private var type: Int = 0
    private var beautyNumber: Account? = null
    private var props: StoreProps? = null
    private var vipInfo: VipPrivilege? = null
    private var dressUpTab: DressUpTab? = null
    private var dressupGoods: DressUpGoods? = null
    /**
     * The chosen price option, read for every type. The give methods stop and close the screen
     * when it is null.
     */
    private var price: BuyTimeList? = null

    override fun setContentView() {
        setContentView(R.layout.dialog_store_give)
    }

    /**
     * Type is read before anything else, because both when blocks and the later click handler
     * branch on it. A missing or unknown type stays 0, matches no branch, and leaves the
     * description and price labels empty.
     */
    override fun initViews() {
        StatusBarHelper.fitStatusBar(this)
        overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out)
        type = intent.getIntExtra(KEY_GOODS_TYPE, 0)
        when(type) {
            1 -> {
                beautyNumber = intent.getParcelableExtra(KEY_GOODS)
            }
            3 -> {
                props = intent.getParcelableExtra(KEY_GOODS)
            }
            4 -> {
                vipInfo = intent.getParcelableExtra(KEY_GOODS)
            }
            2 -> {
                dressupGoods = intent.getParcelableExtra(KEY_GOODS)
                dressUpTab = intent.getParcelableExtra(KEY_GOODS_TAB)
                // Only dress-up items get the pink gradient on the give button and, further down,
                // the pink price text. The other types keep the layout defaults.
                tv_give.delegate.setGradientColors(ContextCompat.getColor(this,R.color.color_ff567b), ContextCompat.getColor(this,R.color.color_FFAD9B))
            }
        }
        price = intent.getParcelableExtra(KEY_GOODS_PRICE)
        setupBalance()
        when(type) {
            1 -> {
                tv_store_give_desc.text = "赠送给Ta 靓号：${beautyNumber?.accountid}*${price?.timeLimit}"
                tv_store_give_price.text = "${price?.pre_price}九币"
            }
            3 -> {
                tv_store_give_desc.text = "赠送给Ta 隐身卡*${price?.timeLimit}"
                tv_store_give_price.text = "${price?.pre_price}九币"
            }
            4 -> {
                tv_store_give_desc.text = "赠送给Ta ${vipInfo?.name}*${price?.timeLimit}"
                tv_store_give_price.text = "${price?.pre_price}九币"
            }
            2 -> {
                tv_store_give_desc.text = "赠送给Ta ${dressUpTab?.name}：${dressupGoods?.name}*${price?.timeLimit}"
                // For dress-up items, the tab with id 2 shows pre_price and every other tab shows
                // money. The other three types always show pre_price.
                if (dressUpTab?.id == 2) {
                    tv_store_give_price.text = "${price?.pre_price}九币"
                } else {
                    tv_store_give_price.text = "${price?.money}九币"
                }
                tv_store_give_price.setTextColor(ContextCompat.getColor(this,R.color.color_ff567b))
            }
        }

        //适配键盘挤压
        SoftKeyBoardUtil.SoftKeyboardStateHelperNew(
          window?.decorView,
          object : SoftKeyBoardUtil.SoftKeyboardStateListener {
            // Restores the panel to its resting position once the keyboard hides, undoing the
            // shift applied when it opened.
            override fun onSoftKeyboardClosed(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
                LogUtil2.log("隐藏键盘 ------------------")
                cl_give_container.translationY = 0 * 1f
            }
            override fun onSoftKeyboardOpened(
                keyboardHeightInPx: Int,
                listener: ViewTreeObserver.OnGlobalLayoutListener?
            ) {
                LogUtil2.log("打开键盘 ===================$keyboardHeightInPx")
                // Lifts the panel by the keyboard height minus 160dp, so part of the panel still
                // overlaps the keyboard. For example, an 800px keyboard at density 3 gives -800 +
                // 480 = -320px.
                cl_give_container.translationY = -keyboardHeightInPx + dpToPx(this@StoreGiveActivity, 160).toFloat()
            }

        })
    }

    /**
     * No data loading is done here, because everything the screen shows comes from the Intent
     * extras read in initViews.
     */
    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
        // Routes the click to the give method for the current type. Every path first runs the
        // quick-click guard, the empty-ID check and the null checks on the item and price before
        // any request is sent.
        tv_give.setOnClickListener {
            when(type) {
                1 -> {
                    giveBeautyNumber()
                }
                3 -> {
                    giveProps()
                }
                2 -> {
                    giveDressUp()
                }
                4 -> {
                    giveVipBefore()
                }
            }
        }
        // The close icon and the transparent area outside the panel both leave the screen the same
        // way as back. needBack keeps its current value, which is true unless something already
        // changed it.
        iv_give_close.setOnClickListener {
            setResultFinish()
        }
        view_placeholder.setOnClickListener {
            setResultFinish()
        }
    }

    /**
     * This value is handed to onBackClick in onDestroy. It starts true. It becomes false after a
     * successful gift, when item data is missing, or when the top-up dialog is opened, and it
     * returns to true once that dialog is dismissed.
     */
    private var needBack = true

    /**
     * super is never called, so back presses always go through setResultFinish and its custom exit
     * animation.
     */
    override fun onBackPressed() {
        setResultFinish()
    }

    /**
     * Formats the current user's coin and point balances into the two balance labels. If there is
     * no current user, the labels keep their layout text.
     */
    private fun setupBalance() {
        val user = AppGlobals.currentUser
        user?.let {
            val price9bi = when {
                // When both balances are negative, the label shows only the unit suffix.
                it.money < 0L && it.tokencoin < 0L -> {
                    ""
                }
                // The bounds are inclusive. For example, money 25000 goes to
                // formatWanDecimal(2.5), exactly 100000000 still goes here as 10000.0, and
                // 150000000 falls to the next branch as formatYi(1.5).
                10000 <= it.money && 100000000 >= it.money -> {
                    AppUtils.formatWanDecimal(it.money / 10000.0)
                }
                it.money > 100000000 -> {
                    AppUtils.formatYi(it.money / 1E8)
                }
                else -> {
                    "" + it.money
                }
            }
            val price9dian = when {
                it.money < 0L && it.tokencoin < 0L -> {
                    ""
                }
                10000 <= it.tokencoin && 100000000 >= it.tokencoin -> {
                    AppUtils.formatWanDecimal(it.tokencoin / 10000.0)
                }
                it.tokencoin > 100000000 -> {
                    AppUtils.formatYi(it.tokencoin / 1E8)
                }
                else -> {
                    "" + it.tokencoin
                }
            }
            // findViewById with the safe call means a layout without these IDs simply skips the
            // update instead of throwing.
            findViewById<TextView>(R.id.tv_blance_9bi)?.text = "${price9bi}九币"
            findViewById<TextView>(R.id.tv_blance_9dian)?.text = "${price9dian}九点"
        }
    }


    /**
     * Gifts the numbered account to the typed ID. On success it copies the returned balances onto
     * the current user and closes. On failure it branches on the server code.
     */
    private fun giveBeautyNumber() {
        // A rapid second tap returns here, before any validation, so the same gift is not
        // requested twice.
        if (CommonUtil.isQuickClick()) return
        val account = et_store_give.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        // Missing item data cannot be fixed on this screen, so it closes with needBack set to
        // false.
        if (beautyNumber == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils.showToast("未获取到商品价格，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        beautyNumber?.let {
            // The !! operator relies on the null check just above. The success lambda's it is the
            // purchase result, which shadows the account from the let block.
            StoreHelper.buyAccount(it, price!!, account, {
                //赠送成功
                ToastUtils.showToast("赠送成功")
                val user = AppGlobals.currentUser
                if (user != null && it != null) {
                    user.money = it.money
                    user.tokencoin = it.tokencoin
                }
                needBack = false
                setResultFinish()
            }, { code, msg, data ->
                if (4301 == code) {
                    val jsonObject = JSONObject(data)
                    showBuyDialog(jsonObject)
                    needBack = false
                } else if (4302 == code) {
                    AppUtils.logMessage("用户未登录")
                } else if (409 == code) {
                    AppUtils.logMessage("该靓号已被占用")
                } else if ("9002" == code.toString() || "9003" == code.toString()) {
                    AccountIdentityDialog.showDialog(this, code.toString(), msg)
                } else {
                    ToastUtils.showToast(msg)
                }
            })
        }
    }

    /**
     * Same flow as giveBeautyNumber, but it sends the prop through buyStealthCard and handles the
     * same set of error codes.
     */
    private fun giveProps() {
        if (CommonUtil.isQuickClick()) return
        val account = et_store_give.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        if (props == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils.showToast("未获取到商品价格，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        props?.let {
            StoreHelper.buyStealthCard(it, price!!, account, {
                //赠送成功
                ToastUtils.showToast("赠送成功")
                val user = AppGlobals.currentUser
                if (user != null && it != null) {
                    user.money = it.money
                    user.tokencoin = it.tokencoin
                }
                needBack = false
                setResultFinish()
            }, { code, msg, data ->
                if (4301 == code) {
                    val jsonObject = JSONObject(data)
                    showBuyDialog(jsonObject)
                    needBack = false
                } else if (4302 == code) {
                    AppUtils.logMessage("用户未登录")
                } else if (409 == code) {
                    AppUtils.logMessage("该靓号已被占用")
                } else if ("9002" == code.toString() || "9003" == code.toString()) {
                    AccountIdentityDialog.showDialog(this, code.toString(), msg)
                } else {
                    ToastUtils.showToast(msg)
                }
            })
        }
    }


    /**
     * Gifting a VIP tier takes two steps. checkVip runs first, and the purchase in giveVip is sent
     * only after that check succeeds or the user confirms.
     */
    private fun giveVipBefore() {
        if (CommonUtil.isQuickClick()) return
        val account = et_store_give.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        if (vipInfo == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils.showToast("未获取到商品价格，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        vipInfo?.let {
            StoreHelper.checkVip(it, price!!, account, { _ ->
                giveVip(it,price!!,account)
            }, { code, message ->
                if (code == 4304) {
                    CommonRemindDialog.create(this)
                            .setTitleText(message)
                            .setText("确定", "取消")
                            .setOnClickCallback(object : BaseDialog.OnClickCallback {
                                override fun onClickType(type: Int) {
                                    // Click type 1 is treated as confirmation and goes ahead with
                                    // the purchase. Any other click type does nothing.
                                    if (type == 1) {
                                        giveVip(it,price!!,account)
                                    }
                                }
                            })
                } else {
                    ToastUtils.showToast(message)
                }
            })
        }
    }

    /**
     * Sends the VIP purchase for giveId. Unlike the other give paths, it has no 409 branch, so a
     * 409 code falls through to the toast.
     */
    fun giveVip(goods: VipPrivilege, price: BuyTimeList,giveId:String){
        StoreHelper.buyVip(goods, price, giveId, { data ->
            //赠送成功
            ToastUtils.showToast("赠送成功")
            val user = AppGlobals.currentUser
            if (user != null && data != null) {
                user.money = data.money
                user.tokencoin = data.tokencoin
            }
            needBack = false
            setResultFinish()
        }, { code, message, data ->
            if (4301 == code) {
                val jsonObject = JSONObject(data)
                showBuyDialog(jsonObject)
                needBack = false
            } else if (4302 == code) {
                AppUtils.logMessage("用户未登录")
            } else if ("9002" == code.toString() || "9003" == code.toString()) {
                AccountIdentityDialog.showDialog(this, code.toString(), message)
            } else {
                ToastUtils.showToast(message)
            }
        })
    }

    /**
     * Sends the dress-up gift using the tab's id. If dressUpTab is null, the first check passes,
     * and the guard at the request skips the call without any toast.
     */
    private fun giveDressUp() {
        if (CommonUtil.isQuickClick()) return
        val account = et_store_give.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(resources.getString(R.string.super_account_input_number))
            return
        }
        // This check fails only when the tab is present and the goods are missing. Both being null
        // does not trigger it.
        if (dressUpTab != null && dressupGoods == null) {
            ToastUtils.showToast("未获取到商品信息，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        if (price == null) {
            ToastUtils.showToast("未获取到商品价格，请重试！")
            needBack = false
            setResultFinish()
            return
        }
        if (dressUpTab != null && dressupGoods != null && price != null) {
            StoreHelper.buyDressUpItem(
                    dressUpTab!!.id,
                    dressupGoods!!,
                    price!!,
                    account,
                    {
                        //赠送成功
                        ToastUtils.showToast("赠送成功")
                        val user = AppGlobals.currentUser
                        // Balances are taken only from the first result entry.
                        if (user != null && it != null) {
                            user.money = it.money
                            user.tokencoin = it.tokencoin
                        }
                        needBack = false
                        setResultFinish()
                    }, { code, msg, data ->
                if (4301 == code) {
                    val jsonObject = JSONObject(data)
                    showBuyDialog(jsonObject)
                } else if (4302 == code) {
                    AppUtils.logMessage("用户未登录")
                } else if ("9002" == code.toString() || "9003" == code.toString()) {
                    AccountIdentityDialog.showDialog(this, code.toString(), msg)
                } else {
                    ToastUtils.showToast(msg)
                }
            })
        }
    }


    /**
     * Warns that the balance is too low, then opens the fast-pay dialog for the shortfall read
     * from the nested data object. If there is no data object, only the toast appears.
     */
    private fun showBuyDialog(dataObj: JSONObject) {
        ToastUtils.showToast(getString(R.string.balance_not_enough))
        val jsonData = dataObj.optJSONObject("data")
        if (jsonData != null) {
            // optLong returns 0 when diffMoney is missing, so the pay dialog would then open with
            // a zero amount.
            val moeny = jsonData.optLong("diffMoney")
            ZhiFuFastCDialog.startWithRid(this, 0, moeny, object : ZhiFuFastCDialog.DismissCallback {
                override fun ondismissCallback() {
                    // Dismissing the pay dialog, whatever the outcome, sets the flag back to true,
                    // so closing afterwards reports true again.
                    needBack = true
                }
            })
        }
    }

    /**
     * The callback runs once, during destruction, with the final flag. It is then cleared so the
     * static field does not keep the caller alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackClick?.invoke(needBack)
        onBackClick = null
    }
    /**
     * finish is called first, and then the transition is overridden so the panel slides out
     * downward. The -1 enter argument is passed through to the platform as is.
     */
    fun setResultFinish() {
        finish()
        overridePendingTransition(-1, R.anim.activity_games_bottom_out)
    }
    


    companion object {

        /**
         * A single static slot holds the callback. A new start call replaces any callback still
         * waiting from an earlier screen.
         */
        var onBackClick: ((Boolean) -> Unit)? = null

        /**
         * Every start overload stores the callback before launching. The type codes they write (1,
         * 3, 4, 2) must match the when branches in initViews and initEvents.
         */
        fun start(context: Context, goodsNumber:Account,price: BuyTimeList,call: ((Boolean) -> Unit)? = null) {
            onBackClick = call
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 1)
            // The cast to Parcelable makes Kotlin pick the Parcelable putExtra overload, which
            // getParcelableExtra reads back.
            intent.putExtra(KEY_GOODS, goodsNumber as Parcelable)
            intent.putExtra(KEY_GOODS_PRICE, price as Parcelable)
            context.startActivity(intent)
        }
        fun start(context: Context, props:StoreProps,price: BuyTimeList,call: ((Boolean) -> Unit)? = null) {
            onBackClick = call
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 3)
            intent.putExtra(KEY_GOODS, props)
            intent.putExtra(KEY_GOODS_PRICE, price as Parcelable)
            context.startActivity(intent)
        }
        fun start(context: Context, vipInfo:VipPrivilege,price: BuyTimeList,call: ((Boolean) -> Unit)? = null) {
            onBackClick = call
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 4)
            intent.putExtra(KEY_GOODS, vipInfo)
            intent.putExtra(KEY_GOODS_PRICE, price as Parcelable)
            context.startActivity(intent)
        }
        fun start(context: Context, dressUpTab: DressUpTab, dressupGoods:DressUpGoods, price: BuyTimeList,call: ((Boolean) -> Unit)? = null) {
            onBackClick = call
            val intent = Intent(context, StoreGiveActivity::class.java)
            intent.putExtra(KEY_GOODS_TYPE, 2)
            intent.putExtra(KEY_GOODS_TAB, dressUpTab as Parcelable)
            intent.putExtra(KEY_GOODS, dressupGoods)
            intent.putExtra(KEY_GOODS_PRICE, price as Parcelable)
            context.startActivity(intent)
        }


        /**
         * The extra keys are shared by the start overloads and initViews. KEY_GOODS holds a
         * different class for each type code, so the reader must pick the field by that code.
         */
        const val KEY_GOODS = "key_goods" //商品
        const val KEY_GOODS_PRICE = "key_goods_price"
        const val KEY_GOODS_TAB = "key_goods_tab"
        const val KEY_GOODS_TYPE = "key_goods_type"

    }
}
