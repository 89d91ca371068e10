/*
 * Drives two draggable overlays, a treasure countdown and a buff countdown, from summer game data
 * that is either fetched by URL or passed in directly. applySummerGameData picks which overlay to
 * show from the data's type. Each show method stores its remaining time, fills the text and then
 * restarts that overlay's own one-second Timer. reset cancels both timers and any pending requests
 * tagged with this class, so call it when the overlays go away.
 */
package com.ixvavel.sixninexiu.common

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SummerGameData
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import java.util.Timer
import java.util.TimerTask

class SummerTreasureView(treasureLayout: ConstraintDragLayout?, buffLayout: ConstraintDragLayout?) {

    /**
     * Either layout may be null; every view lookup and update below goes through a safe call, so a
     * missing layout just skips that overlay.
     */
    var treasureLayout: ConstraintDragLayout?
    private var treasureIcon: ImageView?
    var treasureTimeText: TextView?
    var buffLayout: ConstraintDragLayout?
    var buffTimeText: TextView?
    private var buffIcon: ImageView?

    /**
     * 宝藏倒计时
     */
    var treasureDownTime = 0
    var treasureTimer: Timer? = null
    var treasureTimerTask: TimerTask? = null
    /**
     * buff倒计时
     */
    var buffDownTime = 0
    var buffTimer: Timer? = null
    var buffTimerTask: TimerTask? = null
    /**
     * Remembers the last non-null URL passed to loadGameData.
     */
    internal var requestUrl: String? = null

    init {
        this.treasureLayout = treasureLayout
        this.buffLayout = buffLayout
        treasureIcon = treasureLayout?.findViewById<ImageView>(R.id.iv_summer_treasure)
        treasureTimeText = treasureLayout?.findViewById<TextView>(R.id.tv_summer_treasure_time)
        buffIcon = buffLayout?.findViewById<ImageView>(R.id.iv_summer_buff)
        buffTimeText = buffLayout?.findViewById<TextView>(R.id.tv_summer_buff_time)
        // The listener gets this instance, so a click can reach the methods below.
        treasureLayout?.setOnClickListener(HeadLineClickListener(this))
    }

    /**
     * Type 1 updates only the buff, type 2 only the treasure, and type 3 hides the buff and stops
     * its timer. Any other type updates both, and the treasure only when its downTime is above
     * zero.
     */
    fun applySummerGameData(summerGameData: SummerGameData) {
        if (summerGameData.type == 1) {
            if (!TextUtils.isEmpty(summerGameData.buff)) {
                // A null buffDownTime becomes 0, which showBuffEffect treats as nothing to show.
                showBuffEffect(summerGameData.buff!!, summerGameData!!.buffDownTime ?: 0)
            }
        } else if (summerGameData.type == 2) {
            showTreasureCountdown(summerGameData.downTime ?: 0)
        }else if (summerGameData.type==3){
            buffLayout?.visibility=View.GONE
            // The fields are cancelled but not cleared to null here, unlike in reset.
            buffTimer?.cancel()
            buffTimerTask?.cancel()
        } else {
            summerGameData.downTime?.apply {
                if (this > 0) {
                    showTreasureCountdown(this)
                }
            }
            if (!TextUtils.isEmpty(summerGameData.buff)) {
                showBuffEffect(summerGameData.buff!!, summerGameData!!.buffDownTime ?: 0)
            }
        }
    }

    /**
     * 显示倒计时
     */
    fun showTreasureCountdown(downTime: Int) {
        treasureDownTime = downTime
        // The time is stored before this check, so a downTime of 0 still overwrites an older value
        // while leaving the layout as it was.
        if (treasureDownTime <= 0) {
            return
        }
        treasureLayout?.visibility = View.VISIBLE
        treasureTimeText?.text = AppUtils.formatDuration2(treasureDownTime.toLong())
        startTreasureCountdown()
    }

    fun showBuffEffect(buff: String, downTime: Int) {
        buffDownTime = downTime
        if (buffDownTime <= 0) {
            return
        }
        // Only these three buff strings have an icon; for example "1.3" with downTime 90 shows
        // summer_buff2 and starts the timer. Any other string leaves the layout untouched, though
        // buffDownTime was already set.
        val resId: Int? = when (buff) {
            "1.2" -> R.drawable.summer_buff1
            "1.3" -> R.drawable.summer_buff2
            "1.5" -> R.drawable.summer_buff3
            else -> null
        }
        resId?.apply {
            buffLayout?.visibility = View.VISIBLE
            buffIcon?.setImageResource(this)
            buffTimeText?.text = AppUtils.formatDuration2(buffDownTime.toLong())
            startBuffCountdown()
        }
    }


    /**
     * A null url does nothing. A failed or empty response only shows the returned message as a
     * toast.
     */
    fun loadGameData(url: String?) {
        url?.apply {
            requestUrl = url
            // Tagging the call with this class lets reset cancel it.
            RoomApiHelper.getLazyInstance().loadSummerRoomData(SummerTreasureView::class.java, url) { statusCode, data, msg, allMsg ->
                val gameData = data?.data
                if (statusCode == 200 && gameData != null) {
                    applySummerGameData(gameData)
                } else {
                    ToastHelper.showToast(msg)
                }
            }
        }
    }

    /**
     * Needs both a code string and a context. The dialog opens only on status 200 with a non-empty
     * name and image URL.
     */
    fun loadTreasureDialog(context: Context?, s: String?) {
        s?.apply {
            context?.apply {
                RoomApiHelper.getLazyInstance().loadSummerHunt(SummerTreasureView::class.java, s) { statusCode, data, msg, allMsg ->
                    val gameData = data?.data
                    if (statusCode == 200 && gameData != null) {
                        if (null != context && !TextUtils.isEmpty(gameData.name) && !TextUtils.isEmpty(gameData.url))
                            showTreasureDialog(context, gameData.name!!, gameData.url!!)
                    } else {
                        ToastHelper.showToast(msg)
                    }
                }
            }
        }
    }

    fun showTreasureDialog(context: Context, name: String, url: String) {
        // The close icon id comes from a different R class than the other views.
        object : BaseDialog(context) {
            override fun initView() {
                super.initView()
                val closeIcon = findViewById<ImageView>(com.ixvavel.xjj.R.id.iv_close)
                val treasureIcon = findViewById<ImageView>(R.id.iv_treasure)
                val treasureName = findViewById<TextView>(R.id.tv_treasure_name)
                val btnConfirm = findViewById<Button>(R.id.btn_confirm)
                // The image is loaded without disk caching.
                ImageLoader.loadUrlNoDiskCache(context, url, treasureIcon)
                treasureName?.text = name
                closeIcon?.setOnClickListener(DialogDismissListener(this))
                btnConfirm?.setOnClickListener(DialogCloseListener(this))
            }

            override fun getContentView(): Int {
                return R.layout.dialog_summer_treasure_moment
            }
        }.show()
    }

    /**
     * 清楚倒计时
     */
    fun reset() {
        // Setting -1 rather than 0 marks both countdowns as cleared.
        treasureDownTime = -1
        treasureTimer?.cancel()
        treasureTimerTask?.cancel()
        treasureTimer = null
        treasureTimerTask = null
        buffDownTime = -1
        buffTimer?.cancel()
        buffTimerTask?.cancel()
        buffTimer = null
        buffTimerTask = null
        RoomApiHelper.getLazyInstance().cancelCalls(com.ixvavel.sixninexiu.common.SummerTreasureView::class.java)
    }

    private fun startTreasureCountdown() {
        // Any running timer is stopped first, so at most one treasure countdown runs. A new task
        // is built because a cancelled TimerTask cannot be scheduled again.
        treasureTimer?.cancel()
        treasureTimerTask?.cancel()
        treasureTimerTask = CountdownTimerTask(this)
        treasureTimer = Timer()
        // No initial delay, then a run every 1000 ms.
        treasureTimer?.schedule(treasureTimerTask, 0, 1000)
    }

    /**
     * Same pattern as the treasure countdown, with its own Timer and task.
     */
    private fun startBuffCountdown() {
        buffTimer?.cancel()
        buffTimerTask?.cancel()
        buffTimerTask = ScrollTimerTask(this)
        buffTimer = Timer()
        buffTimer?.schedule(buffTimerTask, 0L, 1000L)
    }
}
