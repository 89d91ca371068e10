/*
 * Shows one chat message as a single-line TextView inside this RelativeLayout and, once started,
 * scrolls it left like a marquee until its end is visible. showMessage must run first: it resets
 * state, rebuilds the child TextView, measures the text and picks its alignment. play then enables
 * scrolling and, after 200 ms, starts a SafeHandler loop in which handleMessage moves the text 3
 * px every 30 ms. When the offset passes textWidth minus maxWidth, the loop stops and runwayFinish
 * is called. Clicks go to a caller-supplied listener or to ChatClickListener, which routes by
 * message fields and the room given to bindRoom.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.common.util.SafeHandler
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.Version
import com.tencent.bugly.crashreport.CrashReport

/**
 * The view is its own SafeHandler listener, so ticks sent by startScroll and handleMessage arrive
 * back in handleMessage.
 */
class RunwayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),SafeHandler.MessageListener{
    /**
     * Decides whether handleMessage schedules another tick; resetState clears it and play sets it.
     */
    private var scrollable: Boolean = true
    /**
     * Width in px the text scrolls within: showMessage's i, or half the screen minus
     * dpToPx(context,20) in landscape.
     */
    private var maxWidth: Int = 0
    private var textView: TextView? = null
    /**
     * Measured text width in px from setTextWidth, also used as the TextView's layout width.
     */
    private var textWidth: Int = 0
    private var screenWidth: Int = 0
    /**
     * Current horizontal scroll of the TextView in px, back to 0 for each message.
     */
    private var scrollOffset: Int = 0
    private var handler: SafeHandler? = null
    private var gameType:Int=0
    private var landscape:Boolean=false
    /**
     * When true, showMessage left-aligns the text for scrolling even if it fits.
     */
    var fromBroadCast:Boolean=false
    var type:Int=0
    /**
     * Invoked when the scroll passes the end; stopScroll does not invoke it.
     */
    var runwayFinish:(()->Unit)?=null

    private var roomInfo: LiveRoomView?=null
    /**
     * Holds a color resource id, resolved through ContextCompat.getColor when text is shown.
     */
    var defaultColor:Int=R.color.white

    init {
        // The context is cast to Activity, so creating this view with any other context throws
        // ClassCastException.
        screenWidth = getScreenWidth(context as Activity)
    }

    /**
     * The handler is created on first use and the first tick is sent at once; every later tick is
     * scheduled by handleMessage.
     */
    private fun startScroll(){
        if (handler==null){
            handler= SafeHandler(this)
        }
        handler!!.sendEmptyMessage(0)
    }

    private fun resetState() {
        // With scrollable false, a tick still queued runs once more but does not reschedule;
        // removeAllViews drops the previous message's TextView.
        setIsScrollable(false)
        scrollOffset=0
        type=0
        removeAllViews()
    }

    /**
     * Only removes queued ticks; scrollable is left unchanged and runwayFinish is not called.
     */
    fun stopScroll(){
        // handler可能尚未创建，先判空
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    fun play(){
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY)
        setIsScrollable(true)
        // Scrolling begins 200 ms after this call, and the first tick scrolls to the current
        // offset before advancing it.
        postDelayed({ startScroll() },200)
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == 0){
            textView?.scrollTo(scrollOffset, 0)
            // Example: textWidth 400 and maxWidth 300 give maxOffset 100; offsets 0, 3, …, 99 are
            // shown, then 102 > 100 ends the loop. Text that fits gives maxOffset ≤ 0, so the
            // first tick finishes at once.
            val maxOffset = textWidth - maxWidth
            scrollOffset+=3
            if (scrollOffset > maxOffset) {
                runwayFinish?.invoke()
                return
            }
           // The existing tick is removed before a new one is queued, so only one tick stays
           // pending.
           if ( scrollable){
               handler!!.removeMessages(0)
               handler!!.sendEmptyMessageDelayed(0,30)
           }
        }
    }

    fun setIsScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun setLandState(isLand: Boolean) {
        landscape = isLand
    }

    fun bindRoom(room: LiveRoomView?,gameType: Int) {
        this.gameType=gameType
        roomInfo=room

    }

    /**
     * Replaces whatever message was shown before; listener, when given, replaces the built-in
     * ChatClickListener.
     */
    fun showMessage(add: CharSequence, msg: ChatMessage,i:Int,listener: View.OnClickListener?=null) {
        this.maxWidth=i
        resetState()
        textView=TextView(context)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,12F)
        textWidth=setTextWidth(add)


        if (landscape){
            // Reads layoutParams directly, so this view must already have layout params when
            // landscape is set.
            layoutParams.width=ScreenUtil2.getScreenWidth(context)/2
            maxWidth= ScreenUtil2.getScreenWidth(context)/2- dpToPx(context,20)
        }

        val params = RelativeLayout.LayoutParams(
                textWidth,
                LayoutParams.WRAP_CONTENT
        )
        // This local shadows the field: it only chooses alignment. Portrait with i=300: a 400 px
        // text is left-aligned for scrolling, a 200 px text is centered. In landscape the text is
        // centered unless fromBroadCast.
        val scrollable=(!landscape&&textWidth > i)||fromBroadCast
        if (scrollable){
            params.addRule(ALIGN_PARENT_LEFT)
            params.addRule(CENTER_VERTICAL)
        }else{
            params.addRule(CENTER_IN_PARENT)
        }

        textView?.setSingleLine(true)

        textView?.layoutParams = params
        textView?.text=add
        textView?.setTextColor(ContextCompat.getColor(context, defaultColor))
        if (listener != null) {
            textView?.setOnClickListener(listener)
        } else {
            textView?.setOnClickListener(ChatClickListener(msg))
        }

        addView(textView)

    }

    /**
     * Returns 0 without a TextView; showMessage creates one first, so its 12 sp paint is used.
     */
    private fun setTextWidth(sequence: CharSequence) : Int {
        textView?.let {
            try {
                val ssb = SpannableStringBuilder(sequence)
                // Each ImageSpan adds a fixed SizeUtils.sp2px(12F) instead of being measured. Text before,
                // between and after spans is measured. For example, "ab[img]cd" gives width("ab")
                // + SizeUtils.sp2px(12F) + width("cd").
                val imageSpans: Array<ImageSpan>? = ssb.getSpans<ImageSpan>(
                    0, ssb.length, ImageSpan::class.java)
                if (imageSpans.isNullOrEmpty()) {
                    return it.paint.measureText(sequence, 0, sequence.length).toInt()
                }
                // The textWidth field serves as the running sum here; showMessage then assigns the
                // returned total back to it.
                textWidth = 0
                var index = 0
                val length = imageSpans.size
                for (j in 0 until length) {
                    val span: ImageSpan = imageSpans[j]
                    val end = ssb.getSpanStart(span)
                    textWidth += it.paint.measureText(sequence, index, end).toInt() + SizeUtils.sp2px(12F)
                    index = ssb.getSpanEnd(span)
                    // Text after the last span is added only on the last iteration.
                    val juge = j == imageSpans.size - 1 && index < sequence.length
                    if(juge) {
                        textWidth += it.paint.measureText(sequence, index, sequence.length).toInt()
                    }
                }

                return textWidth
            } catch (e: IndexOutOfBoundsException ) {
                CrashReport.postCatchedException(Exception("跑道异常捕获_______内容=$sequence"))
                return it.paint.measureText(sequence, 0, sequence.length).toInt()
            }
        }
        return 0
    }

    // 根据gameId打开对应游戏，未登录时提示登录
    private fun openGame(view: View, gameId: String) {
        if (AppGlobals.currentUser != null) {
            val gameVersionList: List<Version> = GameCenterHelper.getRoomVersionListData()
            var version: Version? = null
            for (i in gameVersionList.indices) {
                val item = gameVersionList[i]
                if (TextUtils.equals(item.gameId, gameId)) {
                    version = item
                    break
                }
            }
            if (version != null && roomInfo != null && roomInfo!!.roomInfo != null) {
                GameCenterHelper.onClick(view.context as Activity, version, roomInfo!!.roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true)
            }
            return
        }
        DialogUtils.initLoginHelper(view.context as Activity, resources.getString(R.string.live_login_game))
    }

    /**
     * Snapshots rid, roomType and gameName from the message at construction; onClick does nothing
     * while no room is bound.
     */
    private inner class ChatClickListener(private val chatMessage: ChatMessage) :
        View.OnClickListener {
        //房间号
        private val rid: String
        private val roomType: Int
        private val gameName: String

        override fun onClick(v: View) {
            // Rapid repeat clicks are dropped before any check or statistic.
            if (CommonUtil.isRapidClick()) {
                return
            }

            val data = roomInfo
            if (data!=null){
                // In landscape without a logged-in user, a broadcast is sent instead and no branch
                // below runs.
                if (data.context != null &&
                    data.context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (AppGlobals.currentUser == null) {
                        //横屏未登录时先切换到竖屏再弹登录框
                        BroadcastHelper.getInstance().sendBroadcast("action_open_orientation_portrait_login_dialog")
                        return
                    }
                }

                StatisticsUtil.recordEventWithLog("92902")
                // Branch order matters: a rid of "99001" never reaches the game, web or room-entry
                // branches below.
                if ("99001" == chatMessage.rid) {
                    if (AppGlobals.currentUser == null) {
                        DialogUtils.initLoginHelper(v.context as Activity, resources.getString(R.string.live_login_game))
                        return
                    }
                    val enter: Boolean = DialogUtils.enterZodiacGame(v.context)
                    if (enter) {
                        // The bound room's list is cleared only when enterZodiacGame reports
                        // success.
                        data.clearList()
                    }
                } else if (TextUtils.equals("明日捕鱼", chatMessage.gameName) || TextUtils.equals("捕鱼达人", chatMessage.gameName) || !TextUtils.isEmpty(chatMessage.game_id)) {
                    if (AppGlobals.currentUser == null) {
                        DialogUtils.initLoginHelper(v.context as Activity, resources.getString(R.string.live_login_game))
                        return
                    }
                    // The broadcast is sent only when urlGameName is 0 and game_id is non-null;
                    // otherwise the click ends without action.
                    if (AppConfig.getInstance().urlGameName == 0 &&
                        chatMessage.game_id != null
                    ) {
                        val bundle : Bundle = Bundle()
                        bundle.putString("gameId", chatMessage.game_id)
                        BroadcastHelper.getInstance().sendBroadcast("action_open_live_room_game",bundle)
                    }
                } else if (TextUtils.equals(chatMessage.type,"10100")) {
                    //10100 老用户回归
                    if (AppGlobals.currentUser == null) {
                        DialogUtils.initLoginHelper(v.context as Activity, resources.getString(R.string.live_login_game))
                        return
                    }
                    val bundle =  Bundle()
                    val url = DomainConfigManager.getInstance().resolveUrl("https://www.liveapp.example/activity/ac2022/oldUser/live/index.html#/?")
                    bundle.putString("url", url)
                    BroadcastHelper.getInstance().sendBroadcast("action_open_live_room_web",bundle)
                }else if (TextUtils.isEmpty(rid) || "0" == rid) {
                    return
                } else {
                    // A click on a message from the current room does nothing.
                    if (TextUtils.equals(data.roomId, rid)) {
                        return
                    }
                    RoomUtils.anchorsPending = false
                    DialogUtils.enterRoomSafely(this@RunwayTextView.context, gameType,roomType, rid, 1, "")
                }
            }
        }

        init {
            rid = chatMessage.rid
            roomType = chatMessage.roomType
            gameName = chatMessage.gameName
        }
    }

    companion object {
        private val TAG = "TextViewRunway"
        /**
         * Returns the width in px from the Activity's default display metrics.
         */
        fun getScreenWidth(activity: Activity): Int {
            val dm = DisplayMetrics()
            val wm = activity.windowManager
            wm.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }
    }
}
