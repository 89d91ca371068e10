/*
 * Shows VIP privilege icons with their names. Rows before selectedPosition get normal text color
 * and a click handler, and the rest are greyed with no handler. Icons and names are bound for
 * every row whatever its state.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilegeIcon
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 根据Vip等级置灰未解锁的特权icon，已解锁的带上点击事件
 */
class VipPrivilegeAdapter(val context: Context, val privileges: List<VipPrivilegeIcon>) :
    RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Counts unlocked rows, not a selected index. At the default of 0 every row is greyed.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false)
        return PrivilegeViewHolder(view)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        // A row is unlocked when position < selectedPosition. For example, selectedPosition 3
        // unlocks positions 0, 1 and 2.
        if(position <= selectedPosition - 1) { // 正常显示
            holder.view.findViewById<TextView>(R.id.privilege_Tv).setTextColor(ContextCompat.getColor(context, R.color.color_614214))
            // A new listener is built on each bind, holding this adapter and the row's position.
            holder.view.setOnClickListener(VipPrivilegeInfoClickListener(this, position))
        } else { //置灰
            holder.view.findViewById<TextView>(R.id.privilege_Tv).setTextColor(ContextCompat.getColor(context, R.color.color_ada18c))
            // Cleared explicitly because a recycled view may still carry the listener of an
            // unlocked row.
            holder.view.setOnClickListener(null)
        }
        // Loaded through loadHeadImage for both locked and unlocked rows; only the text color
        // marks the state.
        ImageLoader.loadHeadImage(
            context,
            privileges[position].icon,
            holder.view.findViewById<ImageView>(R.id.privilege_iv)
        )
        holder.view.findViewById<TextView>(R.id.privilege_Tv).text = privileges[position].name
    }

    class PrivilegeViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
