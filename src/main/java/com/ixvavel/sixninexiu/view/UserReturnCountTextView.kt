/*
 * Shows a countdown in seconds. updateCountdown hides the view when second is null or shouldShow
 * is false. If UserReturnHelper.isMoreThanDay is true, it shows the day count with the optional
 * prefix and suffix. Otherwise it shows UserReturnHelper.formatCountdown output and posts runnable
 * one second later. tick() calls updateCountdown again with targetTime minus one, reusing the
 * stored prefix, suffix and emptyText. At zero or below, gameOver runs and emptyText is shown.
 * Pending callbacks of runnable are removed on detach and before each repost.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 本类为用户回归的倒计时TextView
 */
class UserReturnCountTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var prefix: String? = null
    private var suffix: String? = null
    private var emptyText: String? = null
    /**
     * Holds the seconds from the last update with a positive value, and tick() counts down from
     * it.
     */
    private var targetTime: Long = 0

    //Triggered when the countdown ends.
    var gameOver:(()-> Unit)? = null

    //计时任务
    val runnable: Runnable = CountdownTickRunnable(this)


    //控制是否展示
    var shouldShow: Boolean = true


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
    }

    /**
     * 更新倒计时
     * [prefix] 在时间前的文本
     * [second] 总秒数
     * [suffix] 在时间后的文本
     * [emptyText] 时间结束时的文本
     */
    @SuppressLint("SetTextI18n")
    fun updateCountdown(prefix:String ?= null,second: Long?,suffix:String ?=null,emptyText:String ?= null){
        this.emptyText = emptyText

        if(second == null){
            //说明没有返回数据
            removeCallbacks(runnable)
            visibility = View.INVISIBLE
            return
        }else{
            //有返回数据的情况
            this.visibility = View.VISIBLE
        }

        if(!shouldShow){
            //控件不显示,不做其他操作
            visibility = View.INVISIBLE
            return
        }else{
            //控件显示
            this.visibility = View.VISIBLE

            if(second > 0){

                targetTime = second

                this.prefix = prefix
                this.suffix = suffix

                // In the day branch nothing is posted, so the text stays fixed until
                // updateCountdown is called again.
                this.text = when(UserReturnHelper.isMoreThanDay(second)){
                    true -> {
                        "${prefix ?: ""}${UserReturnHelper.secondsToDays(second)}${suffix ?: ""}"
                    }
                    false -> {
                        // Removing the callback before posting keeps at most one pending copy of
                        // runnable.
                        removeCallbacks(runnable)
                        postDelayed(runnable,1000)
                        UserReturnHelper.formatCountdown(second)
                    }
                }

            }else{
                // Zero or negative seconds stop the queued callback and run gameOver on each such
                // call. emptyText is then shown, and a null value clears the text.
                removeCallbacks(runnable)
                gameOver?.invoke()
                this.text = this.emptyText
            }
        }

    }

    /** One second later: the countdown goes on from one second less. */
    internal fun tick() {
        // Example: from targetTime 3, successive ticks pass 2, then 1, then 0, and the last one
        // fires gameOver.
        updateCountdown(prefix, targetTime - 1, suffix, emptyText)
    }
}
