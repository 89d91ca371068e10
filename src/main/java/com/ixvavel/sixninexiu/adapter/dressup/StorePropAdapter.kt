/*
 * Lists StoreProps rows, binding only each one's first price as a monthly price and sending taps
 * to clickListener with the item and its position.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.StoreProps

class StorePropAdapter(
    val context: Context,
    val propsList: List<StoreProps>
) : RecyclerView.Adapter<StorePropAdapter.PropViewHolder>() {

    /**
     * Nullable and settable after construction; taps do nothing while it is null.
     */
    var clickListener: ((props: StoreProps, position: Int) -> Unit)? = null

    override fun getItemCount(): Int = propsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_store_prop, parent, false)
        return PropViewHolder(view)
    }

    override fun onBindViewHolder(holder: PropViewHolder, position: Int) {
        val props = this.propsList[position]
        // Only the first price entry is shown, as a per-month price. When priceInfo is null or
        // empty, tv_props_price is cleared.
        if(!props.priceInfo.isNullOrEmpty()) {
            holder.view.findViewById<TextView>(R.id.tv_props_price).text = "${props.priceInfo[0].money}九币/月"
        } else {
            holder.view.findViewById<TextView>(R.id.tv_props_price).text = ""
        }
        holder.view.setOnClickListener {
            // Passes the item and the position captured at bind time.
            clickListener?.invoke(props, position)
        }
    }

    class PropViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
