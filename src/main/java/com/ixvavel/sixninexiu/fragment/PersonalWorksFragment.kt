/*
 * Shows one user's videos in a two-column grid with pull-to-refresh and load-more. Each load sends
 * the page counter to ZalvoTiaRequestApi, and PersonalVideoDataCallback applies the reply and
 * advances page, so after a reset to 0 the reply replaces the list and a load-more appends the
 * next page. Loads start on first visibility, on refresh or retry, and on the publish and delete
 * broadcasts, which also ask a PersonalInfoFragment parent to refresh.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VideoListAdapter
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import kotlinx.android.synthetic.main.fragment_personal_video_list.*

class PersonalWorksFragment :
    BaseFragment(),OnRefreshLoadMoreListener, StateView.OnRetryListener {

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_UID = "uid"

        /**
         * The type and uid travel in the arguments and are read back in onViewCreated.
         */
        fun newInstance(type: Int, uid: Long): PersonalWorksFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_TYPE, type)
            bundle.putLong(ARG_UID, uid)
            val fragment = PersonalWorksFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
    // Page to request next; reset to 0 here and advanced by PersonalVideoDataCallback.
    var page: Int = 0
    var adapter: VideoListAdapter? = null
    // -1 until onViewCreated reads the argument.
    internal var uid = -1L
    private var gridLayoutManager: GridLayoutManager? = null
    private var isSelf: Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.fragment_personal_video_list
    }

    override fun registerReceiver(): Boolean = true

    override fun setBroadcastFilter(intentFilter: IntentFilter) {
        intentFilter.addAction("vd_publish_ok")
        intentFilter.addAction("dynamic_publish")
        intentFilter.addAction("vd_delete_ok")
    }

    override fun onReceive(action: String, type: Int, extras: Bundle?) {
        activity?.run {
            // Broadcasts arriving while the Activity is finishing are ignored; with no Activity
            // the block does not run at all.
            if (isFinishing) {
                return
            }
            when (action) {
                "dynamic_publish", "vd_delete_ok", "vd_publish_ok" -> {
                    page = 0
                    loadVideos()
                    try {
                        val fragment = parentFragment
                        if (fragment is PersonalInfoFragment) {
                            // Only a PersonalInfoFragment parent is refreshed, and any exception
                            // it throws is swallowed, so the reload above still stands.
                            fragment.refreshPersonalInfo()
                        }
                    } catch (e: Exception) {
                    }
                }
            }




        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The defaults apply only when there are no arguments; a Bundle without the key gives 0
        // from getInt and 0L from getLong.
        val type = arguments?.getInt(ARG_TYPE)?:2
        uid = arguments?.getLong(ARG_UID)?:-1
        mRootView.tag = type
        AppGlobals.currentUser?.let {
            // When there is no current user, isSelf stays false.
            isSelf = it.uid == uid
        }
        // The grid and adapter are built only with an Activity; without them loadVideos returns at
        // once, so no request is made.
        activity?.let {
            this.view?.findViewById<RelativeLayout>(R.id.person_video_layout)?.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
            this.gridLayoutManager = GridLayoutManager(it, 2)
            this.view?.findViewById<ImageView>(R.id.video_list_record_iv)?.setVisibleOrGone(false)
            this.view?.findViewById<RecyclerView>(R.id.personal_video_rv)?.layoutManager = gridLayoutManager


            adapter = VideoListAdapter(it, null)
            this.view?.findViewById<RecyclerView>(R.id.personal_video_rv)?.adapter = adapter
            adapter?.setOnItemClickListener(PersonalVideoItemClickListener(this))
        }
    }



    override fun initEvents() {
        super.initEvents()
        refresh_layout?.setEnableLoadMore(true)
        refresh_layout?.setOnRefreshLoadMoreListener(this)
        this.view?.findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The first load starts at page 0, so the reply replaces the list.
        this.page = 0
        this.loadVideos()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * State and scroll views are updated from the current adapter data before the request;
     * PersonalVideoDataCallback handles the response.
     */
    private fun loadVideos() {
        if (adapter == null) {
            return
        }
        RefreshStateHelper.updateStateByData(
            this.view?.findViewById<StateView>(R.id.sv_state_view),
            adapter?.data, false
        )
        RefreshStateHelper.setScrollViewVisibility(view?.findViewById<NestedScrollView>(R.id.scroll_view),adapter?.data, false)
        ZalvoTiaRequestApi.getInstance()
            .getUserVideoListByUid(this.uid, this.page, PersonalVideoDataCallback(this))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more keeps page as the last reply left it, so the next page is requested.
        this.loadVideos()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh and the state view's retry both reset page to 0, so the reply replaces
        // the list rather than being appended.
        this.page = 0
        this.loadVideos()
    }

    override fun onRefreshView() {
        this.page = 0
        this.loadVideos()
    }

}
