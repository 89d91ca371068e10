/*
 * Shows VIP level icons in a list that reports 20000 times as many rows as vipLevelList, so it can
 * be scrolled almost without end. Each position maps back to a real entry by modulo. The gid of
 * that entry picks one of four drawables.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilege

class StoreVipAdapter(
    val context: Context,
    val vipLevelList: List<VipPrivilege>
) : RecyclerView.Adapter<StoreVipAdapter.VipViewHolder>() {

    //循环展示
    override fun getItemCount(): Int = vipLevelList.size * 20000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_store_vip, parent, false)
        return VipViewHolder(view)
    }

    override fun onBindViewHolder(holder: VipViewHolder, position: Int) {
        // The modulo makes the levels repeat. For example, with four levels position 9 maps to
        // index 1. An empty list gives a count of 0, so this is never reached.
        holder.view.findViewById<ImageView>(R.id.iv_store_vip_level).setImageResource(
            when(vipLevelList[position % vipLevelList.size].gid) {
                "800001" -> {
                    R.drawable.icon_store_vip_1
                }
                "800002" -> {
                    R.drawable.icon_store_vip_2
                }
                "800003" -> {
                    R.drawable.icon_store_vip_3
                }
                "800004" -> {
                    R.drawable.icon_store_vip_4
                }
                else -> {
                    // Any gid other than the four listed gives resource id 0, which is no drawable
                    // resource.
                    0
                }
            }
        )
    }

    class VipViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
