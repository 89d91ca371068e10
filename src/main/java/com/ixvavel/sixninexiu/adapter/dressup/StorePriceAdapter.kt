/*
 * Shows BuyTimeList price options as equal-width cards, three across, and keeps one of them
 * selected. The selected card is colored with a gold palette when selectable is true and a pink
 * one when it is false. A tap stores its position in selectedPosition, passes the position and
 * item to clickListener, then rebinds every row so both the old and the new card repaint. Each
 * bind also shows or hides the discount label, chooses the duration text and writes the price in
 * 九币.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class StorePriceAdapter(
    val context: Context,
    var selectable: Boolean = false,//true时使用金色配色，false时使用粉色配色
    val priceList: List<BuyTimeList>,
    var clickListener: ((Int, BuyTimeList) -> Unit)? = null
) : RecyclerView.Adapter<StorePriceAdapter.PriceViewHolder>() {

    /**
     * Starts at 0, so the first card is drawn as selected before any tap; a tap overwrites it with
     * that card's position.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int = priceList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_store_price, parent, false)
        return PriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        //处理宽度
        val width = (AppGlobals.getShortSide(context) - context.dpToPx(64)) / 3
        // Card width is AppGlobals.getShortSide minus 64dp in pixels, integer-divided by three.
        // For example, a short side of 1080 with 64dp at 192 gives (1080 - 192) / 3 = 296.
        holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).layoutParams.width = width

        //item点击事件
        holder.view.setOnClickListener {
            // Uses the position captured when this row was bound, not a lookup done at tap time.
            selectedPosition = position
            clickListener?.invoke(position, priceList[position])
            // Rebinding the whole list is what clears the highlight on the card that was selected
            // before. Only the tapped row would change without it.
            notifyDataSetChanged()
        }
        if(selectable){
            //预置几种颜色，方便快速配置
            var containerSelectedBgColor = R.color.color_e9b769
            var containerSelectedStrokeColor = R.color.color_fff3e1
            var containerBgColor = R.color.color_f3f2f1
            var priceSelectedColor = R.color.color_bd8020
            var priceColor = R.color.color_666666
            var priceUnitSelectedColor = R.color.color_bd8020
            var priceUnitColor = R.color.color_bd8020
            // Every branch sets the background, stroke width, stroke color and both text colors.
            // Recycled holders keep the previous row's styling, so nothing can be left unset.
            if(selectedPosition == position){
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.backgroundColor = ContextCompat.getColor(context,containerSelectedBgColor)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeWidth = 1
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeColor = ContextCompat.getColor(context,containerSelectedStrokeColor)
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,priceSelectedColor))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,priceUnitSelectedColor))

            }else{
                //未选中
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.backgroundColor = ContextCompat.getColor(context,containerBgColor)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeWidth = 1
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeColor = ContextCompat.getColor(context,containerBgColor)
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,priceColor))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,priceUnitColor))
            }
        }else{
            //预置几种颜色，方便快速配置
            var containerSelectedBgColor = R.color.color_fd638a
            var containerSelectedStrokeColor = R.color.color_ffeff3
            var containerBgColor = R.color.color_f3f2f1
            var priceSelectedColor = R.color.color_fd638a
            var priceColor = R.color.color_666666
            var priceUnitSelectedColor = R.color.color_fd638a
            var priceUnitColor = R.color.color_fd638a
            if(selectedPosition == position){
                // Same layout as the gold branch, but the selected background and the price text
                // share color_fd638a.
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.backgroundColor = ContextCompat.getColor(context,containerSelectedBgColor)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeWidth = 1
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeColor = ContextCompat.getColor(context,containerSelectedStrokeColor)
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,priceSelectedColor))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,priceUnitSelectedColor))
            }else{
                //未选中
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.backgroundColor = ContextCompat.getColor(context,containerBgColor)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeWidth = 1
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_price_container).delegate.strokeColor = ContextCompat.getColor(context,containerBgColor)
                holder.view.findViewById<TextView>(R.id.tv_price).setTextColor(ContextCompat.getColor(context,priceColor))
                holder.view.findViewById<TextView>(R.id.tv_price_unit).setTextColor(ContextCompat.getColor(context,priceUnitColor))
            }
        }
        //处理折扣
        if(TextUtils.isEmpty(priceList[position].labelstr)) {
            // TextUtils.isEmpty is true for both null and "", so either hides the label.
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).visibility = View.GONE
        } else {
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).visibility = View.VISIBLE
            //折扣内容
            holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).text = priceList[position].labelstr
            // is_old_user equal to 1 selects the color_8f36fb to color_ff2afa gradient; any other
            // value gets color_ff5d00 to color_ff9700.
            if(priceList[position].is_old_user == 1) {
                holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).delegate.setGradientColors(ContextCompat.getColor(context,R.color.color_8f36fb), ContextCompat.getColor(context,R.color.color_ff2afa))
            } else {
                holder.view.findViewById<RoundTextView>(R.id.tv_price_discount).delegate.setGradientColors(ContextCompat.getColor(context,R.color.color_ff5d00), ContextCompat.getColor(context,R.color.color_ff9700))
            }
        }
        //月份
        if(TextUtils.isEmpty(priceList[position].timeLimit)) {
            // With no timeLimit, the unit text is built from type. For example, type 3 gives
            // "3个月".
            holder.view.findViewById<TextView>(R.id.tv_price_unit).text = "${priceList[position].type}个月"
        } else {
            holder.view.findViewById<TextView>(R.id.tv_price_unit).text = priceList[position].timeLimit
        }
        //价格
        holder.view.findViewById<TextView>(R.id.tv_price).text = "${priceList[position].money}九币"
    }

    /**
     * Holds only the root view, so every bind looks up each child with findViewById.
     */
    class PriceViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
