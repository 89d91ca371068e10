/*
 * Fills the fragment's daily task list from a network response and tells its adapter to redraw.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

class DailyTaskCallback(private val fragment: RealLoveDailyTaskFragment) :
    GsonResponseHandler<RealLoveDailyTaskInfo>() {
    override fun onSuccess(statusCode: Int, content: String?, info: RealLoveDailyTaskInfo?) {
        // Clearing happens only after every check passes, so a null, non-200 or list-less response
        // keeps the old list on screen.
        if (info != null && info.code == 200 && info.data != null && info.data.list != null) {
            fragment.taskList.clear()
            fragment.taskList.addAll(info.data.list)
            fragment.dailyTaskAdapter.notifyDataSetChanged()
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
    }
}
