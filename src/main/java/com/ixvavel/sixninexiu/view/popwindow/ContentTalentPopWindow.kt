/*
 * Shows a bottom popup that lists how many of each function card (sing, dance, girl group, PK) the
 * user holds, lets one be selected and used through a server request, and offers a second tab with
 * activity rules. The instance on which show() is called acts as a controller: it creates a second
 * ContentTalentPopWindow as the visible window, inflates the layout into its own contentView,
 * wires the views in bindViews() and then fills the counts in loadCardInfo(). Clicks land in
 * onClick, where a card choice goes through selectType() to set the highlight and cardUsable, and
 * the chosen number is kept in selectedType for useCard(). A successful use sends two broadcasts,
 * lowers the shown count and dismisses the child window, whose dismiss() cancels the class's
 * pending HTTP calls.
 */
package com.ixvavel.sixninexiu.view.popwindow

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContentTalentRecardBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.MBPlayLiveHttpHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

import org.json.JSONObject

/**
 * 内容达人功能卡PopWindow
 * @param inPkState 为false时仅可使用PK卡
 */
class ContentTalentPopWindow(
    context: Context,
    private var inPkState: Boolean
) : PopupWindow(), View.OnClickListener {
    /**
     * Kept nullable so resource and toast calls go through ?. calls; show() still casts it to
     * Activity, so a non-Activity context throws ClassCastException there.
     */
    private var context: Context? = context

    /**
     * The PopupWindow actually put on screen; it is a fresh instance built in show(), while this
     * instance keeps the views and card state, so closing the popup must go through this
     * reference.
     */
    private var childWindow: ContentTalentPopWindow? = null

    /**
     * Inflated layout shared with childWindow; null until show() runs, and every view field below
     * is looked up from it in bindViews().
     */
    private var contentView: View? = null

    // 我的功能卡跳转按钮
    private var leftTab: RadioButton? = null

    // 活动规则跳转按钮
    private var rightTab: RadioButton? = null

    // 我的功能卡
    private var myCardLayout: ConstraintLayout? = null

    // 活动规则
    private var rulesScrollView: NestedScrollView? = null

    // 使用按钮
    private var useButton: TextView? = null

    // 唱歌
    private var singIcon: ImageView? = null
    /**
     * Count labels are click targets too, so tapping the number selects the card just as tapping
     * the icon does.
     */
    private var singCountText: TextView? = null

    // 舞蹈
    private var danceIcon: ImageView? = null
    private var danceCountText: TextView? = null

    // 女团
    private var gameIcon: ImageView? = null
    private var gameCountText: TextView? = null

    // PK
    private var pkIcon: ImageView? = null
    /**
     * Made visible in loadCardInfo() only when the server reports at least one PK card.
     */
    private var pkCountText: TextView? = null

    // 其他
    private var otherIcon: ImageView? = null

    // 当前功能卡是否可以使用，默认不可使用
    private var cardUsable = false

    // 选择的功能卡类别
    // 1.唱歌卡
    // 2.舞蹈卡
    // 3.女团卡
    // 4.PK卡
    private var selectedType = 0

    // 唱歌卡数目
    private var singCards = 0

    // 舞蹈卡数目
    private var danceCards = 0

    // 女团卡数目
    private var nvteamCards = 0

    // PK卡数目
    private var pkCards = 0

    // 普通卡布局
    private var normalLayout: FrameLayout? = null

    // PK卡布局
    private var pkLayout: FrameLayout? = null

    /**
     * Runs on childWindow when the quit button or a successful use closes it; super.dismiss()
     * comes first so the window is gone before outstanding requests are dropped.
     */
    override fun dismiss() {
        super.dismiss()
        // Requests are tagged with the class rather than the instance, so this also cancels the
        // card-info and use requests started by the controller instance.
        MBPlayLiveHttpHelper.getInstance()
            .cancelCalls(ContentTalentPopWindow::class.java)
    }

    override fun onClick(v: View?) {
        // Views are matched by id, so an icon and its count label share a branch; a null view or
        // an unlisted id does nothing.
        when (v?.id) {
            // 我的功能卡跳转按钮
            R.id.contentalent_rbtn_mycard -> {
                switchTab(true)
            }

            // 活动规则跳转按钮
            R.id.contentalent_rbtn_acvitityrules -> {
                switchTab(false)
            }

            // 唱歌（icon、数字）
            R.id.contentalent_iv_sing,
            R.id.contentalent_tv_singnumber -> {
                selectType(1)
                // selectType() only updates visuals and cardUsable; the card number must be stored
                // here as well, because useCard() reads selectedType, not the highlight.
                selectedType = 1
            }

            // 舞蹈（icon、数字）
            R.id.contentalent_iv_dance,
            R.id.contentalent_tv_dancenumber -> {
                selectType(2)
                selectedType = 2
            }

            // 女团（icon、数字）
            R.id.contentalent_iv_game,
            R.id.contentalent_tv_gamenumber -> {
                selectType(3)
                selectedType = 3
            }

            // PK（icon、数字）
            R.id.contentalent_iv_pk,
            R.id.contentalent_tv_pknumber -> {
                selectType(4)
                selectedType = 4
            }

            // 其他
            R.id.contentalent_iv_other -> {
                // The other option leaves selectedType at its previous value but turns cardUsable
                // off, so the use button does nothing until a card is picked again.
                selectType(5)
            }

            // 使用
            R.id.contentalent_tv_use -> {
                StatisticsUtil.recordEventWithLog("99008")
                // The click is logged even with nothing selected; the request only goes out once a
                // card branch has set cardUsable.
                if (cardUsable) useCard(selectedType)
            }

            R.id.contentalent_iv_quit -> {
                // Closes the displayed child window, not this controller instance.
                childWindow?.dismiss()
            }

        }
    }

    // 控件初始化
    private fun bindViews() {
        // 我的功能卡跳转按钮
        leftTab = contentView?.findViewById(R.id.contentalent_rbtn_mycard)
        leftTab?.setOnClickListener(this)

        // 活动规则跳转按钮
        rightTab = contentView?.findViewById(R.id.contentalent_rbtn_acvitityrules)
        rightTab?.setOnClickListener(this)

        // 我的功能卡
        myCardLayout = contentView?.findViewById(R.id.contentalent_cl_mycard)

        // 活动规则
        rulesScrollView = contentView?.findViewById(R.id.contentalent_nsv_activityrlues)

        // 普通卡
        normalLayout = contentView?.findViewById(R.id.contentalent_fl_normal)
        // PK卡
        pkLayout = contentView?.findViewById(R.id.contentalent_fl_pk)

        // 唱歌（icon、数字）
        singIcon = contentView?.findViewById(R.id.contentalent_iv_sing)
        singIcon?.setOnClickListener(this)
        singCountText = contentView?.findViewById(R.id.contentalent_tv_singnumber)
        singCountText?.setOnClickListener(this)

        // 舞蹈（icon、数字）
        danceIcon = contentView?.findViewById(R.id.contentalent_iv_dance)
        danceIcon?.setOnClickListener(this)
        danceCountText = contentView?.findViewById(R.id.contentalent_tv_dancenumber)
        danceCountText?.setOnClickListener(this)

        // 女团（icon、数字）
        gameIcon = contentView?.findViewById(R.id.contentalent_iv_game)
        gameIcon?.setOnClickListener(this)
        // The PK icon is looked up here among the girl-group views; its listener behaves the same
        // either way.
        pkIcon = contentView?.findViewById(R.id.contentalent_iv_pk)
        pkIcon?.setOnClickListener(this)
        gameCountText = contentView?.findViewById(R.id.contentalent_tv_gamenumber)
        gameCountText?.setOnClickListener(this)

        // PK（icon、数字）
        pkCountText = contentView?.findViewById(R.id.contentalent_tv_pknumber)
        pkCountText?.setOnClickListener(this)

        // 其他
        otherIcon = contentView?.findViewById(R.id.contentalent_iv_other)
        otherIcon?.setOnClickListener(this)

        // 使用按钮
        useButton = contentView?.findViewById(R.id.contentalent_tv_use)
        useButton?.setOnClickListener(this)
        // Starts the use button in the disabled-looking color, matching the initial cardUsable =
        // false; selectType() swaps it to white when a card is picked.
        val color = context?.resources?.getColor(R.color.color_contenttalnet_use)
        if (color != null) useButton?.setTextColor(color)

        // 退出按钮
        val quitIcon = contentView?.findViewById<ImageView>(R.id.contentalent_iv_quit)
        quitIcon?.setOnClickListener(this)

        // Resets every card to its unselected image; the PK icon uses setImageResource while the
        // others use backgrounds, and selectType() keeps the same split.
        singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
        danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
        gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
        pkIcon?.setImageResource(R.drawable.icon_contenttalent_pkfalse)
    }

    /**
     * 使用内容达人功能卡
     *
     * @param cardType 使用的卡ID
     */
    private fun useCard(cardType: Int) {
        // When inPkState is false only the PK card passes; for example cardType 1 shows the toast
        // and sends no request, while cardType 4 always continues.
        if (!inPkState && cardType != 4) {
            ToastHelper.showLongToast("您处于PK状态，无法使用功能卡~")
            return
        }

        // The response body arrives as a raw string, and the request is tagged with the class so
        // dismiss() can cancel it.
        MBPlayLiveHttpHelper.getInstance().anchorUse(ContentTalentPopWindow::class.java, cardType) {
            // JSONObject throws JSONException on a body that is not JSON; optInt and optString
            // fall back to 0 and an empty string for missing keys, so a missing code counts as
            // failure.
            val jobj = JSONObject(it)
            val code: Int = jobj.optInt("code")
            val msg: String = jobj.optString("message")
            if (code == 200) {
                // 广播功能卡使用信息
                BroadcastHelper.getInstance().sendAction("action_teens_contenttalent_useroom")

                when (cardType) {
                    1 -> {
                        // Shows the loaded count minus one, e.g. singCards 3 shows "2"; the field
                        // itself stays as loaded, so the label is always computed from the count
                        // read in loadCardInfo().
                        singCountText?.text = (singCards - 1).toString()
                    }
                    2 -> {
                        danceCountText?.text = (danceCards - 1).toString()
                    }
                    3 -> {
                        gameCountText?.text = (nvteamCards - 1).toString()
                    }
                    4 -> {
                        pkCountText?.text = (pkCards - 1).toString()
                    }
                    else -> {}
                }

                // 广播功能卡信息
                BroadcastHelper.getInstance().sendAction(
                    "action_teens_contenttalent_usecardinformation", null
                )
                // The popup closes only on success; on failure it stays open with the selection
                // kept.
                childWindow?.dismiss()
            }

            // Reached for both outcomes, so the server message is toasted whether the use
            // succeeded or not.
            ToastUtil2.showToastWithContext(context, msg)
        }
    }

    // 弹出窗口
    fun show() {
        // Builds the visible window as a separate instance with the same context and PK flag; this
        // instance is never shown itself and only drives the views.
        childWindow = context?.let { ContentTalentPopWindow(it, inPkState) }
        // Inflated with no parent so the popup supplies its own size; stored on this instance so
        // bindViews() can reach the views.
        contentView = View.inflate(context, R.layout.pop_contenttalent, null)
        childWindow?.setContentView(contentView)
        childWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        childWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        childWindow?.isFocusable = true
        childWindow?.isTouchable = true
        childWindow?.animationStyle = R.style.PopupWindowBottomAnimation
        // Anchored to the activity's root decor view at the bottom with no offset, full width and
        // wrapped height as set above.
        childWindow?.showAtLocation(
            (context as Activity).window.decorView.rootView,
            Gravity.BOTTOM, 0, 0
        )
        // Must follow the inflation above; before it the view fields are null and every ?. call on
        // them would do nothing.
        bindViews()
        // The counts are fetched after binding so the callback can write straight into the bound
        // views.
        loadCardInfo()
    }

    private fun loadCardInfo() {
        MBPlayLiveHttpHelper.getInstance().getCardInfo(ContentTalentPopWindow::class.java) {
            // A null response, a code other than 200 or missing data all go to the toast branch
            // below.
            if (it != null && it.code == 200 && null != it.data) {
                val data: ContentTalentRecardBean.DataBean? = it.data

                // Each count label is shown and its field set only when the count is positive; a
                // zero leaves the field at 0 and the label at its layout visibility.
                if (data!!.sing_card_nums > 0) {
                    singCountText?.visibility = View.VISIBLE
                    singCards = data.sing_card_nums
                    singCountText?.text = singCards.toString()
                }
                if (data.dance_card_nums > 0) {
                    danceCountText?.visibility = View.VISIBLE
                    danceCards = data.dance_card_nums
                    danceCountText?.text = danceCards.toString()
                }
                if (data.nvteam_card_nums > 0) {
                    gameCountText?.visibility = View.VISIBLE
                    nvteamCards = data.nvteam_card_nums
                    gameCountText?.text = nvteamCards.toString()
                }
                if (data.pk_card_nums > 0) {
                    pkCountText?.visibility = View.VISIBLE
                    pkCards = data.pk_card_nums
                    pkCountText?.text = pkCards.toString()
                }

                // is_pk_card equal to 1 swaps the normal card area for the PK area; any other
                // value shows the normal one.
                if (data.is_pk_card == 1) {
                    normalLayout?.visibility = View.GONE
                    pkLayout?.visibility = View.VISIBLE
                } else {
                    pkLayout?.visibility = View.GONE
                    normalLayout?.visibility = View.VISIBLE
                }
            } else {
                // it may be null here, in which case a null message is passed on.
                ToastUtil2.showToastInContext(context, it?.message)
            }
        }
    }

    /**
     * 切换标签
     *
     * @param isleft 判断选中左侧还是右侧（moncard=true/rules=false）
     */
    private fun switchTab(isleft: Boolean) {
        // 左侧
        if (isleft) {
            // The card tab shows the card grid and the use button and hides the rules; the rules
            // branch below does the opposite.
            myCardLayout?.visibility = View.VISIBLE
            useButton?.visibility = View.VISIBLE
            rulesScrollView?.visibility = View.GONE

            // 跳转按钮
            leftTab?.setBackgroundResource(R.drawable.contentalent_top_lefttrue)
            // Both tabs get a new drawable on every switch so the pair reads as one control, and
            // the checked flags are set explicitly for each tab.
            rightTab?.setBackgroundResource(R.drawable.contentalent_top_righttrue)
            leftTab?.isChecked = true
            rightTab?.isChecked = false
            StatisticsUtil.recordEventWithLog("99002")
        }
        // 右侧
        else {
            myCardLayout?.visibility = View.GONE
            useButton?.visibility = View.GONE
            rulesScrollView?.visibility = View.VISIBLE

            // 跳转按钮
            leftTab?.setBackgroundResource(R.drawable.contentalent_top_rightfalse)
            rightTab?.setBackgroundResource(R.drawable.contentalent_top_leftfalse)
            leftTab?.isChecked = false
            rightTab?.isChecked = true
            StatisticsUtil.recordEventWithLog("99003")
        }
    }

    /**
     * 选中功能卡
     *
     * @param type 选择功能卡的类型
     */
    private fun selectType(type: Int) {
        // Branches 1 to 4 mark one card as selected, set cardUsable and turn the use button white;
        // 5 clears all highlights; any other value changes nothing.
        when (type) {
            // 唱歌卡
            1 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singtrue)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                pkIcon?.setImageResource(R.drawable.icon_contenttalent_pkfalse)
                StatisticsUtil.recordEventWithLog("99004")
                cardUsable = true
                val color = context?.resources?.getColor(R.color.white)
                if (color != null) useButton?.setTextColor(color)
            }
            // 舞蹈卡
            2 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancetrue)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                pkIcon?.setImageResource(R.drawable.icon_contenttalent_pkfalse)
                StatisticsUtil.recordEventWithLog("99005")
                cardUsable = true
                val color = context?.resources?.getColor(R.color.white)
                if (color != null) useButton?.setTextColor(color)
            }
            // 女团卡
            3 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gametrue)
                pkIcon?.setImageResource(R.drawable.icon_contenttalent_pkfalse)
                StatisticsUtil.recordEventWithLog("99006")
                cardUsable = true
                val color = context?.resources?.getColor(R.color.white)
                if (color != null) useButton?.setTextColor(color)
            }
            // PK卡
            4 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                pkIcon?.setImageResource(R.drawable.icon_contenttalent_pktrue)
                // Unlike the other cards, picking PK records no statistics event.
                cardUsable = true
                val color = context?.resources?.getColor(R.color.white)
                if (color != null) useButton?.setTextColor(color)
            }
            // 其他
            5 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                pkIcon?.setImageResource(R.drawable.icon_contenttalent_pkfalse)
                StatisticsUtil.recordEventWithLog("99007")
                // Restores the initial disabled color from bindViews() together with cardUsable =
                // false.
                cardUsable = false
                val color = context?.resources?.getColor(R.color.color_contenttalnet_use)
                if (color != null) useButton?.setTextColor(color)
            }
            else -> {}
        }
    }
}
