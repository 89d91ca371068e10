/*
 * Shows message privacy settings as a list that mixes section titles and checkbox options,
 * choosing per entry by whether its title is null. The adapter keeps the list passed in rather
 * than a copy, and getData returns that same list. Each checkbox gets a PrivateSetClickListener
 * holding the entry it belongs to.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean

/**
 * 私信设置适配器
 */
class PrivateSetAdapter(private val context: Context, datas: ArrayList<ParsePrivateSetBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList: ArrayList<ParsePrivateSetBean>? = datas

    /**
     * Assigned only through setOnItemClickListener and null until then.
     */
    var itemClickListener: OnItemClickListener? = null
        private set

    private var selectedPosition: Int = 0


    override fun getItemCount(): Int {
        // Gives 0 for an empty list as well as a null one.
        return if (dataList != null && dataList.size > 0) dataList.size else 0
    }

    /**
     * Type 0 is an option row and type 1 a title row, matching the layouts chosen in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList?.get(position)?.title == null) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val data = dataList?.get(i)
        if (holder is PrivateSetItemHolder) {
            // An option is checked only when its value is exactly 1; any other value, or a null
            // entry, shows unchecked.
            holder.checkBox.isChecked = data?.value == 1
            // Options are labeled as index, dot, name, so index 4 named X reads 4.X, but indexes
            // 7, 8 and 9 restart at 1, 2 and 3.
            holder.nameView.text = "${(data?.index?.minus(0))}.${data?.optioname}"
            when (data?.index) {
                7 -> holder.nameView.text = "1.${data?.optioname}"
                8 -> holder.nameView.text = "2.${data?.optioname}"
                9 -> holder.nameView.text = "3.${data?.optioname}"
            }
            holder.checkBox.setOnClickListener(PrivateSetClickListener(this, data))
        } else if (holder is PrivateSetTitleHolder) {
            holder.titleView.text = data?.title
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (i == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_privateset, parent, false)
            holder = PrivateSetItemHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_privatesettitle, parent, false)
            holder = PrivateSetTitleHolder(view)
        }
        return holder
    }

    fun getData(): ArrayList<ParsePrivateSetBean>? {
        return dataList
    }

    /**
     * item 的点击事件
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, value: Int)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        itemClickListener = mOnItemClickListener
    }

    class PrivateSetItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.item_privateset_check)
        val nameView: TextView = itemView.findViewById(R.id.item_privateset_tv_name)
    }

    class PrivateSetTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tim_privateset_rv_title)
    }
}
