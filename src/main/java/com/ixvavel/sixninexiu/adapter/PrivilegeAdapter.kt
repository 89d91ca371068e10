package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo

/**
 * Privileges of a true-love room, one cell each, over the fragment's own list (the fragment
 * refills it in place and notifies).
 */
class PrivilegeAdapter(
    val context: Context,
    private val privileges: List<RealLovePrivilegeInfo.DataBean.ListBean>
) : RecyclerView.Adapter<PrivilegeAdapter.PrivilegeHolder>() {

    /** The privilege shown as chosen; the caller refreshes the list after changing it. */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int = privileges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeHolder =
        PrivilegeHolder(LayoutInflater.from(context).inflate(R.layout.item_reallove_privilege, parent, false))

    override fun onBindViewHolder(holder: PrivilegeHolder, position: Int) {
        holder.itemView.isSelected = position == selectedPosition
    }

    class PrivilegeHolder(view: View) : RecyclerView.ViewHolder(view)
}
