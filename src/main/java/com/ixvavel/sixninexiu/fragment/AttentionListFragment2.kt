/*
 * Shows a feed that pairs followed anchors with dynamic posts, and auto-plays short videos that
 * are visible enough on screen. initData starts two requests at once: the follow list and the
 * follow dynamic list for a logged-in user, or the recommendation and hall lists otherwise.
 * updateLoadState holds back the UI until both sides report loaded, then refreshes the adapter and
 * schedules updateVisibleVideo. Video playback is driven by handler messages: updateVisibleVideo
 * and findPlayableVideo post play and re-check messages, stopVideoPlayback cancels them, and
 * lifecycle, visibility and broadcast callbacks decide when each runs.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicListAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.SharedState
import com.ixvavel.sixninexiu.common.net.HttpResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlinx.android.synthetic.main.fragment_attenttion_user.*
import org.json.JSONException
import org.json.JSONObject

class AttentionListFragment2 : BaseFragment(), StateView.OnRetryListener {

    /**
     * Scrolls to the top first so the refresh header is reachable, then triggers the same refresh
     * path as a pull-down.
     */
    fun refreshData() {
        recy?.scrollToPosition(0)
        smartRefreshLayout?.autoRefresh()
    }

    companion object {
        const val TAG = "AttentionUserDynamicFragment : "
    }

    /**
     * Play and re-check messages posted by updateVisibleVideo and findPlayableVideo go through
     * this handler, which is built from VideoPlayHandler.
     */
    val handler = Handler(VideoPlayHandler(this))

    /**
     * Adapter position of the current video; -1 after stopVideoPlayback. Position p maps to
     * dynamicList[p - 1], because adapter position 0 is not a dynamic entry.
     */
    var playingPosition = 0
    var videoContainer: FrameLayout? = null
    var videoView: ZalvoTiaVideoView? = null
    val msgPlayVideo = 0
    val msgCheckVisible = 1
    /**
     * The same list instance is handed to the adapter, so refreshAdapter rewrites it in place
     * rather than replacing it.
     */
    private val loadMoreFlags = arrayListOf(false, false)
    var videoPage = 0
    var dynamicPage = 0

    var followListEmpty = false
    var hallListEmpty = false
    private var followDataLoaded = false
    private var hallDataLoaded = false
    /**
     * Pixel height of 245dp, set in setupScrollListener and used as the reference height in
     * isLayoutHalfVisible.
     */
    private var itemHeightLimit = 0

    val anchorList = ArrayList<AnchorInfo>() // 关注列表的直播主播端数据
    val dynamicList = ArrayList<Dynamic>() // 全部的动态数据
    private lateinit var rootView21: View
    var followRequesting = false
    var openFollowRequesting = false
    lateinit var adapter: DynamicListAdapter
    private var layoutManager: LinearLayoutManager? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Cleared by requestOpenFollow; while false, the adapter's load-more callback does nothing.
     */
    var canLoadMore = true

    val videoProxy: HttpProxyCacheServer = ZalvoTiaApplication.getVideoCache()

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Resets both loaded flags and both page counters, so the next two responses rebuild the feed
     * from the first page. Also runs on login, logout and state-view retry.
     */
    fun initData() {
        sv_state_view?.showLoading()
        followDataLoaded = false
        hallDataLoaded = false
        followListEmpty = false
        hallListEmpty = false
        videoPage=0
        dynamicPage=0

        if (AppGlobals.currentUser == null) {
            requestOpenFollow()
            loadHallList()
        } else {
            loadFollowList()
            loadFollowDynamicList()
        }
    }

    /**
     * followRequesting stops overlapping calls. It is cleared in onSuccess, in the JSON error path
     * and again in onFinish.
     */
    fun loadFollowList(isLoadMore: Boolean = false) {
        if (followRequesting) {
            return
        }
        followRequesting = true

        val params = NSRequestParams()
        params.put("page", videoPage)
        params.put("type", 1)
        AppGlobals.currentUser?.uid?.let {
            params.put("uid", it)
        }
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/videoshort/followList",
            params,
            object : HttpResponseHandler() {
                override fun onSuccess(obj: Any?) {
                    super.onSuccess(obj)
                    obj?.let {
                        try {
                            followRequesting = false

                            val jsonObject = JSONObject(obj.toString())
                            if (!jsonObject.isNull("flg") && jsonObject.getBoolean("flg")) {
                                val json = jsonObject.getJSONObject("json")
                                val itemArray = json.getJSONArray("info")
                                // On a first-page load the old anchors are dropped. An empty page
                                // falls back to the recommendation request.
                                if (!isLoadMore) {
                                    anchorList.clear()
                                    followListEmpty = itemArray.length() > 0
                                    if (!followListEmpty) requestOpenFollow()
                                }

                                var list: MutableList<AnchorInfo>? = Gson().fromJson(itemArray.toString(),
                                    object : TypeToken<List<AnchorInfo>>() {}.type)
                                // Drops incoming anchors whose uid is already shown before
                                // appending, so repeated pages do not duplicate entries.
                                removeExistingAnchors(list)
                                list?.let {
                                    anchorList.addAll(it)
                                }
                                // Marks only the anchor side loaded; the adapter refreshes once
                                // the dynamic side is also marked.
                                updateLoadState(anchor = true)

                            } else {
                                // 作为关注没数据，作为加载更多不做处理
                                if (!isLoadMore) {
                                    requestOpenFollow()
                                    updateLoadState(anchor = true)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            followRequesting = false
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    followRequesting = false
                    if (isLoadMore) {
                        // On load-more, only the last adapter item is redrawn, rather than the
                        // whole list.
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                }
            })
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        rootView21 = inflater.inflate(R.layout.fragment_attenttion_user, null, false)
        return rootView21
    }

    /**
     * Removes from list, in place, every entry whose uid matches one in anchorList. For example,
     * anchorList uids {a, b} and incoming {b, c} leave incoming as {c}. Matches are gathered first
     * and removed afterwards, so the list is not changed while it is being iterated.
     * TextUtils.equals also treats two null uids as equal.
     */
    fun removeExistingAnchors(list: MutableList<AnchorInfo>?) {
        if (anchorList.isNotEmpty() && list != null && list.isNotEmpty()) {
            val listRemove = ArrayList<AnchorInfo>()
            for (anchor1 in anchorList) {
                for (anchor2 in list) {
                    if (TextUtils.equals(anchor1.uid, anchor2.uid)) {
                        listRemove.add(anchor2)
                    }
                }
            }

            if (listRemove.isEmpty()) {
                return
            }

            for (anchor3 in listRemove) {
                list.remove(anchor3);
            }
        }
    }


    /**
     * Uses dynamicPage and the user's token when present. The response goes to
     * AttentionDynamicResponseHandler.
     */
    fun loadFollowDynamicList() {
        val params = NSRequestParams()
        params.put("page", dynamicPage)
        AppGlobals.currentUser?.token?.let {
            params.put("token", it)
        }
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList", params, AttentionDynamicResponseHandler(this))
    }

    /**
     * Also disables load-more through canLoadMore. When the current user has no token, the token
     * of a freshly built UserBase is sent instead.
     */
    fun requestOpenFollow() {
        if (openFollowRequesting) {
            return
        }
        openFollowRequesting = true
        followListEmpty = false
        canLoadMore = false
        val params = NSRequestParams()
        val userBase = AppGlobals.currentUser
        params.put("token", if (TextUtils.isEmpty(userBase?.token ?: "")) UserBase().token else userBase?.token ?: "")
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/channel/main/openFollow", params, RecommendCallback(this))
    }

    /**
     * Uses dynamicPage as its page number, the same counter as the follow dynamic request.
     */
    fun loadHallList() {
        hallListEmpty = false
        val params = NSRequestParams()
        params.put("page", dynamicPage)
        params.put("type", 1)
        AppGlobals.currentUser?.token?.let {
            params.put("token", it)
        }
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/getHallList", params, DynamicListHandler(this))
    }

    /**
     * Rebuilds the flags as [followListEmpty, hallListEmpty], in that order, before notifying, so
     * the adapter reads current values. It then ends any running refresh or load-more animation.
     */
    fun refreshAdapter() {
        loadMoreFlags.clear()
        loadMoreFlags.add(followListEmpty)
        loadMoreFlags.add(hallListEmpty)
        adapter.notifyDataSetChanged()
        finishRefreshAndLoad()
    }

    fun notifyFirstItemChanged() {
        // Passes the payload 100, so the adapter can apply a partial update to item 0.
        adapter.notifyItemChanged(0, 100)
    }

    private fun initView() {
        smartRefreshLayout.setEnableRefresh(true)
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(DynamicRefreshListener(this))
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(DynamicLoadMoreListener(this))
        sv_state_view?.setOnRefreshListener(this)
        layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter receives the live lists and flags rather than copies, so any change to them
        // must be followed by a notify call.
        adapter = DynamicListAdapter(activity, loadMoreFlags, anchorList, dynamicList, SmileyParser.getInstance())
        recy.layoutManager = layoutManager
        recy.adapter = adapter
        // 加载更多
        adapter.onLoadMore = {
            if (hallListEmpty && canLoadMore) {
                loadFollowList(true)
            }
        }
        // 动态相关的点击事件
        adapter.setOnDynamicActionListener(DynamicActionListener(this))
        // Starting audio in an item stops any playing video, so the two never sound at once.
        adapter.onAudioPlay = {
            stopVideoPlayback()
        }
        setupScrollListener()
        // 提示用户开启推送通知
        messagecenter_tv_openpush.setOnClickListener(NotificationSettingsClickListener(this))
        messagecenter_tv_close_push.setOnClickListener(PushNotificationCloseListener(this))

    }


    /**
     * The banner shows only when system notifications are off and SharedState's second is not 1.
     * With no activity attached it is hidden.
     */
    private fun updatePushNotificationBanner() {
        activity?.let {
            notificationManager = NotificationManagerCompat.from(it)

            if (notificationManager?.areNotificationsEnabled() == false && SharedState.getInstance().second != 1) {
                rlPushNotification.setVisibleOrGoneSafe(true)
            } else {
                rlPushNotification.setVisibleOrGoneSafe(false)
            }
        } ?: run {
            rlPushNotification.setVisibleOrGoneSafe(false)
        }
    }

    /**
     * Cancels pending play messages before resetting playingPosition, so a delayed message cannot
     * restart a video afterwards. Errors from the player are swallowed. The container's children
     * are removed and its reference dropped, so updateVisibleVideo treats the next check as having
     * no current video.
     */
    fun stopVideoPlayback() {

        try {
            handler.removeMessages(msgPlayVideo)
            playingPosition = -1
            try {
                videoView?.apply {
                    stopPlayback()
                    setMute(true)
                    alpha = 0f
                }
            } catch (e: Throwable) {
            }

            videoContainer?.apply {
                removeAllViews()
                videoContainer = null
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Pending play and re-check messages are cleared first, so only one decision is pending at a
     * time. A new re-check for the same visible range is always queued 2000 ms later. The order of
     * checks: container missing or out of range, then search (tag 3); too little visible, then
     * search (tag 2); already playing and opaque, then keep it; invalid position, then search (tag
     * 1); otherwise restart the video at playingPosition. The number passed to findPlayableVideo
     * only tags the log line.
     */
    fun updateVisibleVideo() {
        try {
            handler.removeMessages(msgPlayVideo)
            handler.removeMessages(msgCheckVisible)

            if (layoutManager == null) {
                return
            }
            if (!this::adapter.isInitialized) {
                return
            }
            if (dynamicList.isEmpty()) {
                return
            }

            val listSize = dynamicList.size

            val top = layoutManager?.findFirstVisibleItemPosition() ?: 0

            val bot = layoutManager?.findLastVisibleItemPosition() ?: 0

            LogUtil2.logWithTag("theStateChanged : ", "top : " + top + " , bot : " + bot)

            handler.sendMessageDelayed(Message.obtain().apply {
                what = msgCheckVisible
                arg1 = top
                arg2 = bot
            }, 2000)

            if (videoContainer == null || playingPosition < top || playingPosition > bot) {
                findPlayableVideo(top, bot, 3)
                return
            }

            if (!isLayoutHalfVisible(videoContainer)) {
                findPlayableVideo(top, bot, 2)
                return
            }

            // Counts a video as playing only when the player reports playing and its alpha is
            // exactly 1.
            val oldIsPlaying = (videoView?.takeIf { it.isPlaying() }?.alpha == 1f)
            if (oldIsPlaying) {
                AudioRecordManager.stop()
                LogUtil2.logWithTag("theStateChanged : result : ", "原来的视频还可以正常播放")
                return
            }
            if (playingPosition < 0 || playingPosition >= listSize) {
                findPlayableVideo(top, bot, 1)
                return
            }
            LogUtil2.logWithTag("theStateChanged : result : ", "原来的视频还可以正常播放 , stop")
            AudioRecordManager.stop()
            videoContainer?.visibility = View.VISIBLE
            videoView?.apply {
                // The mute state follows ZalvoTiaApplication.flagNa: false means muted.
                setMute(!ZalvoTiaApplication.flagNa)

                val dynamic = dynamicList[playingPosition - 1]
                if (!TextUtils.isEmpty(dynamic?.shortvideo?.videoUrl)) {
                    //  放进缓存路径
                    val proxyUrl = videoProxy.getProxyUrl(dynamicList[playingPosition - 1]?.shortvideo?.videoUrl)
                    LogUtil2.logInfo("proxyUrl-->$proxyUrl")
                    setVideoPath(proxyUrl)
                    alpha = 0f
                    startPlayback()
                }
            }


        } catch (_: Exception) {

        }
    }

    /**
     * Builds a one-option bottom dialog with a red delete entry and the second option hidden. The
     * click handler receives both the dynamic and its position.
     */
    fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        CurrencyBottomDialog.create(context).setFirstText("删除").setFirstTextColor("#E82929")
            .setSecondHideView().setOnClickCallback(DeleteDynamicDialogClickListener(this, dynamic, position))
    }

    /**
     * The range must lie within 0..dynamicList.size, which is the adapter count, and top must be
     * strictly below bot, so a single visible item never starts a search. Only type 10 entries are
     * considered. A position with no laid-out view ends the whole search, while a missing video
     * container just skips that item. The first match posts a play message after 1000 ms, with the
     * container in obj and the position in arg1.
     */
    private fun findPlayableVideo(top: Int, bot: Int, number: Int) {
        LogUtil2.logWithTag("theStateChanged : result : ", "寻找可以播放的视频 , number -> $number")
        try {
            if ((top < 0 || top >= (dynamicList.size + 1)) || (bot < 0 || bot >= (dynamicList.size + 1)) || top >= bot) {
                return
            }
            // 找到第一个可以播放的视频
            for (pos in top..bot) {
                val posListInner = pos - 1
                if (posListInner < 0) {
                    continue
                }
                if (dynamicList[posListInner].type != 10) {
                    continue
                }
                val rootView = layoutManager?.findViewByPosition(pos) ?: return
                val container = rootView.findViewById<FrameLayout>(R.id.rlVideo) ?: continue
                if (isLayoutHalfVisible(container)) {
                    val msg = Message.obtain()
                    msg.what = msgPlayVideo
                    msg.obj = container
                    msg.arg1 = pos
                    handler.sendMessageDelayed(msg, 1000)
                    LogUtil2.logWithTag("theStateChanged : result : ", "找到可以播放的 video ... pos -> $pos ... number -> $number")
                    return
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Despite the name, the test requires the visible part to exceed two thirds of
     * itemHeightLimit, with the visible bottom inside 0..itemHeightLimit. For example, with
     * density 2 the limit is 490: a visible rect from 100 to 490 gives 390/490 ≈ 0.80, which is
     * true, while 300 to 490 gives ≈ 0.39, which is false. A null container leaves the rect at
     * zero and returns false.
     */
    fun isLayoutHalfVisible(container: FrameLayout?): Boolean {
        val rectView1 = Rect()
        container?.getLocalVisibleRect(rectView1)
        val bottom = rectView1.bottom
        val top = rectView1.top

        val heightFloat = 1.0f * (bottom - top)

        LogUtil2.logWithTag("theStateChanged : rectView : ", "height : " + itemHeightLimit + " , bot : " + bottom + " , top : " + top)

        return bottom in 0..itemHeightLimit && heightFloat / itemHeightLimit > 0.666666666f
    }

    fun setupScrollListener() {
        val density = context!!.resources.displayMetrics.density
        // 245dp in pixels; for example, density 3 gives 735. The scroll listener is added only
        // when this is positive.
        itemHeightLimit = (245 * density).toInt()
        if (itemHeightLimit <= 0) {
            return
        }
        recy.addOnScrollListener(DynamicScrollListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every queued play, re-check and delayed runnable, so none fires after destruction.
        handler.removeCallbacksAndMessages(null)
        recy?.clearOnScrollListeners()
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        super.setBroadcastFilter(intentFilter)
        intentFilter?.addAction("com.zalvotia.dynamic.comment")
        intentFilter?.addAction("com.zalvotia.dynamic.praise")
        intentFilter?.addAction("com.zalvotia.logout")
        intentFilter?.addAction("com.zalvotia.login")
        intentFilter?.addAction("action_intercept_press_back")
        intentFilter?.addAction("action_hide_photo_view")
        intentFilter?.addAction("action_video_volume_update")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (action != null && bundle != null) {
            // Comment and praise counts are applied only when the broadcast uid matches the uid of
            // the adapter's current data item.
            if (TextUtils.equals(bundle.getString("uid"), adapter.getData()?.info?.uid)) {
                when (action) {
                    "com.zalvotia.dynamic.comment" -> {
                        adapter.getData()?.apply {
                            // isComment true adds one reply and false removes one. There is no
                            // lower bound at 0.
                            replynum = if (bundle.getBoolean("isComment")) {
                                replynum + 1
                            } else {
                                replynum - 1
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    "com.zalvotia.dynamic.praise" -> {
                        // Each praise broadcast adds one to upnum, even if ispraise was already 1.
                        adapter.getData()?.upnum = (adapter.getData()?.upnum ?: 0) + 1
                        adapter.getData()?.ispraise = 1
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            when (action) {
                "com.zalvotia.login", "com.zalvotia.logout" -> {
                    // A login or logout reloads through the other branch of initData, because that
                    // branch depends on AppGlobals.currentUser.
                    initData()
                }
                "action_hide_photo_view" -> {
                    adapter.hidePhotoView()
                }
                "action_video_volume_update" -> {
                    videoView?.setMute(!ZalvoTiaApplication.flagNa)
                    // Redraws every adapter position, dynamicList.size + 1 items, with the list as
                    // payload, so items can refresh their mute icons without a full rebind.
                    adapter.notifyItemRangeChanged(0, dynamicList.size + 1, dynamicList)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The 500 ms delay gives the list time to lay out before visible items are measured.
        handler.postDelayed(Runnable { updateVisibleVideo() }, 500)
        StatisticsUtil.recordEventWithLog("999104")
        updatePushNotificationBanner()
    }

    override fun onPause() {
        super.onPause()
        // Stops video, reports accumulated views and stops audio whenever the fragment leaves the
        // foreground.
        stopVideoPlayback()
        DynamicHelper.reportViews()
        AudioRecordManager.stop()
    }

    override fun onRefreshView() {
        initData()
    }

    /**
     * Becoming visible records the stats event and schedules a visibility check. Becoming hidden
     * stops both video and audio, as onPause does.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil2.logDebug("AttentionUserDynamicFragment setUserVisibleHint-->$isVisibleToUser")
        if (isVisibleToUser) {
            StatisticsUtil.recordEventWithLog("999104")
            handler.postDelayed(Runnable {
                updateVisibleVideo()
            }, 500)
        } else {
            stopVideoPlayback()
            AudioRecordManager.stop()
        }
    }

    private fun finishRefreshAndLoad() {
        smartRefreshLayout?.finishLoadMore()
        smartRefreshLayout?.finishRefresh()
    }

    /**
     * A null argument leaves its flag unchanged, so each request can report its own side. For
     * example, the follow list calling with anchor = true while hallDataLoaded is false does
     * nothing. A later call with dynamic = true then refreshes the adapter, shows the content and
     * schedules a video check after 500 ms.
     */
    fun updateLoadState(anchor: Boolean? = null, dynamic: Boolean? = null) {
        anchor?.let { followDataLoaded = it }
        dynamic?.let { hallDataLoaded = it }
        if (followDataLoaded && hallDataLoaded) {
            refreshAdapter()
            sv_state_view?.showContent()
            handler.postDelayed({
                updateVisibleVideo()
            }, 500)
        }
    }

}
