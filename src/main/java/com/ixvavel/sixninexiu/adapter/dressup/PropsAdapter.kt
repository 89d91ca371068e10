/*
 * Binds Props items into equal-width cells whose width comes from getThreeColumnWidth. That width
 * is computed when view holders are created and again by refreshItemWidth, which re-binds
 * everything. Each bind sizes the cover by stocktype, loads the cover image, and starts a Glide
 * background load into a PropsCoverTarget. That target is kept on the view holder so the next bind
 * can clear it first. The bind then fills the state label and expiry line and attaches two
 * listeners: a secondary one on bottom_view and a primary one on the whole item.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.getThreeColumnWidth
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class PropsAdapter(val context: Context, val propsList: List<Props>) : RecyclerView.Adapter<PropsAdapter.PropsViewHolder>() {

    var itemClickListener: ((data: Props, clickType: Int, position: Int) -> Unit)? = null

    /**
     * Starts at -10, but onCreateViewHolder overwrites it, and a holder is always created before
     * it is bound, so binding never sees -10.
     */
    var itemWidth = -10
    /**
     * Recomputes the width and re-binds every item so that cells already on screen take the new
     * value.
     */
    fun refreshItemWidth() {
        context?.let {
            itemWidth = it.getThreeColumnWidth()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return propsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropsViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_my_props, parent, false)
        // Recomputed on every holder creation, so the width follows the current context each time
        // a new cell is inflated.
        itemWidth = context.getThreeColumnWidth()
        return PropsViewHolder(v)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: PropsViewHolder, position: Int) {
        // All cells share this single width value. Only the cover image size below varies by item.
        holder.view.findViewById<CardView>(R.id.cl_props_container).layoutParams.width = itemWidth
        val item = this.propsList[position]
        holder.view.findViewById<TextView>(R.id.tv_prop_name).text = item.name
        // stocktype 4, 11 and 12 use the same cover as the fallback case: 74 dp wide with wrapped
        // height. Only 12 also fills the number label.
        if (item.stocktype == 4) {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width =
                dpToPx(context, 74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (item.stocktype == 11) {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width =
                dpToPx(context, 74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (item.stocktype == 12) {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width =
                dpToPx(context, 74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            // The prop's gid becomes the number text, coloured by its length.
            bindNumberText(holder, item.gid)
        } else if (item.stocktype == 16 || item.stocktype == 18 || item.stocktype == 0) {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width =
                dpToPx(context, 60)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height =
                dpToPx(context, 60)
        } else {
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.width =
                dpToPx(context, 74)
            holder.view.findViewById<ImageView>(R.id.iv_prop_cover).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The label is hidden for every other stocktype, so a recycled cell never shows a number
        // left over from an earlier type-12 item.
        holder.view.findViewById<TextView>(R.id.tv_beauty_number).setVisibleOrGoneSafe(item.stocktype == 12)
        // The cover image loads from imgurl, with icon_gift_default as the resource placeholder.
        ImageLoader.loadUrlWithResPlaceholder(
            context,
            item.imgurl,
            holder.view.findViewById(R.id.iv_prop_cover),
            R.drawable.icon_gift_default
        )
        // The previous background request on this holder is cleared first, so an earlier load for
        // a recycled cell cannot land on this item's cover.
        holder.coverTarget?.let { Glide.with(context).clear(it) }
        holder.coverTarget = null
        // TextUtils.isEmpty is true for both null and "", and either one gives a solid
        // color_e9eaeb background with no Glide load.
        if (!TextUtils.isEmpty(item.background)) {
            holder.coverTarget = Glide.with(context)
                .load(item.background)
                .into(PropsCoverTarget(holder))
        } else {
            holder.view.findViewById<ConstraintLayout>(R.id.cl_prop_cover).setBackgroundColor(ContextCompat.getColor(context, R.color.color_e9eaeb))
        }
        // For stocktype 4 the label reads 启用中 and is shown only when status is 1. For 11 and 12 it
        // is shown only when isactive is 1. The text is set even while the label is hidden.
        if (item.stocktype == 4) {
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrGoneSafe(
                item.status == 1
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "启用中"
        } else if (item.stocktype == 11 || item.stocktype == 12) {
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrGoneSafe(
                item.isactive == 1
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "启用中"
        } else {
            // The count is "X" followed by num, so num = 3 shows "X3". When num is 0 or negative,
            // the label is hidden.
            if (item.num > 0) {
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrGoneSafe(true)
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).text = "X" + item.num.toString()
            } else {
                holder.view.findViewById<RoundTextView>(R.id.tv_prop_state).setVisibleOrGoneSafe(false)
            }
        }
        // A prop close to expiry gets a color_fd638a deadline with a text prefix. Any other value
        // of is_fast_expiration shows the plain deadline in color_999999.
        if (item.is_fast_expiration == 1) {
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).setTextColor(ContextCompat.getColor(context, R.color.color_fd638a))
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).text = "即将到期 ${item.deadLine}"
        } else {
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            holder.view.findViewById<TextView>(R.id.tv_prop_time_remain).text = item.deadLine
        }
        // bottom_view has its own click listener, so taps on it go to the secondary listener, and
        // taps anywhere else on the cell go to the primary listener set below.
        val propsSecondaryClickListener = PropsSecondaryClickListener(this, item, position)
        holder.view.findViewById<ConstraintLayout>(R.id.bottom_view)
            .setOnClickListener(propsSecondaryClickListener)
        holder.view.setOnClickListener(PropsPrimaryClickListener(this, item, position))
    }

    class PropsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set to the Glide target while a background load is attached and null otherwise. It is
         * read on the next bind to cancel that load.
         */
        var coverTarget: PropsCoverTarget? = null
    }

    // Shows the number and colours it by its digit count
    private fun bindNumberText(holder: PropsViewHolder, playLoad: String?) {
        // A null gid leaves the label's text and colour as they were.
        if (playLoad != null) {
            holder.view.findViewById<TextView>(R.id.tv_beauty_number).text = playLoad.toString()
            // Length 3 gives color_ffda9e and length 4 gives color_333333. Every other length,
            // including 5 and 6, gives white, so "12345" is shown in white.
            when (playLoad.length) {
                3 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context, R.color.color_ffda9e))
                }
                4 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                }
                6 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                5 -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                else -> {
                    holder.view.findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }
        }
    }
}
