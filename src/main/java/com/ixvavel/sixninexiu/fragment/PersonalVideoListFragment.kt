/*
 * Shows the personal center video list as a paged, two-column staggered grid. onViewCreated builds
 * the layout manager and adapter. initEvents wires pull-to-refresh, load-more, the state-view
 * retry, item clicks and the record button. The first visible time, and every refresh, retry or
 * load-more after it, goes through loadVideos, which requests the current page with a
 * StateDataCallback. The page field is the cursor these paths share. Upload results returned to
 * the fragment are passed on as an app broadcast.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AttentionVideoListAdapter
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import kotlinx.android.synthetic.main.fragment_personal_video_list.*

/**
 * 个人中心 - 视频列表 Fragment
 */
class PersonalVideoListFragment : BaseFragment(), OnRefreshLoadMoreListener, StateView.OnRetryListener {

    // onRefresh and onRefreshView reset this to 0, and each load-more increases it before the
    // request. So the first load-more after a refresh asks for page 1.
    private var page: Int = 0
    var adapter: AttentionVideoListAdapter? = null

    private val scrollListener = PersonalVideoScrollListener(this)
    // Null until onViewCreated. PersonalVideoScrollListener reads it on every scroll state change
    // to invalidate span assignments.
    internal var layoutManager: StaggeredGridLayoutManager? = null

    override fun setLayoutId(): Int = R.layout.fragment_personal_video_list

    override fun initEvents() {
        super.initEvents()
        refresh_layout?.setEnableLoadMore(true)
        refresh_layout?.setOnRefreshLoadMoreListener(this)
        view?.findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)

        adapter?.setOnItemClickListener(VideoItemClickListener(this))
        requireView().findViewById<ImageView>(R.id.video_list_record_iv)
            .setOnClickListener(AnchorLoginClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The launching flag is cleared for any result, before the request code is checked.
        AppConfig.getInstance().setLaunchingActivity(false)
        if (requestCode == REQUEST_UPLOAD && resultCode == RESULT_UPLOAD_OK) {
            // A missing extra yields -1, and then no broadcast is sent. For example, share_type 2
            // is sent on as vd_up_ok with share_type=2.
            val shareType = data?.getIntExtra("share_type", -1) ?: -1
            if (shareType != -1) {
                val bundle = Bundle()
                bundle.putInt("share_type", shareType)
                BroadcastHelper.getInstance().sendBroadcast("vd_up_ok", bundle)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.notifyDataSetChanged()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadVideos()
    }

    private fun loadVideos() {
        // Both helpers get the adapter's current data before the request goes out. That data is
        // null if onViewCreated returned early.
        RefreshStateHelper.updateStateByData(view?.findViewById<StateView>(R.id.sv_state_view), adapter?.data, false)
        RefreshStateHelper.setScrollViewVisibility(view?.findViewById<NestedScrollView>(R.id.scroll_view), adapter?.data, false)
        ZalvoTiaRequestApi.getInstance().getRecommendVideoList(page, StateDataCallback(this))
    }

    override fun onRefreshView() {
        page = 0
        loadVideos()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context? = activity
        // Without an activity the grid is not set up. Adapter and layoutManager stay null, so
        // later ?. calls on them do nothing.
        if (context == null) return

        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        view.findViewById<RecyclerView>(R.id.personal_video_rv)?.layoutManager = layoutManager
        adapter = AttentionVideoListAdapter(context, null)
        view.findViewById<RecyclerView>(R.id.personal_video_rv)?.adapter = adapter
        view.findViewById<RecyclerView>(R.id.personal_video_rv)?.addOnScrollListener(scrollListener)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        loadVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_UPLOAD = 17
        private const val RESULT_UPLOAD_OK = 18

        fun newInstance(): PersonalVideoListFragment {
            val args = Bundle()
            val fragment = PersonalVideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
