/*
 * Lays out a row of seven daily reward cells for new users, keyed by layout position. Each cell's
 * width is a fixed share of the screen width. The connecting line is rounded only on the first and
 * last day. The day label, status dot, heart and number image come from the position and from
 * isGet. Because position decides the day number and shape, the data must be in day order. Clicks
 * go to NewUserEggClickListener with the adapter, item and holder.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setMarginLeftOrRight

class NewUserEggAdapter(
    val context: Context,
    data: MutableList<NewuserEggListDataBean>,
    val itemListener: ((NewuserEggListDataBean?, Int?) -> Unit)? = null
) : BaseQuickAdapter<NewuserEggListDataBean, NewUserEggAdapter.NewUserEggHolder>(R
    .layout.adapter_new_user_egg_days, data) {
    /**
     * The width is read once, on first use. If resources or metrics are null it becomes 0, which
     * makes every cell zero wide.
     */
    private val widthScreen by lazy {
        context.resources?.displayMetrics?.widthPixels ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: NewUserEggHolder?, item: NewuserEggListDataBean?) {
        if (helper != null && item != null) {
            // seven day cells share a fixed fraction of the screen width
            helper.itemView.apply {
                layoutParams.apply {
                    // Example: on a 1080 px screen, 1080 × 0.8294 = 895.75, divided by 7 gives
                    // 127.96, and toInt truncates that to 127 px.
                    width = ((widthScreen * 0.8294) / 7).toInt()
                }.also {
                    // Assigning layoutParams back makes the view re-layout at the new width;
                    // changing the fields alone would not request that.
                    layoutParams = it
                }
            }

            // Positions 0 and 6 are the first and last of the seven days.
            when (helper.layoutPosition) {
                0 -> {
                    // The first day gets a 5 dp margin and the left-rounded line. The last day
                    // mirrors this with flag 2 and the right-rounded line.
                    setMarginLeftOrRight(helper.lineView, 1, { dpToPx(context, 5) })
                    helper.lineView.setBackgroundResource(R.drawable.shape_egg_left_round)
                }
                6 -> {
                    setMarginLeftOrRight(helper.lineView, 2, null) { dpToPx(context, 5) }
                    helper.lineView.setBackgroundResource(R.drawable.shape_egg_right_round)
                }
                else -> {
                    (helper.lineView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Middle cells clear both margins so a recycled holder does not keep a
                        // margin set for an end cell.
                        leftMargin = 0
                        rightMargin = 0
                    }.also {
                        helper.lineView.layoutParams = it
                    }
                    helper.lineView.setBackgroundResource(R.drawable.shape_egg_no_round)
                }
            }

            // The day number is position + 1, so position 2 shows "第3天".
            helper.dayText.text = buildString {
                append("第")
                append(helper.layoutPosition + 1)
                append("天")
            }


            // Only isGet values 1 and 2 get their own dot. Any other value falls back to the
            // not-yet-available dot.
            helper.dotImage.setImageResource(
                when (item.isGet) {
                    1 -> R.drawable.ic_new_user_egg_dot_can
                    2 -> R.drawable.ic_new_user_egg_dot_already
                    else -> R.drawable.ic_new_user_egg_dot_not
                }
            )

            helper.heartImage.setImageResource(
                when (helper.layoutPosition) {

                    // Positions 1, 2, 4 and 6 (days 2, 3, 5 and 7) use the star variant of the
                    // heart. Other days use the plain heart, with the same isGet mapping.
                    1, 2, 4, 6 -> {
                        when (item.isGet) {
                            1 -> R.drawable.ic_new_user_egg_heart_can_star
                            2 -> R.drawable.ic_new_user_egg_heart_already_star
                            else -> R.drawable.ic_new_user_egg_heart_not_star
                        }
                    }
                    else -> {
                        when (item.isGet) {
                            1 -> R.drawable.ic_new_user_egg_heart_can
                            2 -> R.drawable.ic_new_user_egg_heart_already
                            else -> R.drawable.ic_new_user_egg_heart_not
                        }
                    }
                }
            )

            // The number image comes from item.url through the default loader.
            ImageLoader.loadUrlDefault(helper.itemView.context, item.url, helper.numImage)

            // The listener is rebuilt on every bind with the current item and holder, so a
            // recycled cell never reports a stale binding.
            helper.itemView.setOnClickListener(
                NewUserEggClickListener(
                    this@NewUserEggAdapter,
                    item,
                    helper
                )
            )
        }
    }

    inner class NewUserEggHolder(view: View) : BaseViewHolder(view) {
        /**
         * All five views are found once per holder.
         */
        val dayText: TextView = view.findViewById(R.id.tvDay)
        val lineView: View = view.findViewById(R.id.viewLine)
        val dotImage: ImageView = view.findViewById(R.id.ivDot)
        val heartImage: ImageView = view.findViewById(R.id.ivHeart)
        val numImage: ImageView = view.findViewById(R.id.ivNum)

    }
}
