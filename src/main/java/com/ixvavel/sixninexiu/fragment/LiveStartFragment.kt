/*
 * Shows a two-column grid of anchors inside a pull-to-refresh frame, filled by a host room list
 * request whose callback receives this fragment and a page number. initView builds the adapter
 * over the shared anchors list, wraps it in a header/footer adapter, and installs the span,
 * scroll, empty-view, load-more and pull handlers. initData issues the request, and onResume
 * issues it again while the empty view is showing. disableChangeAnimations appends the current
 * user's avatar entry, and combineRequests zips an advert stream with an anchor stream into one
 * result.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VoiceLiveStartAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.LogUtil3
import com.ixvavel.sixninexiu.fragment.discovery.BasePullRefreshFragment
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.support.v4.withArguments

class LiveStartFragment : BasePullRefreshFragment() {

    private val tag = LiveStartFragment::class.java.simpleName

    /**
     * The same instance is handed to adapterChild in initView, so whatever is added here, such as
     * attentionItem, is what the grid holds.
     */
    val anchors = ArrayList<AnchorInfo>()

    private var isFirstLoad = true
    /**
     * These are public paging fields. requestHostRooms takes its page as a parameter, and that
     * parameter shadows currentPage rather than reading it.
     */
    var hasMore = true
    var currentPage = 0

    // 个人的关注标志
    val attentionItem = AnchorInfo()

    /**
     * This is assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterChild: VoiceLiveStartAdapter

    private var disposable: Disposable? = null
    companion object Companion {

        /**
         * The factory can be replaced. The default puts playLiveType = 1 into the arguments bundle
         * through withArguments before returning the fragment.
         */
        var instanceFactory: () -> LiveStartFragment = {
            val fragment = LiveStartFragment()
            val playLiveTypeValue = 1
            fragment.withArguments(playLiveTypeKey to playLiveTypeValue)
            fragment
        }

        val playLiveTypeKey = "playLiveType"
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_start_layout

    override fun initData() {
        // The first load uses type "17" and page 0, the same values onResume uses when it retries.
        requestHostRooms("17", 0)
    }

    override fun initView() {
        LogUtil2.debug(tag, "----init----")
        recyclerView.setBackgroundColor(resources.getColor(R.color.transparent))
        adapterChild = VoiceLiveStartAdapter(anchors)
        adapterChild.openLoadAnimation()
        adapterChild.setPreLoadNumber(0)
        // 停用分页加载
        adapterChild.setUpFetchEnable(false)
        adapterChild.setOnItemChildClickListener(AnchorItemChildClickListener(this))
        recyclerView.adapter = adapterChild
        // This wraps the adapter just set, so the RecyclerView talks to the header/footer wrapper
        // while adapterChild keeps the data and click listener.
        recyclerView.adapter = RecyclerAdapterWithHF(recyclerView.adapter)
        // The application context is used when there is no activity. 2 is the span count, and the
        // span lookup gets this fragment so it can size header rows.
        recyclerView.layoutManager = ScrollGridLayoutManager(activity?:
            AppGlobals.appContext, 2).apply {
            this.spanSizeLookup = HeaderSpanSizeLookup(this@LiveStartFragment)
        }
        recyclerView.addOnScrollListener(AnchorGridScrollLogger(this@LiveStartFragment))
        emptyView.setOnClickListener(ShowProgressClickListener(this))
        ptrClassicFrameLayout.setLoadMoreEnable(true)
        ptrClassicFrameLayout.setAutoLoadMoreEnable(true)
        ptrClassicFrameLayout.setOnLoadMoreListener(NoOpLoadMoreListener())
        ptrClassicFrameLayout.setPtrHandler(LiveStartPullRefreshHandler())
    }

    /**
     * 把关注入口项（当前用户头像）加入列表.
     */
    fun disableChangeAnimations() {
        LogUtil3.debug("------$tag ITEM_ATTENTION")
        // Each call appends the same attentionItem object. Its image is the current user's avatar,
        // or null when no user is set.
        attentionItem.itemType = 0
        attentionItem.setHeadimage(AppGlobals.currentUser?.getAvatarUrl120())
        anchors.add(attentionItem)
    }

    override fun onResume() {
        super.onResume()
        // A retry happens only when the last load left the empty view showing: that view is hidden
        // and the loading layout shown before the request goes out.
        if (emptyView.visibility == View.VISIBLE) {
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.visibility = View.INVISIBLE
                loadingLayout.visibility = View.VISIBLE
                //重新网络获取
                requestHostRooms("17", 0)
            } else {
                requestHostRooms("17", 0)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spacer takes the status bar height. From API 19 on it is also made visible; older
        // versions keep the layout's own visibility.
        requireView().findViewById<TextView>(R.id.tv_bar)?.height = AppGlobals.getStatusBarHeight(activity)
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<TextView>(R.id.tv_bar)?.visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
    }

    /**
     * 请求主播房间列表
     */
    fun requestHostRooms(type: String?, currentPage: Int) {
        // URL encoding is switched off on the client before the call, and the params sent are
        // empty. type plays no part in the request; only currentPage reaches the callback.
        val httpClient = NSAsyncHttpClient.getInstance()
        httpClient.setURLEncodingEnabled(false)
        httpClient.getWithParams(
            "https://api.liveapp.example/live/audoconnectV2/getHostRoomList", NSRequestParams(),
            AnchorListCallback(this, currentPage)
        )
    }

    /**
     * 组合广告与主播两个请求
     */
    private fun combineRequests(
        advertiseRequest: Observable<ArrayList<AdvertiseInfo>>,
        anchorRequest: Observable<ArrayList<AnchorInfo>>
    ): Observable<BaseSingleTypeResultInfo> {
        // zip pairs emissions in order, matching the first advert list with the first anchor list,
        // and stops when either source completes. An error from either source ends the combined
        // stream, and AdvertiseAnchorCombiner builds each result.
        return Observable.zip<ArrayList<AdvertiseInfo>, ArrayList<AnchorInfo>, BaseSingleTypeResultInfo>(
            advertiseRequest, anchorRequest, AdvertiseAnchorCombiner
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
