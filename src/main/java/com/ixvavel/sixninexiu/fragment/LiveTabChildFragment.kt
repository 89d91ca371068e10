/*
 * Shows one tab of a live-room grid: it loads the tab's anchors, merges a card-room list into the
 * pinned list, and plays a muted, looping preview video inside one visible cover. setLoading
 * starts the ad, page and card-room requests. mergeAndNotify rebuilds tabDataList only after both
 * a card-room report and a pinned report have arrived. Each rebuild, resume or visibility change
 * posts MSG_CHECK_VISIBLE with a one-second delay. FragmentHandler then reads the grid's visible
 * range and calls checkVideoVisiblePositions, which picks a random on-screen cover and passes it
 * to playVideoAt. Pause, hide and stop halt the shared video view and detach it.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.adapter.HomeBannerAnchorAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.welretia.picture.utils.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_live_tab_child.*
import java.lang.ref.SoftReference
import java.util.Random

class LiveTabChildFragment : BaseFragment(), ListPresenter {

    /**
     * Sent as the "tag" query parameter. It also decides whether card rooms are loaded and which
     * statistics events a click fires.
     */
    private var tabName: String = ""
    /**
     * Value 5 loads the single main-channel page and any other value pages by tag. The value is
     * also sent as the ad "position".
     */
    var tabType: Int = 0
    private var tabTypeName: String = ""
    /**
     * Zero-based page index. A refresh resets it to 0 and each load-more increments it before the
     * request is built.
     */
    private var page: Int = 0
    /**
     * Compared with "current_index" in the double-click broadcast, so only the matching tab
     * scrolls to the top and refreshes.
     */
    private var pagePosition: Int = 0

    lateinit var tabChildAdapter: HomeBannerAnchorAdapter

    /**
     * Makes the padding, argument parsing, first load and listener setup run only on the first
     * onViewCreated of this instance.
     */
    private var isViewCreated: Boolean = false
    /**
     * Set by the card-room report and by the pinned report. mergeAndNotify rebuilds only when both
     * are true, then resets both to false.
     */
    private var mCardRoomLoaded: Boolean = false
    private var mPinnedLoaded: Boolean = false

    /**
     * Visible layout range. FragmentHandler writes it before each check, and
     * checkVideoVisiblePositions reads it.
     */
    var firstVisiblePosition: Int = 0
    var lastVisiblePosition: Int = 0

    /**
     * The tag string of the cover now playing. It serves as the video path, and the click handler
     * compares it with dynamicVideo.
     */
    var videoTag: String? = null
    /**
     * Taken lazily from MainTabActivity and moved from container to container, so only one preview
     * plays at a time.
     */
    var videoView: ZalvoTiaVideoView? = null
    /**
     * Scratch lists that each visibility pass rebuilds. Positions with tagId 10 or 11 go to
     * activeTagPositions, which is searched first.
     */
    private var canPlayPositions: MutableList<Int> = ArrayList()
    private var visiblePositions: MutableList<Int> = ArrayList()
    private var activeTagPositions: MutableList<Int> = ArrayList()

    /**
     * Backing list given to the adapter at creation. It is cleared and refilled in place on every
     * merge.
     */
    val tabDataList: MutableList<AnchorInfo> = ArrayList()
    private val cardRoomLiveList: MutableList<AnchorInfo> = ArrayList()
    val pinnedLiveList: MutableList<AnchorInfo> = ArrayList()

    var createTime: Long = System.currentTimeMillis()

    /**
     * The cover that now holds the video. Null means nothing is playing, and
     * visibleScheduleHandler only schedules a check in that state.
     */
    var coverContainer: FrameLayout? = null
    val handler: FragmentHandler = FragmentHandler(this)

    private val onScrollListener = LiveTabScrollListener(this)

    companion object {
        const val KEY_TAB_NAME = "tabName"
        const val KEY_TAB_TYPE = "tabType"
        const val KEY_TAB_TYPE_NAME = "tabTypeName"
        const val KEY_PAGE_POSITION = "page_position"
        // Codes for FragmentHandler. CHECK re-reads the visible range from the layout manager
        // first, and PLAY uses the stored range as is.
        internal const val MSG_CHECK_VISIBLE = 1001
        internal const val MSG_PLAY_VISIBLE = 1002

        // Packs the four values into arguments. initData reads them back when the view is first
        // created.
        fun newInstance(tabName: String, tabType: Int, tabTypeName: String, pagePosition: Int): LiveTabChildFragment {
            val args = Bundle().apply {
                putString(KEY_TAB_NAME, tabName)
                putInt(KEY_TAB_TYPE, tabType)
                putString(KEY_TAB_TYPE_NAME, tabTypeName)
                putInt(KEY_PAGE_POSITION, pagePosition)
            }
            return LiveTabChildFragment().apply { arguments = args }
        }
    }

    /**
     * Exposes the creation time as this fragment's sequence value.
     */
    override fun getSeq(): Long = createTime

    override fun setLayoutId(): Int = R.layout.fragment_live_tab_child

    override fun registerReceiver(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top padding adds the status bar plus a 48dp pinned bar. For example, a 72px status
        // bar at density 3 gives 72 + 144 = 216px extra.
        if (!isViewCreated) {
            activity?.let { act ->
                val statusHeight = StatusBarUtils.getStatusBarHeight(act)
                val pinnedHeight = CommonUtil.dpToPx(act, 48F)
                view.setPadding(view.paddingLeft, view.paddingTop + statusHeight + pinnedHeight, view.paddingRight, view.paddingBottom)
            }
            isViewCreated = true
            initData()
            initView()
            setListener()
        }
    }

    private fun initData() {
        arguments?.let {
            tabName = it.getString(KEY_TAB_NAME, "")
            tabType = it.getInt(KEY_TAB_TYPE)
            // Falls back to a default label when the argument is absent. The label is later used
            // in each clicked anchor's source string.
            tabTypeName = it.getString(KEY_TAB_TYPE_NAME, "其他")
            pagePosition = it.getInt(KEY_PAGE_POSITION)
        }
        // Starts the first full load with showLoading false, before initView creates the adapter.
        setLoading(false)
    }

    private fun initView() {
        srl_live_child.setEnableLoadMore(true)
        context?.let { ctx ->
            tabChildAdapter = HomeBannerAnchorAdapter(ctx, null, tabDataList)
            val layoutManager = GridLayoutManager(ctx, 2, GridLayoutManager.VERTICAL, false)
            // Two-column grid whose per-item span sizes come from LiveTabSpanSizeLookup.
            layoutManager.setSpanSizeLookup(LiveTabSpanSizeLookup(this))
            rv_live_child?.apply {
                this.layoutManager = layoutManager
                adapter = tabChildAdapter
                itemAnimator = null
                addOnScrollListener(onScrollListener)
            }
        }
    }

    /**
     * Full reload: ad, first page as a refresh, and the card-room list. isLoading only reaches the
     * tag request.
     */
    override fun setLoading(isLoading: Boolean) {
        srl_live_child.setEnableLoadMore(true)
        requestAd(tabType)
        requestPage(true, isLoading)
        loadTabList()
    }

    /**
     * The position argument is sent as-is; callers pass tabType.
     */
    fun requestAd(position: Int) {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("position", position)
        client.getAsync("https://api.liveshow.example/channel/main/ad", params, AdvertiseResponseHandler(this))
    }

    private fun loadTabList() {
        // Only tabs "2" and "3" fetch card rooms. Other tabs report the card room as loaded at
        // once, with the list still empty because only this branch fills it.
        if (TextUtils.equals("2", tabName) || TextUtils.equals("3", tabName)) {
            HomeHotHelper.requestUseCardRoom(tabName, { result ->
                cardRoomLiveList.clear()
                cardRoomLiveList.addAll(result.data.useCardRoom)
                mergeAndNotify(cardRoom = true)
            }, { _, msg ->
                cardRoomLiveList.clear()
                mergeAndNotify(cardRoom = true)
                ToastUtils2.showToast(msg)
            })
        } else {
            mergeAndNotify(cardRoom = true)
        }
    }

    /**
     * 把卡房列表拼接到主列表的合适位置
     */
    fun mergeAndNotify(cardRoom: Boolean? = null, pinned: Boolean? = null) {
        // A null flag leaves the stored flag unchanged, so each source can report on its own.
        cardRoom?.let { mCardRoomLoaded = it }
        pinned?.let { mPinnedLoaded = it }
        if (mCardRoomLoaded && mPinnedLoaded) {
            removeCardRoomFromPinned()
            tabDataList.clear()
            // Example: card rooms [A], pinned [S, B, A] where only S has rid "666" or "999". A is
            // removed from pinned, giving [S, B]; one leading match puts A at index 1, giving [S,
            // A, B].
            tabDataList.addAll(pinnedLiveList)

            // 在置顶的位置插入
            tabDataList.addAll(countLeadingSpecial(), cardRoomLiveList)
            tabChildAdapter.notifyDataSetChanged()

            // Removing the pending check first keeps only one check queued. It fires after one
            // second, once the new items are laid out.
            handler.removeMessages(MSG_CHECK_VISIBLE)
            handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000)
            // Resetting both flags makes the next rebuild wait for fresh reports from both
            // sources.
            mCardRoomLoaded = false
            mPinnedLoaded = false
        }
    }

    /**
     * 卡房列表在置顶列表里则删除掉
     */
    fun removeCardRoomFromPinned() {
        // remove() relies on AnchorInfo equality and drops only the first equal entry per card
        // room. It changes pinnedLiveList itself.
        if (!cardRoomLiveList.isNullOrEmpty() && !pinnedLiveList.isNullOrEmpty()) {
            for (item in cardRoomLiveList) {
                pinnedLiveList.remove(item)
            }
        }
    }

    /**
     * Returns the index of the first pinned item with rid "666" or "999". It returns 0 both when
     * the first item matches and when none match.
     */
    fun findFirstSpecialIndex(): Int {
        pinnedLiveList.forEachIndexed { index, info ->
            if (TextUtils.equals("666", info.getRid()) || TextUtils.equals("999", info.getRid())) {
                return index
            }
        }
        return 0
    }

    /**
     * Counts only the unbroken run of matching rids at the start. For example, [666, 999, X, 666]
     * gives 2.
     */
    private fun countLeadingSpecial(): Int {
        var count = 0
        for (item in pinnedLiveList) {
            if (TextUtils.equals("666", item.getRid()) || TextUtils.equals("999", item.getRid())) {
                count++
            } else {
                break
            }
        }
        return count
    }

    fun requestPage(isRefresh: Boolean, showLoading: Boolean) {
        // The page counter changes before dispatch, including on tab 5, where load-more sends no
        // request.
        if (isRefresh) {
            page = 0
        } else {
            page++
        }
        if (tabType == 5) {
            loadMainChannel(isRefresh)
        } else {
            requestChannelTag(isRefresh, showLoading)
        }
    }

    private fun loadMainChannel(isRefresh: Boolean) {
        // The main channel has one page, so load-more just closes the refresh and load-more states
        // as successful.
        if (!isRefresh) {
            srl_live_child?.finishRefresh()
            srl_live_child?.finishLoadMore(true)
        } else {
            val client = SixNineClient.getInstance()
            client.getAsync("https://api.liveshow.example/v2/main", NSRequestParams(), MoreTypeCallback(this, isRefresh))
        }
    }

    private fun requestChannelTag(isRefresh: Boolean, showLoading: Boolean) {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("tag", tabName)
        params.put("page", page)
        client.getAsync("https://api.liveshow.example/channel/main/channelTag", params, SingleTypeCallback(this, isRefresh, showLoading))
    }

    private fun setListener() {
        srl_live_child.setOnRefreshListener(TabRefreshListener(this))
        srl_live_child.setOnLoadMoreListener(TabLoadMoreListener(this))
        // Click order: ignore fast repeats, stop if leaving the current room fails, then record
        // the source, the list and the clicked index for the room screen.
        tabChildAdapter.onAnchorClickListener = onAnchorClick@{ data ->
            if (CommonUtil.isFastDoubleClick()) return@onAnchorClick
            if (!RoomUtils.leaveRoom(activity)) return@onAnchorClick
            data.fromSoucre = "首页-" + tabTypeName
            // The cast succeeds because tabDataList is created as an ArrayList. indexOf gives the
            // first equal entry, or -1.
            val liveList = tabDataList as? ArrayList<AnchorInfo>
            RoomUtils.setAnchorList(liveList)
            RoomUtils.anchorPosition = tabDataList.indexOf(data)
            // True when the tapped anchor's own preview is the one playing. Some tabs then log an
            // extra event.
            val isVideoHack = videoView != null
                    && videoView!!.isPlaying()
                    && data.isShowPosterVideo
                    && !TextUtils.isEmpty(data.dynamicVideo)
                    && data.dynamicVideo.equals(videoTag)
            when (tabName) {
                "2" -> {
                    StatisticsUtil.onEvent("999208")
                    if (isVideoHack) {
                        StatisticsUtil.onEvent("999233")
                    }
                }
                "3" -> {
                    StatisticsUtil.onEvent("999207")
                    if (isVideoHack) {
                        StatisticsUtil.onEvent("999232")
                    }
                }
                "-1" -> StatisticsUtil.onEvent("999205")
                "20" -> StatisticsUtil.onEvent("999204")
                "16" -> StatisticsUtil.onEvent("999209")
                "17" -> {
                    StatisticsUtil.onEvent("999206")
                    if (isVideoHack) {
                        StatisticsUtil.onEvent("999234")
                    }
                }
                "24" -> {
                    StatisticsUtil.onEvent("999210")
                    if (isVideoHack) {
                        StatisticsUtil.onEvent("999236")
                    }
                }
                "101" -> StatisticsUtil.onEvent("999211")
                "105" -> {
                    StatisticsUtil.onEvent("999212")
                    if (isVideoHack) {
                        StatisticsUtil.onEvent("999237")
                    }
                }
            }
            // The general enter event is logged after the tab-specific ones for every click that
            // passes the guards.
            AppUtils.enterLiveRoom(context, data)
            StatisticsUtil.onEvent("91136")
        }
        sv_state_view.setOnRefreshListener(StateRefreshListener(this))
    }

    /**
     * Picks one visible cover to preview. Covers with tagId 10 or 11 win, and the pick among them
     * is random.
     */
    private fun checkVideoVisiblePositions() {
        try {
            if (rv_live_child == null || tabChildAdapter.itemCount == 0 || tabChildAdapter.anchorData.isEmpty()) return
            if (firstVisiblePosition != lastVisiblePosition) {
                LogUtil2.d("LiveTabChildFragment mFirstVisiblePosition-->$firstVisiblePosition  mLastVisiblePosition-->$lastVisiblePosition ")
                activeTagPositions.clear()
                visiblePositions.clear()
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    // Layout position 0 holds the top block of two anchors, so it checks data
                    // indices 0 and 1. Both add the same position 0, which is why contains() is
                    // checked.
                    if (position <= 0) {
                        for (indexLoop in 0..1) {
                            val parent = tabChildAdapter.anchorData[indexLoop]
                            if (parent != null && parent.isShowPosterVideo) {
                                if (parent.tagId == 10 || parent.tagId == 11) {
                                    if (!activeTagPositions.contains(position)) activeTagPositions.add(position)
                                } else {
                                    if (!visiblePositions.contains(position)) visiblePositions.add(position)
                                }
                            }
                        }
                    } else {
                        // Because layout 0 covers two anchors, layout position p maps to data
                        // index p + 1. For example, position 3 reads anchorData[4].
                        val child = tabChildAdapter.anchorData[position + 1]
                        if (child != null && child.isShowPosterVideo) {
                            if (child.tagId == 10 || child.tagId == 11) {
                                activeTagPositions.add(position)
                            } else {
                                visiblePositions.add(position)
                            }
                        }
                    }
                }
                // The random choice only draws from positions whose cover is on screen. If none
                // remain, the check moves on to ordinary video items.
                if (activeTagPositions.isNotEmpty()) {
                    val removeOverHeight = filterCoverPositions(activeTagPositions)
                    if (removeOverHeight.isNotEmpty()) {
                        LogUtil2.d("LiveTabChildFragment findCurrentVisibleAreaItem activesTagList-->$activeTagPositions  removeOverHeight-->$removeOverHeight")
                        val index = Random().nextInt(removeOverHeight.size)
                        val position = removeOverHeight[index]
                        playVideoAt(position)
                        return
                    }
                }
                if (visiblePositions.isNotEmpty()) {
                    val removeOverHeight = filterCoverPositions(visiblePositions)
                    if (removeOverHeight.isNotEmpty()) {
                        LogUtil2.d("LiveTabChildFragment findCurrentVisibleAreaItem visibleAreaList-->$visiblePositions  removeOverHeight-->$removeOverHeight")
                        val index = Random().nextInt(removeOverHeight.size)
                        val position = removeOverHeight[index]
                        playVideoAt(position)
                    }
                }
            } else {
                // A range of 0..0 may mean layout has not settled, so the range is re-read. If it
                // is still 0..0 the top block plays; otherwise the check runs once more with the
                // new range.
                if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
                    val layoutManager = rv_live_child.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
                            if (tabChildAdapter.anchorData.size > 0) {
                                playVideoAt(0)
                            }
                        } else {
                            checkVideoVisiblePositions()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Keeps the positions that have a laid-out view holder and whose cover view AppUtils reports
     * on screen. Null input or a missing grid gives an empty list.
     */
    private fun filterCoverPositions(visiblePosLis: List<Int>?): List<Int> {
        val posList = ArrayList<Int>()
        val recyclerView = rv_live_child ?: return posList
        try {
            visiblePosLis?.forEach { posItem ->
                val holder = recyclerView.findViewHolderForLayoutPosition(posItem)
                if (holder?.itemView != null) {
                    val find = holder.itemView.findViewById<FrameLayout>(com.ixvavel.xjj.R.id.coverContainerLayout)
                    recyclerView.context?.let { context ->
                        try {
                            if (AppUtils.isViewInScreen(context, find)) {
                                posList.add(posItem)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return posList
    }

    private fun playVideoAt(position: Int) {
        LogUtil2.d("LiveTabChildFragment getCurrentVideo  position-->$position")
        val recyclerView = rv_live_child ?: return
        try {
            // Empties the previous cover before a new one is chosen, so the old preview view is
            // not left behind.
            coverContainer?.removeAllViews()
            val holder = recyclerView.findViewHolderForLayoutPosition(position)
            if (holder != null) {
                // Position 0 is the top block. Its cover is chosen among the children of the
                // block's container, with child index i matched to anchorData[i].
                if (position == 0) {
                    val mainContainer = holder.itemView.findViewById<LinearLayout>(com.ixvavel.xjj.R.id.ll_top_anchor_container)
                    if (mainContainer?.childCount!! > 0) {
                        activeTagPositions.clear()
                        canPlayPositions.clear()
                        visiblePositions.clear()
                        val childCount = mainContainer!!.childCount
                        for (index in 0 until childCount) {
                            val tagVideoInfo: AnchorInfo? = tabChildAdapter.anchorData[index]
                            if (tagVideoInfo != null && tagVideoInfo.isShowPosterVideo) {
                                if (tagVideoInfo.tagId == 10 || tagVideoInfo.tagId == 11) {
                                    if (!activeTagPositions.contains(index)) activeTagPositions.add(index)
                                } else {
                                    if (!canPlayPositions.contains(index)) canPlayPositions.add(index)
                                }
                            }
                        }
                        if (activeTagPositions.isNotEmpty()) {
                            LogUtil2.d("LiveTabChildFragment findCurrentVisibleAreaItem activesTagList-->$activeTagPositions")
                            val activePosition = activeTagPositions[Random().nextInt(activeTagPositions.size)]
                            val childAlpha: View? = mainContainer.getChildAt(activePosition)
                            coverContainer = childAlpha?.findViewById<FrameLayout?>(com.ixvavel.xjj.R.id.coverContainerLayout)
                        } else {
                            if (canPlayPositions.isNotEmpty()) {
                                val nextInt = Random().nextInt(canPlayPositions.size)
                                LogUtil2.d("LiveTabChildFragment getCurrentVideo  canPlayList-->$canPlayPositions nextInt-->$nextInt")
                                val childAlpha: View? = mainContainer.getChildAt(canPlayPositions[nextInt])
                                coverContainer = childAlpha?.findViewById<FrameLayout?>(com.ixvavel.xjj.R.id.coverContainerLayout)
                            }
                        }
                    }
                } else {
                    coverContainer = holder.itemView.findViewById<FrameLayout>(com.ixvavel.xjj.R.id.coverContainerLayout)
                }
                // The cover's tag is the video path. Without a tag, nothing plays.
                if (coverContainer != null) {
                    try {
                        if (coverContainer?.tag != null) {
                            videoTag = coverContainer?.tag.toString()
                            val activity = activity
                            if (videoView == null && activity is MainTabActivity) {
                                videoView = activity.getVideoCoverView()
                            }
                            val videoPath = videoTag
                            if (videoPath != null) {
                                try {
                                    videoView?.apply {
                                        setMute(true)
                                        setLoop(true)
                                        setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                                        setVideoPath(videoPath)
                                        // The view starts fully transparent while playback begins.
                                        alpha = 0F
                                        startPlay()
                                    }
                                    coverContainer?.let { container ->
                                        container.removeAllViews()
                                        // A View can have only one parent, so the shared view is
                                        // detached from its old container before addView.
                                        if (videoView?.parent != null) {
                                            (videoView!!.parent as ViewGroup).removeView(videoView)
                                        }
                                        container.addView(videoView!!)
                                    }
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Cover heights depend on the configuration, so they are recomputed and every item is rebound.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            tabChildAdapter.updateCoverHeight()
            tabChildAdapter.notifyDataSetChanged()
        } catch (e: Throwable) {
        }
    }

    /**
     * Resuming schedules a visibility check only when no cover is playing.
     */
    override fun onResume() {
        super.onResume()
        LogUtil2.i("LiveTabChildFragment  onResume")
        visibleScheduleHandler()
    }

    override fun onPause() {
        super.onPause()
        LogUtil2.i("LiveTabChildFragment  onPause")
        stopPlayVideo()
    }

    /**
     * Stops the player and cancels a pending check but keeps coverContainer. A later resume
     * therefore schedules no check until stopPlayVideo clears it.
     */
    override fun onStop() {
        super.onStop()
        LogUtil2.i("LiveTabChildFragment  onStop")
        videoView?.stopPlay()
        handler.removeMessages(MSG_CHECK_VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil2.i("LiveTabChildFragment  onDestroy")
        videoTag = null
        visiblePositions.clear()
        activeTagPositions.clear()
        rv_live_child?.removeOnScrollListener(onScrollListener)
        // Removes every pending message, including MSG_PLAY_VISIBLE, so the handler stops acting
        // on this fragment after destroy.
        handler.removeCallbacksAndMessages(null)
        coverContainer?.removeAllViews()
        coverContainer = null
    }

    /**
     * Visibility inside the pager starts a delayed check when shown and stops playback when
     * hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil2.i("LiveTabChildFragment  isVisibleToUser-->$isVisibleToUser")
        if (isVisibleToUser) {
            visibleScheduleHandler()
        } else {
            stopPlayVideo()
        }
    }

    /**
     * Schedules a check one second later only while nothing plays. Removing first keeps at most
     * one check queued.
     */
    private fun visibleScheduleHandler() {
        if (coverContainer == null) {
            handler.removeMessages(MSG_CHECK_VISIBLE)
            handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE, 1000)
        }
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        super.setBroadcastFilter(intentFilter)
        // Adds the double-click action to the filter the base class registers, since
        // registerReceiver returns true.
        intentFilter?.addAction("action_main_page_double_click")
    }

    override fun onReceive(action: String?, data: Int, userInfo: Bundle?) {
        super.onReceive(action, data, userInfo)
        when (action) {
            "action_main_page_double_click" -> {
                // A missing "current_index" reads as -1, so it matches only a tab whose
                // pagePosition is -1.
                if (!CommonUtil.isFastDoubleClick() && (userInfo?.getInt("current_index") ?: -1) == pagePosition) {
                    rv_live_child?.smoothScrollToPosition(0)
                    srl_live_child?.autoRefresh()
                }
            }
        }
    }

    /**
     * Clearing coverContainer lets the next resume or visibility change schedule a new check.
     * Failures in removeAllViews are swallowed.
     */
    private fun stopPlayVideo() {
        videoView?.stopPlay()
        coverContainer?.runCatching { removeAllViews() }
        coverContainer = null
        handler.removeMessages(MSG_CHECK_VISIBLE)
    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment. The fragment is held
     * through a SoftReference, so messages are ignored once it is gone.
     */
    class FragmentHandler(fragment: LiveTabChildFragment) : Handler() {
        private val mFragmentWeakReference: SoftReference<LiveTabChildFragment> = SoftReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragmentWeakReference.get()
            if (fragment != null) {
                when (msg.what) {
                    MSG_CHECK_VISIBLE -> {
                        // A null grid means the view is gone, and the check is skipped.
                        val recyclerView = fragment.rv_live_child
                        if (recyclerView != null) {
                            try {
                                val layoutManager = recyclerView.layoutManager
                                if (layoutManager is GridLayoutManager) {
                                    fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                                    fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                                    fragment.checkVideoVisiblePositions()
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }

                    MSG_PLAY_VISIBLE -> fragment.checkVideoVisiblePositions()
                }
            }
        }
    }
}
