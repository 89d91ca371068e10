/*
 * Click listener for one daily-task row. It stores the adapter, the row position and the row bean
 * when it is created, and on click hands that position and bean to the adapter's listener.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.common.callback.ItemClickListener

/*****************************************************************************************************
 * 每日任务适配器 --- 监听
 ***************************************************************************************************** */
internal class DailyTaskClickListener(
    private val adapter: DailyTaskAdapter,
    private val position: Int,
    private val bean: RealLoveDailyTaskInfo.DataBean.ListBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the adapter has no listener, the click does nothing. The position sent is the one
        // captured when this listener was built.
        if (adapter.listener != null) {
            val itemListener: ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean> = adapter.listener!!
            itemListener.onItemClick(position, bean)
        }
    }

}
