/*
 * Shows a room's fan ranking in a vertical list, with a popup that picks a weekly, monthly or
 * total ranking. The room id travels in the arguments under "rid": newInstance sets it, and
 * onViewCreated reads it and starts the first load. loadRankList maps selectedRankId to a type
 * string, fetches up to 50 entries, and on success refills rankList, which the adapter shares. The
 * host can push in scroll state and the fan count.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.LoveFansRankAdapter
import com.ixvavel.sixninexiu.bean.LoveFansListResult
import com.ixvavel.sixninexiu.common.callback.FansRankScrollCallback
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.PopupWindowHelper
import kotlinx.android.synthetic.main.fragment_reallove_fans_rank.*

class RankFansFragment : BaseFragment() {
    private lateinit var adapter: LoveFansRankAdapter
    // Receives only whether the list is idle, each time its scroll state changes.
    private var scrollListener: FansRankScrollCallback? = null
    // The same list instance is handed to the adapter, so it is cleared and refilled in place
    // rather than replaced.
    private var rankList = ArrayList<LoveFansListResult.DataBean.RankListBean>()
    lateinit var roomId: String
    // Holds a radio button id from the rank popup. It picks the request type and is pre-checked
    // when the popup opens.
    var selectedRankId = R.id.rb_reallove_rank_week
    // Kept so that a count set before the view exists is shown once onViewCreated runs.
    private var fansCount: Int? = null

    fun setScrollListener(scrollListener: FansRankScrollCallback?) {
        this.scrollListener = scrollListener
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_reallove_fans_rank, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The getString default covers a missing key, but null arguments throw here.
        roomId = arguments?.getString("rid", "")!!
        loadRankList(roomId)
        rv_reallove_fans_rank?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = LoveFansRankAdapter(context!!, rankList)
        rv_reallove_fans_rank?.adapter = adapter
        tv_reallove_rank_type?.setOnClickListener(ExpandClickListener(this))
        fansCount?.let { setFansCount(it) }
        rv_reallove_fans_rank?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListener?.onScrollIdleChanged(newState == RecyclerView.SCROLL_STATE_IDLE)
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadRankList(roomId: String) {
        val params = NSRequestParams()
        // Always asks for the first page with a size of 50, so no more than 50 entries are shown.
        params.put("page", 0)
        params.put("pagesize", 50)
        params.put("rid", roomId)
        val type: String
        when (selectedRankId) {

            R.id.rb_reallove_rank_week -> {
                type = "week"
            }
            R.id.rb_reallove_rank_month -> {
                type = "month"
            }
            R.id.rb_reallove_rank_total -> {
                type = "total"

            }
            else -> {
                // Any id other than the three rank buttons sends an empty type string.
                type = ""
            }
        }
        params.put("type", type)
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveapp.example/api/truelove/fansRankList", params, object : JsonResponseHandler<LoveFansListResult>() {
            // Failures are ignored, so the list and the empty view keep their previous state.
            override fun onFailure(statusCode: Int, errorMsg: String) {
            }

            override fun onSuccess(statusCode: Int, rawJsonResponse: String, result: LoveFansListResult?) {
                // A missing or empty ranking shows the empty view and returns, leaving the
                // previous entries in rankList.
                if (result == null || result.data == null || result.data.rankList.isEmpty()) {
                    cl_reallove_fans_empty?.visibility = View.VISIBLE
                    return
                }
                cl_reallove_fans_empty?.visibility = View.GONE
                rankList.clear()
                rankList.addAll(result.data.rankList)
                // The adapter receives the same type string the request used.
                adapter.rankType = type
                adapter.notifyDataSetChanged()
                rankList.size

            }

        })
    }

    fun setFansCount(count: Int) {
        fansCount = count
        // The ?. call skips the text when the view is not created yet, and fansCount still keeps
        // the value.
        tv_reallove_fans_number?.text = "粉丝人数：${count}人"
    }

    fun showRankTypePopup() {
        val popupWindowView = LayoutInflater.from(context).inflate(R.layout.popupwindow_reallove_fans_rank, null, false)
        val popupWindowHelper = PopupWindowHelper(popupWindowView)
        popupWindowHelper.showDropDown((tv_reallove_rank_type))
        // While the popup is open the label shows the down arrow. The dismiss listener below swaps
        // it back to the up arrow.
        val drawable: Drawable = resources.getDrawable(R.drawable.icon_arrow_white_down)
        // Compound drawables need explicit bounds, here the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_reallove_rank_type?.setCompoundDrawables(null, null, drawable, null)
        val group: RadioGroup? = popupWindowView.findViewById(R.id.rg_reallove_rank_type)
        group?.check(selectedRankId)
        group?.setOnCheckedChangeListener(RankTypeCheckedListener(this, popupWindowHelper))
        popupWindowHelper.setOnDismissListener(object : PopupWindow.OnDismissListener {

            override fun onDismiss() {
                val drawable: Drawable = resources.getDrawable(R.drawable.icon_arrow_white_up)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_reallove_rank_type?.setCompoundDrawables(null, null, drawable, null)
            }

        })
    }

    companion object {
        fun newInstance(roomId: String): RankFansFragment {
            val args = Bundle()
            args.putString("rid", roomId)
            val fragment = RankFansFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
