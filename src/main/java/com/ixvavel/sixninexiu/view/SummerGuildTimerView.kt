package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean

/**
 * Draggable timer of the guild contest's final stage: it counts down the bean's gold master time
 * in seconds, like the contest's own countdown.
 */
class SummerGuildTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintDragLayout(context, attrs) {

    private val timeView = CountDownTextView(context).also {
        it.setTextColor(Color.WHITE) // read on the black room
        it.timeOver = { visibility = GONE } // the dark cell goes with its count; updateDragLayout shows it again
        addView(it)
    }

    /** A null bean or a time of 0 stops and hides the countdown. */
    fun update(bean: SummerUnionContestLiveBean?) {
        val seconds = bean?.gold_master_time?.toLong()?.takeIf { it > 0 }
        timeView.startCutDown("", "s", seconds, formatter = { it.toString() })
        if (seconds == null) visibility = GONE // no count, no cell
    }
}
