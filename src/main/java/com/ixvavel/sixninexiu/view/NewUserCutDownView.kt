/*
 * Shows a new-user gift countdown badge that can be dragged up and down and reports taps through
 * onNewUserClick. A touch listener moves the view's y once the finger travels past the touch slop.
 * It turns a short press into performClick, which reaches NewUserClickListener. show, dismiss and
 * setTime share flags in NewUserGiftAnimManager, so countTv is configured at most once until
 * setTimeWhenLoginOut clears isReceived.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import kotlin.math.abs

class NewUserCutDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val touchSlop: Int
    private val edgeOffset: Int
    /**
     * 屏幕高度减去 edgeOffset
     */
    private val maxTranslationY: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_user_cut_down, this)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        setOnClickListener(NewUserClickListener())
        edgeOffset = dpToPx(context, 100)
        // Bounds for y during a drag: with heightPixels 2000 and edgeOffset 300, y stays between
        // 300 and 1700.
        maxTranslationY = context.resources.displayMetrics.heightPixels - edgeOffset

        LogUtil2.log("NewUserTouchEvent : ", "screenHeight : ${context.resources.displayMetrics.heightPixels}")

        // 上下拖动，移动距离小于 touchSlop 时视为点击
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    originY = y
                    recordTranslationY = translationY
                }
                MotionEvent.ACTION_MOVE -> {
                    val offsetY = event.rawY - downY
                    if (abs(offsetY) > touchSlop) {
                        // y starts from originY plus the full offset, so once the slop is passed
                        // the view jumps to follow the finger from where it was pressed.
                        y = (originY + offsetY).coerceIn(edgeOffset.toFloat(), maxTranslationY.toFloat())
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The listener returns true, so onTouchEvent never runs. A click only fires
                    // here, when the release lies within the slop of the press.
                    if (abs(event.rawY - downY) < touchSlop) {
                        performClick()
                    }
                    recordTranslationY = translationY
                }
            }
            true
        }

    }

    /**
     * Declared after init, but the listener only reads these on touch events, after construction
     * has finished.
     */
    var downY = 0F
    var originY: Float = 0F
    var recordTranslationY : Float = 0F
    var onNewUserClick: (() -> Unit)? = null


    private inner class NewUserClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onNewUserClick?.invoke()
        }
    }

    fun dismiss() {
        this.setVisibleOrGoneSafe(false)
        // dismiss also calls setTime, so a countdown can be configured while the view is hidden.
        setTime("dismiss")
    }

    @SuppressLint("SetTextI18n")
    fun show() {
        this.setVisibleOrGoneSafe(NewUserGiftAnimManager.isEnabled)
        setTime("show")
    }


    fun setTime(msg : String){
        if(AppGlobals.currentUser != null){
            LogUtil2.log("NewUserCutDownView : " , "$msg : canShow : ${NewUserGiftAnimManager.isEnabled} , alreadySetTime : ${NewUserGiftAnimManager.isReceived} , lastTime : ${NewUserGiftAnimManager.surplusTime}")
            if(NewUserGiftAnimManager.isEnabled && !NewUserGiftAnimManager.isReceived && NewUserGiftAnimManager.surplusTime > 0){
                findViewById<CommonCountTextView>(R.id.countTv).configure(
                    time = NewUserGiftAnimManager.surplusTime,
                    idleText = "00:00:00",
                    formatter = ::formatNewUserTime
                )
                // When the count ends, the feature is disabled, so later show calls keep the view
                // gone. A broadcast then asks listeners to close the related dialog.
                findViewById<CommonCountTextView>(R.id.countTv).timeOver = {
                    LogUtil2.log("NewUserCutDownView : " , "倒计时结束")
                    NewUserGiftAnimManager.isEnabled = false
                    BroadcastHelper.getInstance()
                        .sendBroadcast("action_new_user_dismiss_dialog_event")
                }
                // Marks the countdown as set, so later show or dismiss calls skip reconfiguring
                // countTv.
                NewUserGiftAnimManager.isReceived = true
            }
        }
    }

    fun setTimeWhenLoginOut(msg : String){
        LogUtil2.log("NewUserCutDownView : setTimeWhenLoginOut -> " , "msg : ${msg}")
        findViewById<CommonCountTextView>(R.id.countTv).reset()
        this.setVisibleOrGoneSafe(false)
        // Re-arms the flags so that the next setTime, once a user is present, configures a fresh
        // countdown.
        NewUserGiftAnimManager.isEnabled = true
        NewUserGiftAnimManager.isReceived = false
    }

    /**
     * 格式化剩余时间
     *
     * @param time 剩余时间秒数
     * @return 时分秒
     */
    private fun formatNewUserTime(time: Long): String {
        if (time <= 0) {
            return "00:00:00"
        }

        // For 3725 seconds this gives hours 1, minutes 2 and seconds 5. Hours are not wrapped, so
        // 90000 seconds gives 25 hours.
        val totalSeconds = time.toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // 处理两位数显示
        val hoursStr = hours.padTwoDigits()
        val minutesStr = minutes.padTwoDigits()
        val secondsStr = seconds.padTwoDigits()

        return "$hoursStr:$minutesStr:$secondsStr"
    }



}
