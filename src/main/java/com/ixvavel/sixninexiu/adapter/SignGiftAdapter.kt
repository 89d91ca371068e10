/*
 * Binds one cell per sign-in day reward, showing a day label, an icon, the reward text, a status
 * button and animations. Each cell's state comes from countMap, looked up by the cell's 1-based
 * position as a string and treated as 2 when missing. That state picks the button icon and decides
 * whether the icon background keeps rotating. On the last cell it also decides whether the stroke
 * animation plays. setData replaces the list and the map together but does not notify, so callers
 * must refresh the adapter themselves.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.viewholder.SignGiftDayViewHolder
import com.ixvavel.sixninexiu.bean.SignGiftData
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView

class SignGiftAdapter(
    private val context: Context,
    giftList: ArrayList<SignGiftData>?,
    countMap: Map<String, Int>?,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<SignGiftDayViewHolder>() {

    /**
     * May be null, and a null list shows zero cells.
     */
    private var giftList: List<SignGiftData>? = giftList
    private var countMap: Map<String, Int>? = countMap

    fun setData(list: List<SignGiftData>?, countMap: Map<String, Int>?) {
        this.giftList = list
        this.countMap = countMap
    }

    override fun getItemCount(): Int = giftList?.size ?: 0

    /**
     * formatDay indexes this by the gift's day number, so day 3 reads numerals[3] and gives 第三天.
     */
    var numerals: CharArray = charArrayOf('零', '一', '二', '三', '四', '五', '六', '七', '八', '九')

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignGiftDayViewHolder {
        val inflater = LayoutInflater.from(context)
        val signView = inflater.inflate(R.layout.sign_day_new_cell, parent, false)
        return SignGiftDayViewHolder(signView, clickListener)
    }

    override fun onBindViewHolder(holder: SignGiftDayViewHolder, position: Int) {
        if (giftList == null || position >= giftList!!.size) return
        val gift = giftList!![position]
        setLeftMargin(position, holder)

        // The label comes from the gift's day field, not from the position; a null day becomes 0.
        holder.dayIdText?.text = formatDay(gift?.day ?: 0)
        ImageLoader.loadUrlNoDiskCache(context, gift?.pic, holder.awardIcon)

        // type "gift" appends 个 to num. Otherwise a non-empty days appends 天. Otherwise a
        // non-empty unit is appended to num, and failing all of these num is shown alone.
        val awardName: String? = when {
            gift?.type == "gift" -> gift?.num + "个"
            !gift?.days.isNullOrEmpty() -> gift?.days + "天"
            !gift?.unit.isNullOrEmpty() -> gift?.num + gift?.unit
            else -> gift?.num
        }
        holder.awardText?.text = awardName

        // The key is position + 1, so the first cell reads "1"; a missing entry or a null map
        // counts as 2.
        val isReceiveFinalDay = lookupCount(countMap, (position + 1).toString(), 2)
        // The last cell sits at countMap.size - 1, so a map with seven entries makes position 6
        // last. With a null map only position 0 qualifies.
        val isFinalDay = position == ((countMap?.size ?: 1) - 1)

        // The highlight and looping stroke show only on the last cell when its state is 2. Every
        // other path hides and stops them, because cells are reused.
        if (isFinalDay) {
            if (isReceiveFinalDay == 2) {
                holder.selectBg?.visibility = View.VISIBLE
                holder.strokeView?.visibility = View.VISIBLE
                holder.strokeView?.setLoop(0)
                playSvga(holder.strokeView)
            } else {
                holder.selectBg?.visibility = View.GONE
                holder.strokeView?.visibility = View.GONE
                stopSvga(holder.strokeView)
            }
        } else {
            holder.selectBg?.visibility = View.GONE
            holder.strokeView?.visibility = View.GONE
            stopSvga(holder.strokeView)
        }

        // States -1 and 1 show the finished icon and 0 shows the buy-day icon. State 2 or any
        // other value hides the button.
        when (isReceiveFinalDay) {
            -1, 1 -> {
                holder.signResultButton?.visibility = View.VISIBLE
                holder.signResultButton?.setImageResource(R.drawable.ic_sign_over_sign)
            }
            0 -> {
                holder.signResultButton?.visibility = View.VISIBLE
                holder.signResultButton?.setImageResource(R.drawable.ic_sign_buy_day)
            }
            else -> {
                holder.signResultButton?.visibility = View.GONE
            }
        }

        // Finished states stop the icon background. Every other state spins it one full turn every
        // 8 seconds at constant speed and repeats forever.
        if (isReceiveFinalDay == 1 || isReceiveFinalDay == -1) {
            holder.awardIconBg?.clearAnimation()
        } else {
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 8000L
                fillAfter = false
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
                interpolator = LinearInterpolator()
            }
            holder.awardIconBg?.startAnimation(rotate)
        }
    }

    private fun lookupCount(map: Map<String, Int>?, key: String, default: Int): Int {
        return map?.get(key) ?: default
    }
    private fun formatDay(day: Int): String {
        return String.format("第%c天", numerals[day])
    }
    // 第5个条目的左边距为半个宽度加2dp，其余为0
    private fun setLeftMargin(position: Int, holder: SignGiftDayViewHolder) {
        // Without a root view the margins are left untouched.
        val rootView = holder.rootView ?: return
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        // For a 60px width where 2dp is 4px, the margin is 30 + 4 = 34px. Other positions are
        // reset to 0 so a reused view does not keep the offset.
        if (position == 4) {
            layoutParams.leftMargin = layoutParams.width / 2 + CommonUtil.dpToPx(context, 2f)
        } else {
            layoutParams.leftMargin = 0
        }
    }
    fun playSvga(view: VoiceSouceSVGView?) {
        // Loads the named SVGA asset into the view; on the last cell setLoop(0) is called just
        // before this.
        view?.loadSvga("sign_new_stroke.svga")
    }

    fun stopSvga(view: VoiceSouceSVGView?) {
        view?.stopAnimation()
    }
}
