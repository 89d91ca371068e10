/*
 * Shows a gift's send controls: a quantity label, a quantity picker and a send button, plus text
 * explaining why a gift can't be sent. selectGift checks the chosen gift against the current user
 * and room. It then picks one of three UI states through updateSendState and sets the starting
 * quantity. A quantity chosen from the popup list or the input dialog goes through applySelectNum,
 * which reports it to giftSendListener. updateSendState keeps the last blocking message in
 * sendBlockText, so setSelectUserNum and later updates keep a blocked gift blocked. release drops
 * the held references.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ThreadUtil
import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper
import com.ixvavel.sixninexiu.data.SettingsBridge
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class GiftSendLayout @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(mContext, attrs, defStyleAttr) {
    /**
     * The gift being shown; null means nothing is selected, and the countdown and recipient
     * updates return early in that case.
     */
    var currentGiftInfo: GiftInfo? = null
    var giftRootView: View? = null
    /**
     * Created lazily by inputNumberChatGiftSend, but replaced with a new instance on each tap of
     * the quantity label unless the gift's tab is 4.
     */
    var mbInputGiftNumberDialogHelper: MBInputGiftNumberDialogHelper? = null
    var giftSendListener: GiftExperienceCallback? = null
    private var isMoreAudioRoom: Boolean = false
    var effectSettingManager: SettingsBridge? = null
    /**
     * Quantity shown in gift_num_tv and passed to onGiftIndexChanged.
     */
    var selectNum = 1
    /**
     * Last quantity chosen for a gift without a send template; selectGift restores it when
     * switching to such a gift.
     */
    var lastNormalSelectNum = 1
    /**
     * Reason text for the current blocked state. It is never set to the recipient prompt
     * "请选择发送对象", so choosing recipients can clear that prompt but not a real block.
     */
    private var sendBlockText: String? = null

    init {
        // Inflating into this view must come first, because every findViewById in this class looks
        // up children added here.
        LayoutInflater.from(context).inflate(R.layout.layout_gift_send, this)
        findViewById<TextView>(R.id.gift_num_tv)?.setOnClickListener(GiftNumClickListener())
        findViewById<ImageView>(R.id.gift_send_iv)?.setOnClickListener(GiftIconClickListener())
        // A send click vibrates only when sound is enabled, and any failure there is swallowed so
        // onPanelOpen is still called.
        findViewById<GiftSendButton>(R.id.gift_send_button)?.clickCallBack = { isSend, sendCount ->
            try {
                if (effectSettingManager == null) {
                    effectSettingManager = SettingsBridge()
                }
                if (effectSettingManager == null || effectSettingManager!!.isSoundEnabled()) {
                    val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(50)
                }
            } catch (ignored: Exception) {
            }
            giftSendListener?.onPanelOpen()
        }
    }

    fun setIsMoreAudioRoom(isMoreAudioRoom: Boolean) {
        this.isMoreAudioRoom = isMoreAudioRoom
        // In a multi-audio room with no gift selected, this refreshes the NO_SEND prompt so it
        // reads "请选择礼物".
        if (currentGiftInfo == null) {
            updateSendState(UI_STATE_NO_SEND)
        }
    }

    private fun showGiftListPopup() {
        if (mContext == null || rootView == null) return
        // No popup for gid 2000424 or for a one-entry template, the same cases where selectGift
        // hides the picker icon.
        if (currentGiftInfo != null && currentGiftInfo!!.gid == 2000424) return
        if (currentGiftInfo?.gift_send_template!=null){
            val size = currentGiftInfo?.gift_send_template?.size ?: 0
            if(size == 1){
                return
            }
        }
        // Screen position of this layout, used below to place the popup just above it.
        val location = IntArray(2)
        this@GiftSendLayout.getLocationOnScreen(location)
        var am_sd_gift_send_num_array: Array<String>? = null
        var am_one_click_gift_num_array: Array<String>? = null
        val inflate = (mContext as Activity).layoutInflater.inflate(R.layout.mb_live_gift_list, null)
        val giftListView = inflate.findViewById<ListView>(R.id.chat_list)
        val sendTemplate  = currentGiftInfo?.gift_send_template
        val giftPopupWidth : Int
        val giftPopupHeight : Int
        // For a template gift the height grows by 32dp per entry, so 4 entries give dip2px(128).
        // Other gifts use fixed string arrays and a fixed size from resources. Both branches cast
        // mContext to Activity, so this needs an Activity context.
        if (sendTemplate!=null && sendTemplate.size>0){
            am_sd_gift_send_num_array = currentGiftInfo?.gift_send_template?.toTypedArray()
            giftPopupWidth = mContext.resources.getDimension(R.dimen.pop_gift_width_2).toInt()
            val size = sendTemplate.size
            giftPopupHeight = CommonUtil.dip2px(mContext,32f*size)
        }else{
            am_sd_gift_send_num_array = (mContext as Activity).resources.getStringArray(R.array.gift_group_count_chat_2)
            am_one_click_gift_num_array = mContext.resources.getStringArray(R.array.gift_group_name_2)
            giftPopupWidth = mContext.resources.getDimension(R.dimen.pop_gift_width).toInt()
            giftPopupHeight = mContext.resources.getDimension(R.dimen.pop_vertical_gift_height).toInt()
        }
        // Both orientations use the same x: 5dp right of this layout's left edge.
        val giftX: Int = if(CommonUtil.isLandscape()){
            location[0]+ CommonUtil.dip2px(mContext,5f)
        }else{
            location[0]+ CommonUtil.dip2px(mContext,5f)
        }
        // With BOTTOM gravity, y is the distance from the screen bottom. For example, long side
        // 2000, layout top 1700, navigation bar 100 and 6dp = 18px give 418, so the popup sits
        // just above the layout.
        val giftY: Int = AppGlobals.getLongSide(mContext)  - location[1] + AppUtils.getNavigationBarHeight() + dpToPx(mContext,6)// 坐标与弹出向的对准
        val popupWindow = PopupWindow(inflate, giftPopupWidth, giftPopupHeight)
        giftListView.adapter =GiftNumAdapter(am_sd_gift_send_num_array, am_one_click_gift_num_array)
        giftListView.setOnItemClickListener(GiftNumberClickListener(am_sd_gift_send_num_array, popupWindow))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true//获取焦点，否则无法点击
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // showAtLocation takes its window from giftRootView, so the caller must assign
        // giftRootView before the picker icon is tapped.
        popupWindow.showAtLocation(giftRootView, Gravity.BOTTOM or Gravity.LEFT,giftX,giftY)
    }
    /**
     * After release, listener calls become no-ops. A send tap still vibrates, because the click
     * callback recreates effectSettingManager.
     */
    fun release() {
        giftSendListener?.let {
            giftSendListener = null
        }
        if (giftRootView != null) {
            giftRootView = null
        }
        if (mbInputGiftNumberDialogHelper != null) {
            mbInputGiftNumberDialogHelper = null
        }
        if(effectSettingManager!=null){
            effectSettingManager = null
        }
    }

    /**
     * Only acts on gid 2000424. A positive duration stores the remaining time and shows the
     * countdown text. Zero or less enables sending and hides the quantity picker icon.
     */
    fun updateFreeSendCountdown(duration: Int) {
        currentGiftInfo ?: return
        if (currentGiftInfo!!.gid == 2000424) {
            if (duration > 0) {
                currentGiftInfo?.remaintime = duration
                updateSendState(UI_STATE_FREE_SEND_TO_END, CommonUtil.formatDuration(duration).toString() + "后免费发送")
            } else {
                updateSendState(UI_STATE_SEND)
                //倒计时结束，隐藏数量选择按钮
                findViewById<ImageView>(R.id.gift_send_iv)?.let {
                    it.setVisibleOrGone(false)
                }
            }
        }
    }

    /**
     * A stored block reason wins over the recipient count. A gift blocked by "未达到指定等级" stays
     * blocked with 3 users selected. With no block, 0 users shows the prompt and any other count
     * enables sending.
     */
    fun setSelectUserNum(selectUserNum: Int) {
        currentGiftInfo ?: return
        val blockText = sendBlockText
        if (blockText != null) {
            updateSendState(UI_STATE_FREE_SEND_TO_END, blockText)
        } else if (selectUserNum == 0) {
            updateSendState(UI_STATE_FREE_SEND_TO_END, "请选择发送对象")
        } else {
            updateSendState(UI_STATE_SEND)
        }
    }

    /**
     * A null gift clears the selection. Reselecting a gift equal to the current one changes
     * nothing, which keeps its quantity and state. A new gift stops any sending in progress and
     * clears the old block. The checks then run in order: tab 3 membership, tab 7 guard, tab 14
     * true-love group, wealth level, and the multi-audio recipient. The first that fails shows its
     * reason and stops.
     */
    fun selectGift(giftInfo: GiftInfo?, userId: Int,roomInfo: RoomInfo?) {
        giftInfo ?: run {
            currentGiftInfo = giftInfo
            updateSendState(UI_STATE_NO_SEND)
            return
        }
        if (giftInfo != currentGiftInfo) {
            giftInfo.let {
                findViewById<GiftSendButton>(R.id.gift_send_button)?.stopSend()
                currentGiftInfo = it
                sendBlockText = null
            }
            //会员礼物：已登录但不是会员时不能发送
            if (giftInfo.tab == 3) {
                val userBase = AppGlobals.currentUser
                if (userBase != null && userBase.vipId == 0) {
                    updateSendState(UI_STATE_FREE_SEND_TO_END, "未达到指定会员")
                    return
                }
            }
            //tab是7时：表示礼物需要开通守护後发送
            if (giftInfo.tab == 7 && (roomInfo == null || !roomInfo.isPayGuard) && (roomInfo?.guardLevel ?: 0) <= 0) {
                updateSendState(UI_STATE_FREE_SEND_TO_END, "尚未开通守护")
                return
            }
            //判断是否开通真爱团权限
            if (giftInfo.tab == 14 && (roomInfo == null || !roomInfo.isOpenTrueLoves)) {
                updateSendState(UI_STATE_FREE_SEND_TO_END, "尚未加入真爱团")
                return
            }
            val userInfo = AppGlobals.currentUser
            // When no user is logged in the level check is skipped, as the membership check above
            // is.
            if (userInfo != null && giftInfo.level_limits > userInfo.wealthlevel) {
                updateSendState(UI_STATE_FREE_SEND_TO_END, "未达到指定等级")
            } else if (isMoreAudioRoom && userId == 0) {
                //多人语音房
                updateSendState(UI_STATE_FREE_SEND_TO_END, "请选择发送对象")
            } else {
                // For this gid the quantity is fixed at 1 and the picker icon is hidden, whatever
                // the send state.
                if (giftInfo.gid == 2000424) {     //免费礼物
                    if (giftInfo.have > 0) {
                        updateSendState(UI_STATE_SEND)
                    } else {
                        if (giftInfo.remain == 0) {
                            updateSendState(UI_STATE_FREE_SEND_TO_END, "今日已达上限")
                        } else {
                            updateSendState(UI_STATE_FREE_SEND_TO_END, CommonUtil.formatDuration(giftInfo.remaintime).toString() + "后免费发送")
                        }
                    }
                    findViewById<ImageView>(R.id.gift_send_iv)?.setVisibleOrGone(false)
                    //更改选择礼物的数量
                    findViewById<TextView>(R.id.gift_num_tv)?.setText("1")
                    selectNum = 1
                    giftSendListener?.onGiftIndexChanged(selectNum,false)
                } else {    //收费礼物
                    updateSendState(UI_STATE_SEND)
                    //更新数量显示
                    if (giftInfo.gift_send_template != null && giftInfo.gift_send_template.isNotEmpty()) {
                        if(giftInfo.gift_send_template.size == 1){
                            findViewById<ImageView>(R.id.gift_send_iv)?.setVisibleOrGone(false)
                        }else{
                            findViewById<ImageView>(R.id.gift_send_iv)?.setVisibleOrGone(true)
                        }
                        val defaultNum = giftInfo.gift_send_template[giftInfo.gift_send_template.size - 1] ?: "1"
                        findViewById<TextView>(R.id.gift_num_tv)?.setText(defaultNum)
                        selectNum = Integer.parseInt(defaultNum)
                        giftSendListener?.onGiftIndexChanged(selectNum,false)
                    } else {
                        // applySelectNum here also stops any running send if the quantity differs,
                        // and posts its own delayed onGiftIndexChanged after the direct call
                        // below.
                        findViewById<ImageView>(R.id.gift_send_iv)?.setVisibleOrGone(true)
                        applySelectNum(lastNormalSelectNum,false)
                        findViewById<TextView>(R.id.gift_num_tv)?.setText(lastNormalSelectNum.toString())
                        selectNum = lastNormalSelectNum
                        giftSendListener?.onGiftIndexChanged(selectNum,false)
                    }
                }
            }
        }
    }

    /**
     * Reports the current quantity with autoSend set to true.
     */
    fun confirmGiftSend() {
         giftSendListener?.onGiftIndexChanged(selectNum,true)
    }

    fun updateSendState(state: Int, text: String? = ""){
        // Leaving FREE_SEND_TO_END clears the stored reason. Entering it stores the text, except
        // for the recipient prompt, which leaves the previous value unchanged.
        if (state != UI_STATE_FREE_SEND_TO_END) {
            sendBlockText = null
        } else if (text != "请选择发送对象") {
            sendBlockText = text
        }
        if (state == UI_STATE_SEND) {
            findViewById<RoundConstraintLayout>(R.id.send_layout)?.setVisibleOrGone(true)
            findViewById<RoundTextView>(R.id.gift_video_no_send_tv)?.setVisibleOrGone(false)
            findViewById<Group>(R.id.gift_view_group)?.let {
                it.setVisibleOrGone(true)
            }
            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setVisibleOrGone(false)
        } else if (state == UI_STATE_FREE_SEND_TO_END) {
            findViewById<RoundConstraintLayout>(R.id.send_layout)?.setVisibleOrGone(true)
            findViewById<Group>(R.id.gift_view_group)?.let {
                it.setVisibleOrGone(false)
            }
            findViewById<RoundTextView>(R.id.gift_video_no_send_tv)?.setVisibleOrGone(false)
            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setVisibleOrGone(true)
            // This lookup is not null-checked, unlike the ones around it, so the layout must
            // contain gift_voice_no_send_tv.
            findViewById<RoundTextView>(R.id.gift_voice_no_send_tv).text = text
        } else if (state == UI_STATE_NO_SEND) {
            // Only a multi-audio room keeps the send area visible with a prompt. Other rooms hide
            // the whole send area and show the separate no-send view.
            if (isMoreAudioRoom) {
                findViewById<RoundConstraintLayout>(R.id.send_layout)?.setVisibleOrGone(true)
                findViewById<Group>(R.id.gift_view_group)?.let {
                    it.setVisibleOrGone(false)
                }
                findViewById<RoundTextView>(R.id.gift_video_no_send_tv)?.setVisibleOrGone(false)
                findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setVisibleOrGone(true)
                if (currentGiftInfo == null) {
                    findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setText("请选择礼物")
                } else {
                    findViewById<RoundTextView>(R.id.gift_voice_no_send_tv)?.setText("请选择发送对象")
                }
            } else {
                findViewById<RoundConstraintLayout>(R.id.send_layout)?.setVisibleOrGone(false)
                findViewById<Group>(R.id.gift_view_group)?.let {
                    it.setVisibleOrGone(false)
                }
                findViewById<RoundTextView>(R.id.gift_video_no_send_tv)?.setVisibleOrGone(true)
            }
        }
    }

    /**
     * The quantity is remembered only for gifts without a template. The label is updated and
     * sending stopped only when the value changes. The listener is always notified, even for an
     * unchanged value.
     */
    fun applySelectNum(selectNum: Int,autoSend:Boolean){
        // 只有没有发送模板的礼物才记住普通选择数量
        if (currentGiftInfo?.gift_send_template.isNullOrEmpty()) {
            lastNormalSelectNum = selectNum
        }
        if (this.selectNum != selectNum) {
            findViewById<TextView>(R.id.gift_num_tv)?.setText(selectNum.toString())
            this.selectNum = selectNum
            findViewById<GiftSendButton>(R.id.gift_send_button)?.stopSend()
        }
        // The 10ms post reads this.selectNum when it runs, so if the quantity changes in between,
        // the newer value is the one reported.
        ThreadUtil.postDelayed(Runnable {
                giftSendListener?.onGiftIndexChanged(this.selectNum,autoSend)
            }, 10L)

    }

    inner class GiftIconClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            showGiftListPopup()
        }
    }
    /**
     * Maps a row to its string. "自定义" opens the input dialog, and any other entry is parsed and
     * applied without auto-send. The popup closes either way, and rows past the array's end are
     * ignored.
     */
    inner class GiftNumberClickListener(private val giftArray: Array<String>?, val popupWindow: PopupWindow) :
        OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (giftArray != null && position < giftArray.size) {
                val selectNumStr = giftArray[position]
                if("自定义" == selectNumStr){
                    inputNumberChatGiftSend()
                }else{
                    val selectNum = Integer.parseInt(selectNumStr)
                    applySelectNum(selectNum,false)
                }
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }
    }

    /**
     * A tab 4 gift reuses the shared helper. Any other gift gets a new helper, whose callback
     * applies the typed number with autoSend true.
     */
    inner class GiftNumClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if(currentGiftInfo?.tab == 4){
                inputNumberChatGiftSend()
                return
            }

            mbInputGiftNumberDialogHelper = MBInputGiftNumberDialogHelper(mContext) { applySelectNum(it, true) }
            mbInputGiftNumberDialogHelper!!.show(150)
        }
    }

    /**
     * Builds the helper once and reuses it, so its callback always applies the number with
     * autoSend true.
     */
    private fun inputNumberChatGiftSend() {
        if (mbInputGiftNumberDialogHelper == null) {
            mbInputGiftNumberDialogHelper = MBInputGiftNumberDialogHelper(mContext) { applySelectNum(it, true) }
        }
        mbInputGiftNumberDialogHelper?.show(150)
    }

    /**
     * The row count comes from the gift's template when it has one and from the send-number array
     * otherwise. getView fills only the first array's text into each row.
     */
    inner class GiftNumAdapter(private val am_sd_gift_send_num_array: Array<String>?, private val am_one_click_gift_num_array: Array<String>?) : BaseAdapter() {
        override fun getCount(): Int {
            val sendTemplate  = currentGiftInfo?.gift_send_template
            return if (sendTemplate!=null && sendTemplate.size>0){
                sendTemplate.size
            }else{
                am_sd_gift_send_num_array!!.size
            }
        }

        override fun getItem(pos: Int): Any {
            return pos
        }

        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            var view = convertView
            if (view == null) {
                holder = ViewHolder()
                view = (mContext as Activity).layoutInflater.inflate(R.layout.gift_popwindow_sd_item, null)
                holder.am_sd_gift_num_tv = view!!.findViewById<View>(R.id.am_sd_gift_numTv) as TextView
                holder.am_one_click_gift_num_tv = view.findViewById<View>(R.id.am_one_click_gift_numTv) as TextView
                view.tag = holder
            } else {
                // A recycled row brings its holder in the tag, so its text views are not looked up
                // again.
                holder = convertView!!.tag as ViewHolder
            }
            holder.am_sd_gift_num_tv!!.text = am_sd_gift_send_num_array!![pos]
            return view
        }

    }

    class ViewHolder {
        var am_sd_gift_num_tv: TextView? = null
        var am_one_click_gift_num_tv: TextView? = null
    }

    /**
     * The state codes passed to updateSendState: SEND, blocked with a reason text, and NO_SEND.
     */
    companion object {
        const val UI_STATE_SEND = 1
        const val UI_STATE_FREE_SEND_TO_END = 2
        const val UI_STATE_NO_SEND = 3
    }
}
