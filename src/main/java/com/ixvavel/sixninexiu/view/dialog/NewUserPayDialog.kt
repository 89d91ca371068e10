/*
 * Shows the first-recharge offer dialog. It has a horizontal list of price tiers and a gift list
 * that follows the selected tier. Both adapters share the mutable payData list: selecting a tier
 * updates payMoney, the price labels and the gift list position. initDatas requests the tier list
 * and sets up the anchor and user avatars. While the dialog is shown it listens on EventBus for
 * PlaceholderDialogTwo to close itself. On dismiss it unregisters, logs a statistic, broadcasts a
 * restart message, clears the charge-checked flag and runs the caller's onDismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserGiftAdapter
import com.ixvavel.sixninexiu.adapter.NewUserPayAdapter
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.NewUserGuideState
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewUserPayDialog(val activity: Activity, val roomInfo: RoomInfo?, val onDismiss: (() -> Unit)? = null) :
    BaseDialog(activity) {

    /**
     * Holds the money value of the tier last selected in the title list. It stays 0 until a tier
     * is selected.
     */
    var payMoney = 0

    /**
     * Writes the current price as "<n>元" and the original price as "原价<n>元". The second label is
     * struck through in initView.
     */
    fun setPrice(newPrice: Int, oldPrice: Int) {

        findViewById<TextView>(R.id.tvPrice).apply {
            text = "$newPrice"+"元"
        }
        findViewById<TextView>(R.id.tvDiscountPrice).apply {
            text = "原价${oldPrice}元"
        }
    }

    var titleAdapter: NewUserPayAdapter? = null

    var userGiftAdapter: NewUserGiftAdapter? = null
    private var userGiftManager: LinearLayoutManager? = null

    var rulePop: NewYearPayRulePopup? = null

    var ruleContent = ""

    /**
     * Shared by titleAdapter and userGiftAdapter, so index i in one list is the same tier as index
     * i in the other.
     */
    val payData = mutableListOf<NewUserGiftResultDataBean>()

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_recharge
    }

    override fun isCenter(): Boolean {
        return true
    }

    /**
     * Returns the dialog width as a fraction of the screen. For example, at density 3 on a 1080 px
     * screen, 304 dp is 912 px, so the width is 912 / 1080 ≈ 0.84. Without a context it uses the
     * full width.
     */
    override fun setDialogWith(): Float {
        return if (context != null)
            context.dpToPx(304) * 1.0f / getScreenWidth(context)
        else 1.0f
    }

    @Subscribe
    fun closeNewUserPayDialog(event: PlaceholderDialogTwo) {
        dismiss()
    }

    override fun initDatas() {
        super.initDatas()
        // The request result goes to NewUserPayCallback, which is given this dialog.
        SixNineClient.getInstance().getAsync("https://www.liveroom.example/user/getFirstRechargeList", null, NewUserPayCallback(this))

        // Both avatars load only when the room, its head image and the current user's 120 avatar
        // all exist. Otherwise the avatar group is hidden, and imageView12 is re-anchored, centred
        // horizontally, 17 dp above the tier list.
        if (!(roomInfo == null || roomInfo.headimage == null || AppGlobals.currentUser?.avatarUrl120 == null)) {
            ImageLoader.loadUrlWithAuthorPlaceholder(
                context,
                roomInfo.headimage,
                findViewById<CircleImageFrameView>(R.id.anchorHeadImg)
            )

            ImageLoader.loadUrlWithAuthorPlaceholder(
                context,
                AppGlobals.currentUser?.avatarUrl120,
                findViewById<CircleImageFrameView>(R.id.userHeadImg)
            )
        } else {
            findViewById<Group>(R.id.group).setVisibleOrGoneSafe(false)
            val ivwaiting = findViewById<ImageView>(R.id.imageView12)
            val rvlp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = R.id.dialogContainer
                endToEnd = R.id.dialogContainer
                bottomToTop = R.id.recyTitle
                bottomMargin = context.dpToPx(17)
            }
            ivwaiting.layoutParams = rvlp
        }
    }

    override fun initView() {
        super.initView()

        // The check prevents a second registration if initView runs again. onDismiss removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<TextView>(R.id.tvDiscountPrice).apply {
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        findViewById<RecyclerView>(R.id.recyTitle).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // The lambda receives the tapped index. It marks only that tier as selected, then
            // redraws the list so every item's selection state is refreshed.
            titleAdapter = NewUserPayAdapter(this@NewUserPayDialog.context, payData) {
                if (payData.isNotEmpty()){
                    payData.forEachIndexed { index, newUserGiftResultDataBean ->
                        if (index == it) {
                            newUserGiftResultDataBean.isSelected = true
                            payMoney = newUserGiftResultDataBean.money
                        } else newUserGiftResultDataBean.isSelected = false
                    }
                    titleAdapter?.notifyDataSetChanged()
                    // The gift list is scrolled only if it has an item at that index. A tier
                    // tapped before the gifts are loaded leaves the gift list where it is.
                    if ((userGiftAdapter?.itemCount ?: 0) > it){
                        this@NewUserPayDialog.findViewById<RecyclerView>(R.id.recyGift).scrollToPosition(it)
                    }
                    // The prices are updated only when the tier has an original price. Otherwise
                    // the labels keep their previous text.
                    payData[it].price?.let { oldPrice ->
                        setPrice(payData[it].money, oldPrice)
                    }
                }
            }

            adapter = titleAdapter
        }

        // Both scroll directions are disabled, so the user cannot swipe the gift list. It moves
        // only through scrollToPosition when a tier is selected.
        userGiftManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.recyGift).apply {
            layoutManager = userGiftManager
            // Each gift tip pops up above its view, offset upward by 28 dp plus the extra amount
            // the adapter passes, or 0 when that amount is null.
            userGiftAdapter = NewUserGiftAdapter(context, payData, roomInfo) {view, text, adjust ->
                FirstRechargePopupWindow(this@NewUserPayDialog.context).showTip(view, text, -(this@NewUserPayDialog.context.dpToPx(28)+(adjust ?: 0)))
            }
            adapter = userGiftAdapter
        }

        findViewById<ImageView>(R.id.ivGoPay).setOnClickListener(NewUserPayClickListener(this))

        findViewById<ImageView>(R.id.ivRule).setOnClickListener(RuleIconClickListener(this))

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(NewUserPayCloseClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Unregistering here pairs with the registration in initView, so a dismissed dialog no
        // longer receives close events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        StatisticsUtil.recordEventWithLog("999165")
        BroadcastHelper.getInstance().sendBroadcast("action_restart_dialog_msg")
        NewUserGuideState.setChargeChecked(false)
        onDismiss?.invoke()
    }

}
