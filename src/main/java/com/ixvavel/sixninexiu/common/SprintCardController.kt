/*
 * Shows a floating sprint card that counts down. loadCard fetches the room's sprint data, and show
 * picks an icon by multiplier, shows the layout and starts a Timer that fires every second. On the
 * timer thread CountdownTask decrements remainingTime and posts the text updates, and the final
 * hide, to a main-thread handler. release stops the timer, sets the handler to null so later ticks
 * post nothing, and cancels requests tagged with this class.
 */
package com.ixvavel.sixninexiu.common

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SprintCardData
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import java.util.Timer
import java.util.TimerTask

class SprintCardController(dragLayout: ConstraintDragLayout?) {

    var handler: Handler? = Handler(Looper.getMainLooper())
    var countdownTimer: Timer? = null
    var countdownTask: TimerTask? = null
    var dragLayout: ConstraintDragLayout? = null
    private var iconView: ImageView? = null
    var timeView: TextView? = null
    var remainingTime: Int = 0

    init {
        this.dragLayout = dragLayout
        iconView = dragLayout?.findViewById(R.id.iv_sprint_card)
        timeView = dragLayout?.findViewById(R.id.tv_sprint_card_time)
    }

    private fun startCountdown() {
        // Cancels any earlier countdown so that repeated show calls never run two timers.
        countdownTimer?.cancel()
        countdownTask?.cancel()
        countdownTask = CountdownTask()
        countdownTimer = Timer()
        // Zero delay makes the first tick immediate; for example, time 60 is shown as 60 and then
        // becomes 59 at once.
        countdownTimer?.schedule(countdownTask!!, 0, 1000)
    }

    fun show(sprintCardData: SprintCardData) {
        remainingTime = sprintCardData.time ?: 0
        // Missing or non-positive time shows nothing and starts no timer.
        if (remainingTime <= 0) {
            return
        }
        var src: Int? = null
        // Exact float match; any other multiple leaves the icon's current image unchanged.
        when (sprintCardData.multiple) {
            1.1f -> {
                src = R.drawable.sprint_card1
            }

            1.3f -> {
                src = R.drawable.sprint_card2
            }

            1.5f -> {
                src = R.drawable.sprint_card3
            }
        }
        this.dragLayout?.visibility = View.VISIBLE
        iconView?.let {
            if (src != null) {
                it.setImageResource(src)
            }
        }
        timeView?.text = AppUtils.formatDuration2(remainingTime.toLong())
        startCountdown()
    }


    fun loadCard(roomId: Int?) {
        roomId?.let {
            // The request is tagged with this class so that release can cancel it.
            RoomApiHelper.getInstance().loadRoomSprint(
                SprintCardController::class.java, roomId
            ) { info, _ ->
                info?.data?.let { sprintCardData ->
                    show(sprintCardData)
                }
            }
        }
    }

    fun release() {
        // A negative value sends any tick still running into the stop branch.
        remainingTime = -1
        countdownTimer?.cancel()
        countdownTask?.cancel()
        countdownTimer = null
        countdownTask = null
        handler = null
        RoomApiHelper.getInstance().cancelCalls(SprintCardController::class.java)
    }

    private inner class CountdownTask : TimerTask() {

        override fun run() {
            // At 1 the tick shows 0, and the next tick, one second later, cancels the timer and
            // hides the card.
            if (remainingTime > 0) {
                remainingTime--
                handler?.post {
                    timeView?.text = AppUtils.formatDuration2(remainingTime.toLong())
                }
            } else {
                countdownTimer?.cancel()
                countdownTask?.cancel()
                handler?.post {
                    dragLayout?.visibility = View.GONE
                }
            }
        }
    }
}
