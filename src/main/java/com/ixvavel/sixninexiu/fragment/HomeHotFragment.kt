/*
 * Shows a two-column grid of live rooms, built from three parallel requests (main page with
 * categories, card rooms, banner) that are merged into the adapter only after all three have
 * reported back. The main response is kept shuffled in mainData, and a Gson deep copy of it,
 * rearranged into sections, is kept in tempMoreInfo and fed to the adapter; paging appends hot
 * rooms to that copy. After each list update the handler waits one second, reads the visible range
 * and plays a muted looping preview in one eligible cell. Preview and short-video playback run
 * only while the fragment is both resumed and user-visible. Broadcasts trigger double-tap refresh,
 * random room entry and the new-user views.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.HomeHotAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.config.TabTitles
import com.ixvavel.sixninexiu.fragment.shortvideo.ShortVideoListController
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.NewUser100YiMainView
import com.ixvavel.sixninexiu.view.NewUserCutDownView
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.NewUser100YiMainDialog
import com.ixvavel.sixninexiu.view.getScreenHeight
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.tencent.bugly.crashreport.CrashReport
import com.ixvavel.sixninexiu.common.util.StatusBarHelper
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Random

/**
 * Acts as the list presenter whose sequence value is the time of the last successful main-page
 * load, and as the StateView retry listener through onRefreshView.
 */
class HomeHotFragment : BaseSimpleBroadcastFragment(), StateView.OnRetryListener, ListPresenter {

    companion object {
        const val TAG = "HomeHotFragment"
        /**
         * Log tag for milestone lines such as data initialisation, double-tap refresh and load
         * completion.
         */
        const val TAG_PROCESS = "tag_process"
        /**
         * Argument key for this page's index; a double-tap broadcast refreshes this page only when
         * its current_index equals that index.
         */
        const val PAGE_POSITION_KEY = "page_position"
        const val NEW_USER_CUT_NEED_SHOW = "new_user_cut_need_show"

        // Handler 消息类型
        private const val MSG_CHECK_VISIBLE = 1001
        /**
         * When handled, runs the preview search with the stored first and last positions and does
         * not re-read them from the layout manager.
         */
        internal const val MSG_RETRY_VISIBLE = 1002
    }

    // ============ 可见区域 & 视频播放 ============
    var firstVisiblePosition: Int = 0
    /**
     * The visible range used by findVisibleVideoItem; HomeHotHandler writes both values before
     * each check, and findVisibleVideoItem re-reads them itself when both are 0.
     */
    var lastVisiblePosition: Int = 0
    /**
     * The player comes from MainTabActivity.videoCoverView on first use and is then moved from
     * cell to cell, so only one preview plays at a time.
     */
    var videoView: ZalvoTiaVideoView? = null
    /**
     * The cover container that currently hosts the preview. While it is non-null,
     * scheduleVisibleCheck does not queue a new search.
     */
    var videoContainer: FrameLayout? = null
    /**
     * Read from the container's tag when a preview starts; a card click whose dynamicVideo equals
     * it counts as a click on the playing preview.
     */
    var videoUrl: String? = null
    private var loadingDialog: Dialog? = null
    /**
     * Created at most once by setupShortVideo and nulled on release, so a later setupShortVideo
     * call can build a new one.
     */
    private var shortVideoHelper: ShortVideoListController? = null

    // ============ 数据缓存 ============
    private var bannerInfo: AdvertiseResultInfo? = null
    private var homeTagInfo: HomeTagInfo? = null
    /**
     * Raw main-page data, replaced by its shuffled form after every load; openSubPage and
     * openRandomRoom read room lists from it.
     */
    private var mainData: MoreTypeResultInfo? = null
    private var hotMoreData: MoreTypeResultInfo? = null
    /**
     * Latest card-room response; its useCardRoom list is copied into mainData when all three loads
     * finish.
     */
    private var cardRefreshData: MoreTypeResultInfo? = null
    /**
     * Rearranged deep copy of mainData that the adapter is built from; later hot pages are
     * appended here and not to mainData.
     */
    private var tempMoreInfo: MoreTypeResultInfo? = null
    /**
     * Each flag is set by its own loader on success and on failure alike, so one failed request
     * cannot block the merge. setLoading and onRefreshView clear them before reloading.
     */
    private var categoryFinished: Boolean = false
    private var bannerFinished: Boolean = false
    private var cardFinished: Boolean = false
    /**
     * Both the main and card loads reset this to 1. It advances only when a page returns rooms: a
     * page with 20 hot rooms moves it from 1 to 2, and an empty page leaves it at 2 and turns off
     * load-more.
     */
    private var pageNo = 1
    var adapter: HomeHotAdapter? = null
    /**
     * Refreshed only by a successful main-page load; before the first success it holds the
     * fragment's creation time.
     */
    override fun getSeq(): Long = lastCategoryLoadTime

    // ============ State ============
    private val pagePositionLazy = lazy { arguments?.getInt(PAGE_POSITION_KEY, 0) }
    var newUserDialog: NewUser100YiMainDialog? = null
    /**
     * Set at construction, so a value exists before any load completes.
     */
    private var lastCategoryLoadTime: Long = System.currentTimeMillis()
    /**
     * Set only by setUserVisibleHint; together with resumed it gates the preview checks and
     * short-video resume.
     */
    private var userVisible: Boolean = false
    private var resumed: Boolean = false
    /**
     * Set in onDestroy or through setDestroyed; setupShortVideo returns early while it is true.
     */
    private var destroyed: Boolean = false

    // ============ 视频区域滚动列表 ============
    private val scrollListener = HomeScrollListener(this)
    /**
     * Scratch lists reused by each preview search and cleared at the start of every pass over a
     * visible range; they bucket positions by tag priority.
     */
    private val visibleAreaList = mutableListOf<Int>()
    private val activeTagList = mutableListOf<Int>()
    private val specialTagList = mutableListOf<Int>()

    // ============ Handler ============
    val handler = HomeHotHandler(this)

    // ============================================================
    // 生命周期
    // ============================================================

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recomputes item widths and rebinds every item after a rotation or resize; runCatching
        // discards any exception this throws.
        super.onConfigurationChanged(newConfig)
        val adapter = adapter ?: return
        runCatching {
            adapter.refreshItemWidth()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ns_hot_new_fragment, container, false)
    }

    override fun onDestroy() {
        // The flag is set before teardown so code checking isDestroyed during the rest of
        // destruction sees true.
        destroyed = true
        super.onDestroy()
        LogUtil2.info("HomeHotFragment  onDestroy")
        videoUrl = null
        visibleAreaList.clear()
        specialTagList.clear()
        activeTagList.clear()
        view?.findViewById<RecyclerView>(R.id.hotRecy)?.removeOnScrollListener(scrollListener)
        // A null token removes every pending message, check and retry alike, so no search runs on
        // a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        // Detaches the shared player from the current cell so the view does not keep a reference
        // to the fragment's layout.
        videoContainer?.removeAllViews()
        videoContainer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing false releases the controller without marking short video as closed in
        // MainTabActivity, so a new view can set it up again.
        releaseShortVideo(false)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        LogUtil2.info("HomeHotFragment  onPause")
        // Leaving the foreground stops the preview, drops the container and pauses short videos;
        // onResume schedules a new search.
        stopAndClearVideo()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        LogUtil2.info("HomeHotFragment  onResume")
        // Previews and short videos resume only when the page is both resumed and visible. onResume and
        // setUserVisibleHint each check the other flag, so either order of the two events works.
        if (userVisible) {
            scheduleVisibleCheck()
            shortVideoHelper?.resumeVideos()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops playback and cancels the pending check; short videos use pauseOnStop here, not the
        // pauseVideos used by onPause.
        videoView?.stop()
        handler.removeMessages(MSG_CHECK_VISIBLE)
        shortVideoHelper?.pauseOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = activity
        if (ctx != null) {
            // Adds StatusBarHelper.getStatusBarHeight(ctx) plus 48dp to the existing top padding each time the view is created;
            // with no activity the padding stays unchanged.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + StatusBarHelper.getStatusBarHeight(ctx) + CommonUtil.dip2px(ctx, 48f),
                view.paddingRight,
                view.paddingBottom
            )
        }
        // initView must run first: it creates the adapter and listeners that the load callbacks
        // from initData write into.
        initView()
        initData()
        LogUtil2.log(TAG_PROCESS, "------------  数据初始化")
    }

    // ============================================================
    // 广播
    // ============================================================

    override fun setBroadcastFilter(filter: IntentFilter?) {
        // Registers the extra actions handled by onReceive on top of the base filter.
        super.setBroadcastFilter(filter)
        filter?.addAction("action_main_page_double_click")
        filter?.addAction("action_teens_contenttalent_useroom")
        filter?.addAction("action_random_openliveroom")
        filter?.addAction("action_new_user_show_hot_icon_event")
        filter?.addAction("action_new_user_dismiss_hot_icon_event")
        filter?.addAction("com.zalvotia.logout")
        filter?.addAction("action_new_user_open_random_room")
        filter?.addAction("action_show_tenbillicon_smallbag")
        filter?.addAction("action_gone_tenbillicon_smallbag")
    }

    override fun onReceive(action: String?, id: Int, bundle: Bundle?) {
        super.onReceive(action, id, bundle)
        when (action) {
            "action_main_page_double_click" -> {
                // Quick repeated double-taps are ignored.
                if (CommonUtil.isQuickClick()) return
                // With no bundle the index is -1, which never matches a page position, so no
                // refresh happens.
                val pageIndex = bundle?.getInt("current_index") ?: -1
                val ownPosition = getPagePosition()
                if (ownPosition != null && pageIndex == ownPosition) {
                    LogUtil2.log(TAG_PROCESS, " --->   双击刷新")
                    // Scrolls to the top, then starts the refresh layout's pull-to-refresh as if
                    // the user had pulled.
                    view?.findViewById<RecyclerView>(R.id.hotRecy)?.smoothScrollToPosition(0)
                    view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
                }
            }

            "action_teens_contenttalent_useroom" -> {
                // Reloads everything; the argument passed here is not read by setLoading.
                setLoading(true)
            }

            "action_random_openliveroom" -> {
                if (bundle != null) {
                    // The egg flag is passed through to openRandomRoom and defaults to false
                    // without a bundle.
                    openRandomRoom(bundle.getBoolean("is_open_egg"))
                } else {
                    openRandomRoom(false)
                }
            }

            "action_new_user_show_hot_icon_event" -> {
                view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.show()
            }

            "action_new_user_dismiss_hot_icon_event" -> {
                view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.dismiss()
            }

            "com.zalvotia.logout" -> {
                view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.setTimeWhenLoginOut("退出登录")
            }

            "action_new_user_open_random_room" -> {
                if (bundle != null) {
                    // dialog_type defaults to 0 and is passed on to the weighted random-room
                    // callback.
                    openNewUserRandomRoom(bundle.getInt("dialog_type", 0))
                } else {
                    openNewUserRandomRoom(0)
                }
            }

            "action_show_tenbillicon_smallbag" -> {
                view?.findViewById<NewUser100YiMainView>(R.id.newUserMainView)?.visibility = View.VISIBLE
            }

            "action_gone_tenbillicon_smallbag" -> {
                view?.findViewById<NewUser100YiMainView>(R.id.newUserMainView)?.visibility = View.GONE
            }
        }
    }

    /**
     * Returning true tells the base broadcast fragment to register the filter built above.
     */
    override fun registerReceiver(): Boolean = true

    // ============================================================
    // 可见性
    // ============================================================

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Becoming visible schedules a preview check, and short videos resume only if onResume has
        // already run; becoming hidden stops all playback.
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil2.info("HomeHotFragment  isVisibleToUser-->$isVisibleToUser")
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            scheduleVisibleCheck()
            if (resumed) {
                shortVideoHelper?.resumeVideos()
            }
        } else {
            stopAndClearVideo()
        }
    }

    /**
     * Full reload: re-enables load-more, clears the three finished flags and starts all three
     * requests. Card rooms load with true so they only mark their flag, and the merge runs when
     * the last callback arrives.
     */
    override fun setLoading(z: Boolean) {
        val recycler = view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        recycler?.setEnableLoadMore(true)
        categoryFinished = false
        cardFinished = false
        bannerFinished = false
        loadBannerData()
        loadAllCategoryData()
        loadCardRoomData(true)
    }

    // ============================================================
    // 对外接口
    // ============================================================

    fun getPagePosition(): Int? = pagePositionLazy.value

    fun getDialog(): Dialog? = loadingDialog

    fun getShortVideoHelper(): ShortVideoListController? = shortVideoHelper

    fun isDestroyed(): Boolean = destroyed

    /**
     * With true, MainTabActivity is also told short video is closed, and setupShortVideo then
     * returns early because it checks getIsCloseShortVideo.
     */
    fun releaseShortVideo(z: Boolean) {
        shortVideoHelper?.release(z)
        shortVideoHelper = null
        if (z) {
            val act = activity
            if (act != null && act is MainTabActivity) {
                act.setIsCloseShortVideo(true)
            }
        }
    }

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    /**
     * Forwards to the parent's releaseVideo only when the parent is a LiveHallFragment; otherwise
     * nothing happens.
     */
    fun notifyParentLive(z: Boolean) {
        if (parentFragment != null && parentFragment is LiveHallFragment) {
            (parentFragment as LiveHallFragment).releaseVideo(z)
        }
    }

    fun setDialog(dialog: Dialog?) {
        loadingDialog = dialog
    }

    fun setShortVideoHelper(helper: ShortVideoListController?) {
        shortVideoHelper = helper
    }

    // ============================================================
    // 核心方法
    // ============================================================

    private fun loadAllCategoryData() {
        // Paging restarts from the first page because this load replaces the main data.
        pageNo = 1
        HomeHotHelper.requestMainPage({ body ->
            mainData = body
            LogUtil2.log(TAG, "所有分类数据热门分类 : ${body.data?.hot?.size ?: "热门数据为空"}")
            // Shuffling before updateLoadState means the merge copies the shuffled order into
            // tempMoreInfo.
            resetMainDataInstance()
            updateLoadState(true, null, null)
            finishRefreshing()
            lastCategoryLoadTime = System.currentTimeMillis()

            // While the page is visible under a LiveHallFragment, asks the parent for another
            // refresh in 120 * 1000 = 120000 ms, i.e. two minutes.
            if (userVisible && parentFragment != null && parentFragment is LiveHallFragment) {
                (parentFragment as LiveHallFragment).scheduleRefresh(120 * 1000L)
            }
        }, { code, msg, bean ->
            LogUtil2.log(TAG, "所有分类数据 error : $code , ${msg ?: "网络错误"}")
            // The flag is still set on error, so the banner and card results are merged if main
            // data from an earlier load exists.
            updateLoadState(true, null, null)
            finishRefreshing()
            // An error that carries a bean shows the ban dialog; any other error shows the network
            // state. Both run on the UI thread.
            if (bean != null) {
                activity?.runOnUiThread(BanDialogRunnable(this, bean))
            } else {
                activity?.runOnUiThread(NetworkStateRunnable(this))
            }
        })
    }

    /**
     * With true this is part of the combined load and only marks card rooms finished. With false
     * it patches useCardRoom and teamPk into mainData, reshuffles, rebuilds tempMoreInfo and
     * replaces the adapter data by itself.
     */
    private fun loadCardRoomData(z: Boolean) {
        pageNo = 1
        HomeHotHelper.requestUseCardRoom(null, { body ->
            cardRefreshData = body
            LogUtil2.log(TAG, "内容创造营刷新 : ${body.data?.useCardRoom?.size ?: "内容创造营刷新加载为空"}")
            if (z) {
                updateLoadState(null, null, true)
            } else {
                mainData?.data?.let {
                    it.useCardRoom = body.data?.useCardRoom
                    it.teamPk = body.data?.teamPk
                }
                resetMainDataInstance()
                copyAndCacheData()
                refreshAdapterData(true)
                finishRefreshing()
            }
        }, { code, msg ->
            if (z) updateLoadState(null, null, true)
            finishRefreshing()
            LogUtil2.log(TAG, "内容创造营刷新 error : $code , ${msg ?: "网络错误"}")
        })
    }

    /**
     * The flag is set on failure too, so the list is still built, with bannerInfo left null or
     * unchanged.
     */
    private fun loadBannerData() {
        HomeHotHelper.requestAdvertise({ body ->
            bannerInfo = body
            updateLoadState(null, true, null)
            LogUtil2.log(TAG, "轮播数据 : ${body.data?.size?.toString() ?: "轮播数据为空"}")
        }, { code, msg ->
            updateLoadState(null, true, null)
            LogUtil2.log(TAG, "轮播加载 error : $code , ${msg ?: "网络错误"}")
        })
    }

    /**
     * Requests hot page pageNo and appends its rooms to tempMoreInfo, then appends the new items
     * to the adapter.
     */
    fun loadMoreHotData() {
        HomeHotHelper.requestHotRoom(pageNo, { body ->
            hotMoreData = body
            LogUtil2.log(TAG, "热门分类分页数据 : $pageNo , ${body.data?.hot?.size ?: "热门分类分页加载为空"}")
            body.data?.hot?.let {
                // If tempMoreInfo is null the new rooms are not stored, but refreshAdapterData and
                // the paging update still run.
                tempMoreInfo?.data?.hot?.addAll(it)
            }
            val hotSize = body.data?.hot?.size ?: 0
            if (hotSize > 0) {
                pageNo++
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
            } else {
                // An empty page means no more data, so load-more is turned off until setLoading
                // turns it back on.
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
            }
            refreshAdapterData(false)
            finishRefreshing()
        }, { code, msg ->
            finishRefreshing()
            LogUtil2.log(TAG, "热门分类分页加载 error : $code , ${msg ?: "网络错误"}")
        })
    }

    private fun initData() {
        // Shows the loading state, then starts the three requests; their order does not matter
        // because updateLoadState waits for all three flags.
        view?.findViewById<StateView>(R.id.sv_state_view)?.showLoading()
        loadAllCategoryData()
        loadCardRoomData(true)
        loadBannerData()
    }

    private fun initView() {
        // Two columns per row.
        view?.findViewById<RecyclerView>(R.id.hotRecy)?.layoutManager =
            WrapContentGridLayoutManager(context, 2)
        adapter = HomeHotAdapter()
        adapter?.bindToRecyclerView(view?.findViewById<RecyclerView>(R.id.hotRecy))
        // Without an item animator, replaced or appended data appears with no change animations.
        view?.findViewById<RecyclerView>(R.id.hotRecy)?.itemAnimator = null
        view?.findViewById<RecyclerView>(R.id.hotRecy)?.addOnScrollListener(scrollListener)

        // 新用户大图弹窗
        val ctx = context
        // The new-user dialog exists only when a context is present; when dismissed it shows the
        // small new-user entry view again.
        if (ctx != null) {
            newUserDialog = NewUser100YiMainDialog(ctx)
            newUserDialog?.user100yiDialogDismiss = {
                requireView().findViewById<NewUser100YiMainView>(R.id.newUserMainView).visibility = View.VISIBLE
            }
        }

        // requireView is safe to call here because initView runs from onViewCreated.
        requireView().findViewById<NewUser100YiMainView>(R.id.newUserMainView).setOnClickListener(
            NewUserButtonClickListener(this)
        )

        // The yearly event entry is shown and made clickable only while the config flag is on.
        if (context != null && AppConfig.getInstance().isYear2021RaceOne) {
            requireView().findViewById<NewUser100YiMainView>(R.id.yearMainView).visibility = View.VISIBLE
            requireView().findViewById<NewUser100YiMainView>(R.id.yearMainView).setOnClickListener(
                AnnualEventClickListener(this)
            )
        }

        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener(RefreshListener(this))
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener(LoadMoreListener(this))

        // The empty-state action loads the recommended video list through requestRefreshData.
        adapter?.onEmptyAction = { requestRefreshData() }
        view?.findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)

        adapter?.onPageSelected = { index -> openSubPage(index) }

        // If the clicked card is the one whose preview is currently playing (its dynamicVideo
        // equals videoUrl), one extra event is recorded. Each type from 1 to 14 then records its
        // own event, and other types record nothing.
        adapter?.onAnchorAction = { anchorInfo, type ->
            if (videoView?.isPlaying() == true && anchorInfo != null &&
                anchorInfo.isShowPosterVideo &&
                !TextUtils.isEmpty(anchorInfo.dynamicVideo) &&
                anchorInfo.dynamicVideo == videoUrl
            ) {
                StatisticsUtil.recordEventWithLog("999231")
            }
            when (type) {
                1 -> StatisticsUtil.recordEventWithLog("999240")
                2 -> StatisticsUtil.recordEventWithLog("999241")
                3 -> StatisticsUtil.recordEventWithLog("999242")
                4 -> StatisticsUtil.recordEventWithLog("999243")
                5 -> StatisticsUtil.recordEventWithLog("999244")
                6 -> StatisticsUtil.recordEventWithLog("999245")
                7 -> StatisticsUtil.recordEventWithLog("999246")
                8 -> StatisticsUtil.recordEventWithLog("999247")
                9 -> StatisticsUtil.recordEventWithLog("999248")
                10 -> StatisticsUtil.recordEventWithLog("999249")
                11 -> StatisticsUtil.recordEventWithLog("999250")
                12 -> StatisticsUtil.recordEventWithLog("999251")
                13 -> StatisticsUtil.recordEventWithLog("999252")
                14 -> StatisticsUtil.recordEventWithLog("999253")
            }
        }

        // 用户约束布局尺寸
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.userConstraint)
        // Sizes the user layout to the full screen width, and to the screen height when
        // getScreenHeight returns one.
        val layoutParams = constraintLayout.layoutParams
        layoutParams.width = getScreenWidth(context)
        getScreenHeight(context)?.let { layoutParams.height = it }
        constraintLayout.layoutParams = layoutParams

        view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.let {
            // Users who are not logged in go to login with request code 1001; logged-in users get
            // the countdown view dismissed and a broadcast that shows the new-user dialog.
            it.onNewUserClick = {
                val ctx = activity
                if (AppGlobals.currentUser == null && ctx != null) {
                    StatisticsUtil.recordEventWithLog("999175")
                    AppUtils.gotoLogin(ctx, 1001)
                } else {
                    view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)?.dismiss()
                    StatisticsUtil.recordEventWithLog("999174")
                    BroadcastHelper.getInstance().sendBroadcast("action_new_user_show_dialog_event")
                }
            }
        }

        // animLevel 1 shows the new-user entry; setupShortVideo also skips short video at that
        // level.
        if (NewUserGiftAnimManager.animLevel == 1) {
            view?.findViewById<NewUser100YiMainView>(R.id.newUserMainView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<NewUser100YiMainView>(R.id.newUserMainView)?.visibility = View.GONE
        }

        // Runs last because it looks up views in the layout prepared above.
        setupShortVideo()
    }

    // ============================================================
    // 私有方法
    // ============================================================

    private fun copyAndCacheData() {
        // A Gson round trip makes a deep copy, so arrangeAnchorSections can reorder tempMoreInfo
        // without touching mainData. If serialisation throws, tempMoreInfo keeps its previous
        // value.
        if (mainData != null && mainData!!.data != null) {
            try {
                val gson = Gson()
                val jsonStr = gson.toJson(mainData)
                tempMoreInfo = gson.fromJson(jsonStr, MoreTypeResultInfo::class.java)
            } catch (e: Exception) {
                LogUtil2.log(TAG, "原始数据 -> 临时数据 通过 Gson 序列化失败 : ${e.message}")
            }
            if (tempMoreInfo != null) {
                if (tempMoreInfo!!.data != null) {
                    try {
                        HomeHotHelper.arrangeAnchorSections(tempMoreInfo!!)
                    } catch (e: IndexOutOfBoundsException) {
                        // An index error while arranging is reported to the crash reporter, and
                        // the copy is kept in whatever state it reached.
                        CrashReport.postCatchedException(Throwable("首页数据处理错误  记录---------------"))
                    }
                }
            }
        }
    }

    private fun resetMainDataInstance() {
        mainData?.let {
            if (it.data != null) {
                // The shuffled result replaces mainData only when it has data; otherwise mainData
                // is kept as it was.
                mainData = HomeHotHelper.shuffleAnchors(it)
            }
        }
    }

    private fun finishRefreshing() {
        // Ends both the load-more and refresh animations, because callers do not track which one
        // was started.
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    /**
     * 根据条件决定是否启动 1 秒后检测可见视频项
     */
    private fun scheduleVisibleCheck() {
        // Removing before sending collapses repeated calls into one pending check 1000 ms later;
        // nothing is scheduled while a preview is already placed.
        if (videoContainer == null) {
            handler.removeMessages(MSG_CHECK_VISIBLE)
            handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000L)
        }
    }

    /**
     * 停止并清除当前视频
     */
    private fun stopAndClearVideo() {
        videoView?.stop()
        runCatching {
            // Clearing the container detaches the shared player. Any exception is discarded so
            // teardown continues.
            videoContainer?.removeAllViews()
        }
        videoContainer = null
        handler.removeMessages(MSG_CHECK_VISIBLE)
        shortVideoHelper?.pauseVideos()
    }

    /**
     * 在可见区域内按标签优先级随机选出一个视频项并播放
     */
    private fun findVisibleVideoItem() {
        try {
            LogUtil2.debug("HomeHotFragment findCurrentVisibleAreaItem  mFirstVisiblePosition-->$firstVisiblePosition  mLastVisiblePosition-->$lastVisiblePosition")
            // With a range such as 2..7, positions whose anchor has isShowPosterVideo go into
            // buckets: tagId 1 first, then 10 or 11, then the rest. A random position that passes
            // filterOverHeight is played from the first bucket that has one; if none passes,
            // nothing plays.
            if (adapter == null || adapter?.itemCount == 0) return
            if (view?.findViewById<RecyclerView>(R.id.hotRecy) == null) return

            if (firstVisiblePosition != lastVisiblePosition) {
                activeTagList.clear()
                specialTagList.clear()
                visibleAreaList.clear()

                for (pos in firstVisiblePosition..lastVisiblePosition) {
                    // Skips stale positions that are out of range after the data changed.
                    if (adapter!!.itemCount <= pos || pos < 0) continue
                    val data = adapter!!.getItem(pos) ?: continue
                    val anchor = data.anchorInfo ?: continue
                    if (!anchor.isShowPosterVideo) continue

                    when {
                        data.anchorInfo?.tagId == 1 -> activeTagList.add(pos)
                        data.anchorInfo?.tagId == 10 -> specialTagList.add(pos)
                        data.anchorInfo?.tagId == 11 -> specialTagList.add(pos)
                        else -> visibleAreaList.add(pos)
                    }
                }

                if (activeTagList.isNotEmpty()) {
                    val filtered = filterOverHeight(activeTagList)
                    LogUtil2.debug("HomeHotFragment findCurrentVisibleAreaItem activesTagList-->$activeTagList  removeOverHeight-->$filtered")
                    if (filtered.isNotEmpty()) {
                        playVideoAt(filtered[Random().nextInt(filtered.size)])
                        return
                    }
                }
                if (specialTagList.isNotEmpty()) {
                    val filtered = filterOverHeight(specialTagList)
                    LogUtil2.debug("HomeHotFragment findCurrentVisibleAreaItem activesTagList-->$specialTagList  removeOverHeight-->$filtered")
                    if (filtered.isNotEmpty()) {
                        playVideoAt(filtered[Random().nextInt(filtered.size)])
                        return
                    }
                }
                if (visibleAreaList.isNotEmpty()) {
                    val filtered = filterOverHeight(visibleAreaList)
                    LogUtil2.debug("HomeHotFragment findCurrentVisibleAreaItem visibleAreaList-->$visibleAreaList  removeOverHeight-->$filtered")
                    if (filtered.isNotEmpty()) {
                        playVideoAt(filtered[Random().nextInt(filtered.size)])
                        return
                    }
                }
                return
            }

            // A single visible item other than position 0 gets no preview.
            if (firstVisiblePosition != 0 || lastVisiblePosition != 0) return

            val recycler = view?.findViewById<RecyclerView>(R.id.hotRecy) ?: return
            runCatching {
                val layoutManager = recycler.layoutManager as? WrapContentGridLayoutManager ?: return@runCatching
                // Both positions were 0, which may mean no range was recorded yet, so the real
                // range is read. If it is still 0..0 only item 0 can play; otherwise the recursive
                // call takes the range branch or returns, so the recursion is at most one level
                // deep.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
                    runCatching {
                        if ((adapter?.itemCount ?: 0) > 0) {
                            val item = adapter?.getItem(0)
                            if (item?.anchorInfo?.isShowPosterVideo == true) {
                                playVideoAt(0)
                            }
                        }
                    }
                    return
                }
                findVisibleVideoItem()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 在指定位置的封面容器中播放预览视频
     */
    private fun playVideoAt(position: Int) {
        LogUtil2.debug("HomeHotFragment findCurrentVisibleAreaItem   position-->$position")
        // Any exception while switching cells is discarded, leaving the previous preview state as
        // it is.
        try {
            // Empties the previous cell before choosing the new one.
            videoContainer?.removeAllViews()
            // The cover container at this position supplies both the host view and, in its tag,
            // the video URL; a cell that is not laid out gives null and nothing plays.
            videoContainer = adapter?.getViewByPosition(position, com.ixvavel.xjj.R.id.coverContainerLayout) as? FrameLayout
            if (videoContainer == null) return
            runCatching {
                if (videoContainer!!.tag == null) return@runCatching

                videoUrl = videoContainer!!.tag.toString()
                // The player is borrowed from MainTabActivity the first time and kept for later
                // cells.
                if (videoView == null && activity != null && activity is MainTabActivity) {
                    val mainTabActivity = activity as MainTabActivity
                    videoView = mainTabActivity.videoCoverView
                }
                videoUrl?.let { url ->
                    runCatching {
                        // Plays muted and looping, filling the cover while keeping the aspect
                        // ratio.
                        videoView?.setMute(true)
                        videoView?.setLoop(true)
                        videoView?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                        videoView?.setVideoPath(url)
                        videoView?.setAlpha(0f)
                        videoView?.start()
                        videoContainer!!.removeAllViews()
                        // A view can have only one parent, so the player is removed from its
                        // previous cell; otherwise addView would throw IllegalStateException.
                        if (videoView?.getParent() != null) {
                            (videoView?.getParent() as ViewGroup).removeView(videoView)
                        }
                        videoContainer!!.addView(videoView)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setupShortVideo() {
        val ctx = activity
        // Short video is set up only with a live activity, with neither the yearly event nor
        // new-user level 1 active, with the show flag on, not closed by MainTabActivity, not
        // destroyed and not already created.
        if (ctx == null || ctx.isFinishing) return

        if (AppConfig.getInstance().isYear2021RaceOne || NewUserGiftAnimManager.animLevel == 1) return

        if (!AppConfig.getInstance().getShowBrill()) return

        val mainActivity = activity as? MainTabActivity ?: return
        if (mainActivity.getIsCloseShortVideo()) return
        if (destroyed) return

        // 防止重复初始化
        if (shortVideoHelper != null) return

        // The background layout comes from the parent, so setup requires a LiveHallFragment
        // parent.
        if (parentFragment == null || parentFragment !is LiveHallFragment) return

        val videoLayout = view?.findViewById<FrameLayout>(R.id.home_video_layout)
        val bgLayout = (parentFragment as LiveHallFragment).getVideoView()

        shortVideoHelper = ShortVideoListController(mainActivity, videoLayout, bgLayout, this)
        // Views are initialised before the first page of videos is requested.
        shortVideoHelper?.initViews()
        shortVideoHelper?.loadVideoPage()
    }

    /**
     * Click types 5, 6 and 7 map to channel types 0, 2 and 4 with the recommend list, the
     * newRecommend list and an empty list. Any other type keeps channel -1 and an empty list but
     * still opens the page.
     */
    private fun openSubPage(clickType: Int) {
        LogUtil2.log(TAG_PROCESS, "clickType : $clickType")
        var channelType = -1
        var tableList: List<AnchorInfo>? = ArrayList()
        when (clickType) {
            5 -> {
                channelType = 0
                tableList = mainData?.data?.recommend
                StatisticsUtil.recordEventWithLog("91118")
            }

            6 -> {
                channelType = 2
                tableList = mainData?.data?.newRecommend
                StatisticsUtil.recordEventWithLog("91119")
            }

            7 -> {
                channelType = 4
                StatisticsUtil.recordEventWithLog("91120")
            }
        }

        // Returns only when the chosen mainData list is null, for example type 5 before main data
        // has loaded; empty lists still open the page.
        if (tableList == null) return

        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", HotAnchorFragment::class.java)
        val bundle = Bundle()
        bundle.putInt("channelType", channelType)

        var table: List<AnchorInfo>? = mainData?.data?.hot
        if (table == null) table = ArrayList()
        // Only non-empty lists are added. The cast needs the runtime list to implement
        // Serializable, as ArrayList does.
        if (table.isNotEmpty()) bundle.putSerializable("table", table as Serializable)
        if (tableList.isNotEmpty()) bundle.putSerializable("table01", tableList as Serializable)
        intent.putExtra("bundle", bundle)

        startActivity(intent)
    }

    /**
     * 筛选出封面容器处于可播放范围内的位置
     */
    private fun filterOverHeight(positionList: List<Int>?): List<Int> {
        // Keeps the positions whose cover container passes AppUtils.isKeyboardShowing with the
        // context; the input list is not changed.
        val list = mutableListOf<Int>()
        if (positionList != null) {
            try {
                positionList.forEach { pos ->
                    val view = adapter?.getViewByPosition(pos, com.ixvavel.xjj.R.id.coverContainerLayout) as? FrameLayout
                    // Without a context nothing is added, and an exception for one position skips
                    // only that position.
                    context?.runCatching {
                        val offsetY = AppUtils.isKeyboardShowing(this, view)
                        LogUtil2.debug("HomeHotFragment videoViewOffsetY-->$offsetY   position-->$pos")
                        if (offsetY) {
                            list.add(pos)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        return list
    }

    /**
     * 分类、轮播、内容创造营三项数据都完成后合并数据并刷新列表
     */
    private fun updateLoadState(category: Boolean?, banner: Boolean?, card: Boolean?) {
        // A null argument leaves that flag unchanged: the banner loader passes (null, true, null)
        // and sets only its own flag.
        LogUtil2.log(TAG, "categoryFinish : $category , bannerFinish : $banner , cardFinish : $card")
        category?.let { categoryFinished = it }
        banner?.let { bannerFinished = it }
        card?.let { cardFinished = it }

        if (categoryFinished && bannerFinished && cardFinished) {
            // Without main data the list is not rebuilt, even though all three loads are done.
            if (mainData == null || mainData!!.data == null) return
            // Card rooms are copied into mainData before the deep copy, so they reach tempMoreInfo
            // and the adapter.
            mainData!!.data!!.useCardRoom = cardRefreshData?.data?.useCardRoom
            copyAndCacheData()
            // Updates the state view on the UI thread before the list data is replaced.
            activity?.runOnUiThread(StateViewRefreshTask(this))
            refreshAdapterData(true)
            LogUtil2.log(TAG_PROCESS, "------------  数据加载完成,刷新界面")
        }
    }

    private fun refreshAdapterData(isRefresh: Boolean) {
        val existingData = adapter?.data
        // loadHomeList builds the items from the cached pieces and the adapter's current data and
        // passes the result to the callback below.
        HomeHotHelper.loadHomeList(
            isRefresh,
            existingData,
            tempMoreInfo,
            homeTagInfo,
            bannerInfo
        ) {
            // A refresh replaces all items and always schedules a preview search, since the
            // previous cells are gone.
            if (isRefresh) {
                adapter?.setNewData(it)
                handler.removeMessages(MSG_CHECK_VISIBLE)
                handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000L)
            } else {
                adapter?.addData(it)
                // An append schedules a search only if no preview is set or the player is not
                // playing.
                if (videoUrl == null || videoView?.isPlaying() == false) {
                    handler.removeMessages(MSG_CHECK_VISIBLE)
                    handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000L)
                }
            }
        }
    }

    override fun onRefreshView() {
        // Retry from the state view clears all three flags, then reloads as on first creation.
        updateLoadState(false, false, false)
        initData()
    }

    private fun requestRefreshData() {
        // Shows the loading dialog before requesting page 0 of the recommended video list;
        // MicroVideoCallback handles the result.
        showLoading(true)
        ZalvoTiaRequestApi.getInstance().getRecommendVideoList(
            0,
            MicroVideoCallback(this@HomeHotFragment)
        )
    }

    private fun openRandomRoom(z: Boolean) {
        // Uses the recommend list, falling back to hot when recommend is null or empty; with ten
        // hot rooms and no recommend list, an index from 0 to 9 is picked.
        var roomList = mainData?.data?.recommend
        if (roomList == null || roomList.isEmpty()) roomList = mainData?.data?.hot
        if (roomList == null || roomList.isEmpty()) return
        val info = roomList[Random().nextInt(roomList.size)]
        // Marks the room as entered from the hot tab before entering it, and z is passed through
        // as the last option.
        info.enterFrom = TabTitles.hotTitle
        AppUtils.enterRoomWithOptions(context, info, false, z)
    }

    fun showLoading(z: Boolean) {
        val act = activity ?: return
        if (z) {
            // The dialog is created once and reused for later calls.
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createLoadingDialog(act, "正在加载...", false)
            }
            loadingDialog?.show()
        } else {
            // Dismisses only while the activity is not finishing and the dialog is showing.
            if (!act.isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
    }

    private fun openNewUserRandomRoom(type: Int) {
        // Asks the server for a weighted random room; RandomRoomCallback receives the result
        // together with the dialog type.
        ZalvoTiaRequestApi.getInstance().getRidByWeight(RandomRoomCallback(this@HomeHotFragment, type))
    }

    // ============================================================
    // Handler（软引用持有 Fragment）
    // ============================================================

    class HomeHotHandler(fragment: HomeHotFragment) :
        android.os.Handler() {

        /**
         * The Handler keeps the fragment through a soft reference, so a pending check does not
         * keep it alive; once the reference is cleared, messages are ignored. The no-argument
         * Handler constructor binds it to the looper of the thread that creates the fragment.
         */
        private val fragmentRef = SoftReference(fragment)

        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get() ?: return
            when (msg.what) {
                MSG_CHECK_VISIBLE -> {
                    LogUtil2.debug("HomeHotFragment fragment.recyclerview-->${fragment.view?.findViewById<RecyclerView>(R.id.hotRecy)}")
                    runCatching {
                        val layoutManager = fragment.view?.findViewById<RecyclerView>(R.id.hotRecy)?.layoutManager
                                as? WrapContentGridLayoutManager ?: return@runCatching
                        // Reads the current visible range just before the search, because the list
                        // may have scrolled during the one-second delay.
                        fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        fragment.findVisibleVideoItem()
                    }
                }
                MSG_RETRY_VISIBLE -> fragment.findVisibleVideoItem()
            }
        }
    }
}
