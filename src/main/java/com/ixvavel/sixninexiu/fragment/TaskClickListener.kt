package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.common.callback.ItemClickListener

class TaskClickListener(private val fragment: RealLoveFragment) : ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean> {

    override fun onItemClick(position: Int, taskInfo: RealLoveDailyTaskInfo.DataBean.ListBean) {
        // expire is in seconds and is scaled to milliseconds for the comparison. For example,
        // expire 100 becomes 100000 ms.
        if (fragment.realLoveInfo != null && fragment.realLoveInfo!!.isIsTrueLove
            && fragment.realLoveInfo!!.userData.expire * 1000 > System.currentTimeMillis()
        ) {
            // While the status is active, tasks 6 and 7 (watch, chat) do nothing. Tasks 8 and 9
            // (share, send a gift) open the room's share or gift panel and then dismiss. Any other
            // task only dismisses.
            if (taskInfo.id != 6 && taskInfo.id != 7) {
                if (taskInfo.id == 8) {
                    fragment.manager.handleClick()
                    fragment.manager.hideFloatView()
                    return
                }
                if (taskInfo.id == 9) {
                    fragment.liveBaseInterface.open()
                    fragment.manager.hideFloatView()
                    return
                }
                fragment.manager.hideFloatView()
            }
            return
        }
        // A true-love status that has expired shows the expired dialog. A non-true-love status
        // does nothing.
        if (fragment.realLoveInfo != null && fragment.realLoveInfo!!.isIsTrueLove) {
            fragment.showExpiredDialog()
        }
    }
}
