package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.common.callback.ItemClickListener

/**
 * Daily tasks of the true-love page, over the fragment's own list. A tap on a row reports its
 * position and task to listener (see DailyTaskClickListener). isAnchor tells whether the anchor's
 * or the fan's tasks are shown.
 */
class DailyTaskAdapter(
    val context: Context,
    val isAnchor: Boolean,
    private val taskList: List<RealLoveDailyTaskInfo.DataBean.ListBean>
) : RecyclerView.Adapter<DailyTaskAdapter.TaskHolder>() {

    var listener: ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean>? = null

    fun setOnTaskClickListener(listener: ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean>?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = taskList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder =
        TaskHolder(LayoutInflater.from(context).inflate(R.layout.item_reallove_daily_task, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        holder.itemView.setOnClickListener(DailyTaskClickListener(this, position, taskList[position]))
    }

    class TaskHolder(view: View) : RecyclerView.ViewHolder(view)
}
