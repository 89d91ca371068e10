/*
 * A draggable view with four images and a countdown text, fed by LoveLetterApi.loadAnchorData.
 * Each image is reset to its default drawable and then switched to its collected drawable if its
 * type id is in the returned list. With four entries the view shows a completed label and posts
 * hideRunnable after five seconds. Otherwise it counts down from the remaining time and posts
 * hideRunnable when the countdown ends.
 */
package com.ixvavel.sixninexiu.common.loveletter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlinx.android.synthetic.main.layout_edge_on_junior.view.*

class EdgeOnJuniorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintDragLayout(context, attrs) {

    // A single instance is kept so that removeCallbacks cancels exactly what scheduleHide posted.
    private val hideRunnable: Runnable = EdgeOnJuniorUpdater(this)

    // Exposes that same instance, so code outside the view can remove or post it.
    val action: Runnable
        get() = hideRunnable

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_edge_on_junior, this)
    }


    private fun scheduleHide() {
        postDelayed(hideRunnable, 5_000L)
    }

    // Holds the last positive remaining time. A value of 0 means none has been received yet.
    private var countDownMillis = 0L

    fun setRoomId(rid: Int) {
        // The response is routed straight into loadData.
        LoveLetterApi.loadAnchorData(rid) { imgArr, remainingTime -> loadData(imgArr, remainingTime) }
    }

    fun loadData(ids: List<Int>, remainingTime: Long) {
        // A non-positive value keeps the earlier time. For example, 30000 followed by 0 restarts
        // the countdown from 30000.
        if (remainingTime > 0) {
            countDownMillis = remainingTime
        }
        // Cancels a pending post from an earlier load, so an update does not trigger it early.
        removeCallbacks(hideRunnable)

        // Resets all four images first, so ids missing from this list show the defaults.
        imgYuan.setImageResource(R.drawable.edge_on_junior1)
        imgDing.setImageResource(R.drawable.edge_on_junior2)
        imgSan.setImageResource(R.drawable.edge_on_junior3)
        imgSheng.setImageResource(R.drawable.edge_on_junior4)

        ids.forEach {
            when (it) {
                TYPE_YUAN -> imgYuan.setImageResource(R.drawable.edge_on_junior_yuan)
                TYPE_DING -> imgDing.setImageResource(R.drawable.edge_on_junior_ding)
                TYPE_SAN -> imgSan.setImageResource(R.drawable.dge_on_junior_san)
                TYPE_SHENG -> imgSheng.setImageResource(R.drawable.dge_on_junior_sheng)
            }
        }
        // The branch is chosen by the list size alone.
        if (ids.size == 4) {
            // 全部集齐，显示已完成并延迟隐藏
            tvEdgeOnJuniorCountDown.reset()
            tvEdgeOnJuniorCountDown.text = "已完成"
            scheduleHide()
        } else {
            // With no positive time ever received, the images are updated but the countdown is
            // left untouched.
            if (countDownMillis == 0L) {
                return
            }
            tvEdgeOnJuniorCountDown.reset()
            consEdgeOnJunior.setVisibleOrGoneSafe(true)
            tvEdgeOnJuniorCountDown.startCutDownEnd("S", countDownMillis)
            // When the timer ends, the text is hidden and hideRunnable is posted after five
            // seconds.
            tvEdgeOnJuniorCountDown.timeOver = {
                tvEdgeOnJuniorCountDown.setVisibleOrGoneSafe(false)
                scheduleHide()
            }
        }
    }

    companion object {
        const val TYPE_YUAN = 2000612

        const val TYPE_DING = 2000610

        const val TYPE_SAN = 2000611

        const val TYPE_SHENG = 2000613

        const val TAG = "EdgeOnJuniorView"
    }
}
