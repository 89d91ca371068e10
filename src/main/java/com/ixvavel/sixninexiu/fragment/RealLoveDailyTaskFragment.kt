/*
 * Shows a room's true-love daily tasks in a vertical list. newInstance stores rid and isAnchor in
 * arguments. onViewCreated reads them back, starts the async task-list request handled by
 * DailyTaskCallback, and binds a DailyTaskAdapter over taskList. The host supplies the click
 * listener, scroll callback and live managers through setters, and the click listener reaches the
 * adapter only if it is set before onViewCreated.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DailyTaskAdapter
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.common.callback.FansRankScrollCallback
import com.ixvavel.sixninexiu.common.callback.ItemClickListener
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import kotlinx.android.synthetic.main.fragment_reallove_daily_task.*

class RealLoveDailyTaskFragment : BaseBroadcastFragment() {
    // The adapter is built over this same list instance.
    var taskList: ArrayList<RealLoveDailyTaskInfo.DataBean.ListBean> = ArrayList()
    // Assigned in onViewCreated, so using it before then throws.
    lateinit var dailyTaskAdapter: DailyTaskAdapter
    private var onTaskClickListener: ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean>? =
        null
    private var liveBaseInterface: LiveRoomView? = null
    private var liveManager: LiveFloatContentManager? = null
    // A public field that setTaskCallback also assigns; ScrollStateListener receives this
    // fragment.
    @JvmField var taskCallback: FansRankScrollCallback? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rid = arguments?.getString("rid")
        val isAnchor = arguments?.getBoolean("isAnchor", false)
        // rid!! and isAnchor!! throw when the fragment has no arguments; newInstance always
        // supplies both. The request starts before the adapter is created.
        requestDailyTasks(rid!!)
        rv_reallove_daily_task.layoutManager = LinearLayoutManager(context)
        dailyTaskAdapter = DailyTaskAdapter(context!!, isAnchor!!, taskList)
        rv_reallove_daily_task.adapter = dailyTaskAdapter
        // The listener is handed to the adapter only here, so one set after onViewCreated is not
        // forwarded.
        dailyTaskAdapter.setOnTaskClickListener(onTaskClickListener)
        rv_reallove_daily_task.addOnScrollListener(ScrollStateListener(this))
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        // Inflated without a parent view.
        return inflater?.inflate(R.layout.fragment_reallove_daily_task, null)
    }


    private fun requestDailyTasks(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        // Every request sends version 2.
        params.put("version", 2)
        SixNineClient.getInstance()
            .getAsync("https://api.live.example/api/truelove/taskList", params, DailyTaskCallback(this))
    }

    fun setOnTaskClickListener(onTaskOnclickListener: ItemClickListener<RealLoveDailyTaskInfo.DataBean.ListBean>) {
        this.onTaskClickListener = onTaskOnclickListener
    }

    fun setLiveManagers(
        mLiveBaseInterface: LiveRoomView,
        manager: LiveFloatContentManager
    ) {
        this.liveBaseInterface = mLiveBaseInterface
        this.liveManager = manager
    }

    fun setTaskCallback(callback: FansRankScrollCallback?) {
        taskCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(rid: String, isAnchor: Boolean): RealLoveDailyTaskFragment {
            val bundle = Bundle()
            bundle.putString("rid", rid)
            bundle.putBoolean("isAnchor", isAnchor)
            val fragment = RealLoveDailyTaskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
