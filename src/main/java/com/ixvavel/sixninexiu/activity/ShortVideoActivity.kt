/*
 * Shows a vertically paged list of short videos, one item per screen, with a single shared player
 * view and an info fragment layered over it. Items come either from the launching intent or from
 * one of three request APIs chosen by the from source, and further batches are appended as the
 * user nears the end. When scrolling settles, startCurVideoView hands the player to the snapped
 * item's holder, and loadFragment creates the overlay fragment once and then retargets it to each
 * new item. Player callbacks, lifecycle hooks and the fragment's tap and seek callbacks all drive
 * playback through the adapter. On exit, finish reports state back to the launcher either as an
 * activity result or as a broadcast.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.VideoRoomBean.VideoInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.manager.Callbacks
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.fragment.DiscoveryFragment
import com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment
import com.ixvavel.sixninexiu.fragment.shortvideo.ShortVideoAdapter
import com.ixvavel.sixninexiu.fragment.shortvideo.ShortVideoLivingFragment
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setVisibleOrGone

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

/**
 * Acts as its own listener for the shared player's prepare, render, error, seek and info events;
 * initEvents registers them and onDestroy unregisters listeners before releasing the player.
 */
class ShortVideoActivity : BaseActivity(),
    IPlayer.OnPreparedListener,
    IPlayer.OnRenderingStartListener,
    IPlayer.OnErrorListener,
    IPlayer.OnSeekCompleteListener,
    IPlayer.OnInfoListener {

    companion object {
        /**
         * Extra keys that start writes into the launch bundle and initViews reads back; FROM and
         * IS_OPEN_COMMENT are also copied into the info fragment's arguments.
         */
        const val FROM = "from"
        const val PAGE_NUM = "page_num"
        const val CURRENT_POSITION = "current_position"
        const val UID = "uid"
        const val SHORT_VIDEO_LIST = "short_video_list"
        const val IS_OPEN_COMMENT = "is_open_comment"
        const val NEED_SCROLL = "need_scroll"

        /**
         * The from value selects the request API in initShortVideoData, the fragment type in
         * loadFragment, and what finish hands back.
         */
        const val FROM_ATTENTION_VIDEO_LIST = 1     // 1-关注小视频列表
        const val FROM_HOME_VIDEO_LIST = 2          // 2-首页小视频列表
        const val FROM_PERSON_VIDEO_LIST = 3        // 3-个人主页小视频列表
        const val FROM_DYNAMIC_VIDEO = 4            // 4-动态-小视频列表
        const val FROM_DYNAMIC_MESSAGE_VIDEO = 5    // 5-动态消息-小视频
        const val FROM_OTHER = 6                    // 6-其他

        /**
         * Argument keys for the info fragment: the item itself and its index in mItemList.
         */
        const val VIDEO_SHOW_INDEX = "live_show_index"
        const val VIDEO_SHOW_DATA = "live_show_data"

        /**
         * Packs every argument into one bundle; a null context starts nothing.
         */
        fun start(context: Context?, from: Int = 1, currentPosition: Int = 0, uid: Long = 0, pageNum: Int = 1, isOpenComment: Boolean = false, videoList: ArrayList<VideoInfo>? = null, needScroll: Boolean = false) {
            LogUtil2.log("onActivityResult test ======================= currentPosition $currentPosition")
            context?.let { ctx ->
                val intent = Intent(ctx, ShortVideoActivity::class.java)
                val bundle = Bundle()
                bundle.putInt(FROM, from)
                bundle.putInt(PAGE_NUM, pageNum)
                bundle.putInt(CURRENT_POSITION, currentPosition)
                bundle.putLong(UID, uid)
                bundle.putBoolean(IS_OPEN_COMMENT, isOpenComment)
                bundle.putBoolean(NEED_SCROLL, needScroll)
                bundle.putSerializable(SHORT_VIDEO_LIST, videoList)
                intent.putExtras(bundle)
                // Only the dynamic-video source with an Activity context is started for a result,
                // pairing with the RESULT_COMMENT result that finish sets for that source; every
                // other case is a plain start.
                if (ctx is Activity && from == FROM_DYNAMIC_VIDEO) {
                    ctx.startActivityForResult(intent, DiscoveryFragment.REQUEST_COMMENT)
                }else ctx.startActivity(intent)
            }
        }
    }

    private var mVideoView: ZalvoTiaVideoView? = null
    /**
     * Set through setLoadingSuccess; for the dynamic-video source, finish returns the like and
     * comment result only when this is true.
     */
    private var loadingSuccess = false
    /**
     * Player position, updated from CurrentPosition info events and reset to 0 on prepare and on
     * each item switch; unlike mCurrentPosition, it is not a list index.
     */
    private var currentPosition = 0L
    private var mInfoFragment: Fragment? = null
    private var mShortVideoListAdapter: ShortVideoAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Index in mItemList of the item now playing, starting at the launch position when that is
     * non-negative.
     */
    private var mCurrentPosition = 0
    private var shortVideoRoot: View? = null
    /**
     * Set on stop, and for the home source also on pause, so that onPrepared does not start
     * playback in the background.
     */
    private var activityStateIsStop = false
    /**
     * True until the first posted startCurVideoView runs, forcing that call to start playback even
     * though the index has not changed.
     */
    private var mShouldPlay = true
    private var mItemList = mutableListOf<VideoInfo>()
    /**
     * Launch position kept exactly as given; finish returns it as position so the caller knows
     * which entry the result belongs to.
     */
    private var initPosition = -1
    private var isOpenComment = false
    private var from = FROM_ATTENTION_VIDEO_LIST
    private var needScroll = false
    private var uid = 0L
    private var pageNum = 1
    /**
     * Blocks a second page request while one is pending; every request callback clears it,
     * whatever the result.
     */
    private var isLoadingMore = false

    /**
     * Decides whether finish sends a result back for the dynamic-video source.
     */
    fun setLoadingSuccess(isSuccessStae: Boolean) {
        loadingSuccess = isSuccessStae
    }

    /**
     * Builds the adapter once, sharing the item list, the single player view and the inflated info
     * layout with it. Later batches only notify inserts, because this guard skips everything
     * below.
     */
    private fun initData() {
        if (mShortVideoListAdapter == null) {
            mShortVideoListAdapter = ShortVideoAdapter(mItemList as ArrayList<VideoInfo>?,
                mVideoView,
                false,
                this,
                shortVideoRoot,from)
            findViewById<RecyclerView>(R.id.video_list_rv)?.adapter = mShortVideoListAdapter
            mCurrentPosition.takeIf { it >= 0 }?.let {
                linearLayoutManager?.scrollToPosition(it)
            }
            // Paging on scroll is wired up only when the caller asked for it; without it,
            // startCurVideoView runs just once, from the post below.
            if (needScroll) findViewById<RecyclerView>(R.id.video_list_rv)?.addOnScrollListener(mOnScrollListener)
            // Posting defers startCurVideoView until after the pending layout, so the item
            // scrolled to above is a laid-out child it can find by tag; clearing mShouldPlay
            // afterwards means later calls need a real index change.
            if (mShouldPlay)  findViewById<ViewGroup>(R.id.video_list_rv)?.post {
                startCurVideoView()
                mShouldPlay = false
            }
        }
    }

    /**
     * Requests one batch for the current source and appends it. The first non-empty batch creates
     * the adapter; later ones are inserted after the old end, so 10 items plus 5 new gives
     * notifyItemRangeInserted(10, 5).
     */
    private fun initShortVideoData() {
        when(from){
            FROM_PERSON_VIDEO_LIST -> ZalvoTiaRequestApi.getInstance().getUserVideoListByUid(uid,pageNum,object : Callbacks.MicroVideoRecommendCallback{
                override fun getData(bean: MicroVideoRecommendBean?, code: Int) {
                    isLoadingMore = false
                    // In this branch pageNum advances on every code 1, even when the batch is
                    // empty, so the next call passes the following page.
                    if (code == 1) {
                        // Batches arriving after finish has begun are dropped.
                        if (bean != null && bean.data.size > 0 && !isFinishing) {
                            val start = mItemList.size
                            mItemList.addAll(bean.data)
                            if (mShortVideoListAdapter == null) initData()
                            else mShortVideoListAdapter?.notifyItemRangeInserted(start, bean.data.size)
                        }
                        pageNum++
                    }
                }
            })
            FROM_HOME_VIDEO_LIST -> ZalvoTiaRequestApi.getInstance().getBrillVideoList(pageNum, object :
                Callbacks.MicroVideoRecommendCallback {
                override fun getData(bean: MicroVideoRecommendBean?, i: Int) {
                    isLoadingMore = false
                    // Codes 0 and 3 reset paging to the first page and 2 changes nothing. Any
                    // other code is treated as data, and pageNum advances only when the batch is
                    // non-empty.
                    when (i) {
                        0 -> pageNum = 1
                        2 -> {}
                        3 -> pageNum = 1
                        else -> try {
                            if (bean != null) {
                                if (bean.data != null && bean.data.size > 0) {
                                    val start = mItemList.size
                                    mItemList.addAll(bean.data)
                                    pageNum++
                                    if (mShortVideoListAdapter == null) initData()
                                    else mShortVideoListAdapter?.notifyItemRangeInserted(start, bean.data.size)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil2.log(e.toString())
                        }
                    }
                }
            })
            else -> ZalvoTiaRequestApi.getInstance().getRecommendVideoList(0, object :
                Callbacks.MicroVideoRecommendCallback {
                // This request always passes 0 and never changes pageNum, so each load-more sends
                // the same argument; whatever comes back is still appended.
                override fun getData(bean: MicroVideoRecommendBean?, i: Int) {
                    isLoadingMore = false
                    try {
                        if (bean != null) {
                            if (bean.data != null && bean.data.size > 0) {
                                LogUtil2.log("      initShortVideoData    add ==================================")
                                val start = mItemList.size
                                mItemList.addAll(bean.data)
                                if (mShortVideoListAdapter == null) initData()
                                else mShortVideoListAdapter?.notifyItemRangeInserted(start, bean.data.size)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil2.log(e.toString())
                    }
                }
            })
        }
    }

    /**
     * True when the touch lies above the comment input, comparing the touch y with the second
     * coordinate returned by ViewUtils.getLocationInWindow; false when there is no play fragment
     * or no input.
     */
    private fun isShouldHideInput(ev: MotionEvent): Boolean {
        if (mInfoFragment is MicroVideoPlayFragment) {
            (mInfoFragment as MicroVideoPlayFragment).commentInput?.let {
                val leftTop = ViewUtils.getLocationInWindow(it)
                if (ev.y < leftTop[1]) return true
            }
        }
        return false
    }

    /**
     * Points the info fragment at mCurrentPosition, returning early when the index is -1 or past
     * the list end. The first call creates the fragment type for the source, fills its arguments
     * and adds it. Later calls reuse that fragment and only reset it or update its index. Every
     * call then plays or binds the current item.
     */
    private fun loadFragment() {
        if (mCurrentPosition == -1) return
        if (mCurrentPosition >= mItemList.size) return
        val videoInfo = mItemList[mCurrentPosition]
        if (mInfoFragment != null) {
            when(from){
                FROM_ATTENTION_VIDEO_LIST, FROM_PERSON_VIDEO_LIST -> {
                    if (mInfoFragment is MicroVideoPlayFragment) {
                        (mInfoFragment as MicroVideoPlayFragment).resetVideoState()
                    }
                }
                // The living fragment is not reset; it is only given the new index before
                // bindVideoInfo runs below.
                FROM_HOME_VIDEO_LIST -> {
                    if (mInfoFragment is ShortVideoLivingFragment) {
                        (mInfoFragment as ShortVideoLivingFragment).videoIndex = mCurrentPosition
                    }
                }
                FROM_DYNAMIC_VIDEO,FROM_DYNAMIC_MESSAGE_VIDEO,FROM_OTHER -> {
                    if (mInfoFragment is MicroVideoPlayFragment) {
                        (mInfoFragment as MicroVideoPlayFragment).resetVideoState()
                    }
                }
            }
        }else{
            when(from){
                FROM_ATTENTION_VIDEO_LIST, FROM_PERSON_VIDEO_LIST -> {
                    mInfoFragment = MicroVideoPlayFragment()
                    findViewById<TextView>(R.id.video_list_title_tv)?.setVisibleOrGone(false)
                    findViewById<View>(R.id.bottomViewShadow)?.setVisibleOrGone(false)
                    val bundle = Bundle()
                    bundle.putSerializable(VIDEO_SHOW_DATA, videoInfo)
                    bundle.putInt(VIDEO_SHOW_INDEX, mCurrentPosition)
                    bundle.putBoolean(IS_OPEN_COMMENT, isOpenComment)
                    bundle.putInt(FROM,from)
                    mInfoFragment?.let {
                        val playFragment = (it as MicroVideoPlayFragment)
                        playFragment.arguments = bundle
                        // A single tap toggles playback through the adapter and mirrors the new
                        // state into the fragment; while the player view is null, for example
                        // after onDestroy, the tap does nothing.
                        playFragment.setSingleTapCallback {
                            if (mVideoView != null) {
                                if (mVideoView?.isPlaying == true) {
                                    mShortVideoListAdapter?.pausePlayback()
                                    playFragment.setPlaying(false)
                                } else {
                                    mShortVideoListAdapter?.resumePlayback()
                                    playFragment.setPlaying(true)
                                }
                            }
                        }
                        // The fragment's seek bar reports its progress through onSeekChanged,
                        // which converts it into a player seek.
                        playFragment.setProgressCallback(::onSeekChanged)
                    }
                }
                // The home source keeps the title visible, registers no tap or seek callbacks, and
                // passes neither the comment flag nor the source.
                FROM_HOME_VIDEO_LIST -> {
                    findViewById<TextView>(R.id.video_list_title_tv)?.setVisibleOrGone(true)
                    val bundle = Bundle()
                    bundle.putSerializable(VIDEO_SHOW_DATA, videoInfo)
                    bundle.putInt(VIDEO_SHOW_INDEX, mCurrentPosition)
                    mInfoFragment = ShortVideoLivingFragment()
                    mInfoFragment?.let {
                        (it as ShortVideoLivingFragment).arguments = bundle
                    }
                }
                FROM_DYNAMIC_VIDEO,FROM_DYNAMIC_MESSAGE_VIDEO,FROM_OTHER -> {
                    mInfoFragment = MicroVideoPlayFragment()
                    findViewById<TextView>(R.id.video_list_title_tv)?.setVisibleOrGone(false)
                    findViewById<View>(R.id.bottomViewShadow)?.setVisibleOrGone(false)
                    val bundle = Bundle()
                    bundle.putSerializable(VIDEO_SHOW_DATA, videoInfo)
                    bundle.putInt(VIDEO_SHOW_INDEX, mCurrentPosition)
                    bundle.putBoolean(IS_OPEN_COMMENT, isOpenComment)
                    bundle.putInt(FROM,from)
                    mInfoFragment?.let {
                        val playFragment = (it as MicroVideoPlayFragment)
                        playFragment.arguments = bundle
                        playFragment.setSingleTapCallback {
                            if (mVideoView != null) {
                                if (mVideoView?.isPlaying == true) {
                                    mShortVideoListAdapter?.pausePlayback()
                                    playFragment.setPlaying(false)
                                } else {
                                    mShortVideoListAdapter?.resumePlayback()
                                    playFragment.setPlaying(true)
                                }
                            }
                        }
                        playFragment.setProgressCallback(::onSeekChanged)
                    }
                }
            }
            // The fragment is added to fl_show_frag only on this first call, under the
            // RoomFragment tag; every later item reuses the same instance.
            mInfoFragment?.let {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.add(R.id.fl_show_frag, it, "RoomFragment")
                beginTransaction.commit()
            }
        }
        // Runs for new and reused fragments alike: play fragments receive the item's videoid
        // converted with toInt(), while the living fragment is bound to the whole item.
        mInfoFragment?.let {
            when(from){
                FROM_ATTENTION_VIDEO_LIST, FROM_PERSON_VIDEO_LIST -> {
                    if (it is MicroVideoPlayFragment) {
                        it.playVideo(videoInfo.videoid.toInt())
                    }
                }
                FROM_HOME_VIDEO_LIST -> {
                    if (it is ShortVideoLivingFragment) {
                        it.bindVideoInfo(videoInfo, true)
                    }
                }
                FROM_DYNAMIC_VIDEO,FROM_DYNAMIC_MESSAGE_VIDEO,FROM_OTHER -> {
                    if (it is MicroVideoPlayFragment) {
                        it.playVideo(videoInfo.videoid.toInt())
                    }
                }
            }
        }
    }

    /**
     * Maps a progress value on a 0 to 50000 scale onto the player duration. For example, progress
     * 12500 with duration 40000 gives 0.25 × 40000 = 10000. Returns 1 when the seek call succeeds,
     * and 0 on an exception or when there is no player.
     */
    private fun onSeekChanged(progress: Int): Int {
        mVideoView?.let {
            val percent = progress / 50000.0f
            try {
                it.seekTo((percent * it.duration).toLong(), IPlayer.SeekMode.Accurate)
                return 1
            } catch (e: Exception) {
                return 0
            }
        }
        return 0
    }

    private fun startCurVideoView() {
        val lastCompletelyVisibleItemPosition = linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        // && binds tighter than ||, so this reads as (a valid, completely visible index that
        // differs from the current one) or mShouldPlay.
        if (lastCompletelyVisibleItemPosition >= 0 && mCurrentPosition != lastCompletelyVisibleItemPosition || mShouldPlay) {
            mShortVideoListAdapter?.stopIfPlaying()
            mCurrentPosition = lastCompletelyVisibleItemPosition
            // The child is looked up by a tag equal to the index. If that child is absent, or its
            // holder is not a VideoViewHolder, the index has still moved but nothing plays and the
            // fragment is not updated.
            val visibleView = findViewById<ViewGroup>(R.id.video_list_rv)?.findViewWithTag<View>(mCurrentPosition)
            if (visibleView != null) {
                val holder = findViewById<RecyclerView>(R.id.video_list_rv)?.getChildViewHolder(visibleView)
                if (holder != null && holder is ShortVideoAdapter.VideoViewHolder) {
                    mShortVideoListAdapter?.setCurrentHolder(holder)
                    mShortVideoListAdapter?.startPlayback()
                    // Resets the tracked player position so currentProgress starts from 0 for the
                    // new item.
                    currentPosition = 0
                    loadFragment()
                }
            }
        }
    }

    /**
     * Keeps adapter playback and the play fragment's playing state in step; the living fragment is
     * not told either way.
     */
    private fun changePlay(play: Boolean) {
        if (play) {
            mShortVideoListAdapter?.resumePlayback()
            mInfoFragment?.let {
                if (it is MicroVideoPlayFragment) {
                    it.setPlaying(true)
                }
            }
        } else {
            mShortVideoListAdapter?.pausePlayback()
            mInfoFragment?.let {
                if (it is MicroVideoPlayFragment) {
                    it.setPlaying(false)
                }
            }
        }
    }

    /**
     * Cleared in onSeekComplete; nothing in this class sets it to true.
     */
    var seekBarIsTouch = false

    override fun setContentView() {
        setContentView(R.layout.activity_short_video)
    }

    override fun initViews() {
        super.initViews()
        // getInt and getBoolean return 0 or false for missing keys, so these elvis defaults apply
        // only when there are no extras at all.
        intent?.extras.let {
            from = it?.getInt(FROM) ?: FROM_ATTENTION_VIDEO_LIST
            initPosition = it?.getInt(CURRENT_POSITION) ?: -1
            if (initPosition >= 0) mCurrentPosition = initPosition
            isOpenComment = it?.getBoolean(IS_OPEN_COMMENT) ?: false
            needScroll = it?.getBoolean(NEED_SCROLL) ?: false
            uid = it?.getLong(UID) ?: 0
            // The page number is taken from the intent only for the sources that page by number.
            if(FROM_PERSON_VIDEO_LIST == from || FROM_HOME_VIDEO_LIST == from) pageNum = it?.getInt(PAGE_NUM) ?: 0
            // The cast throws when the extra is absent or null; the exception is swallowed, and
            // the empty list then sends initViews to initShortVideoData.
            try {
                mItemList.addAll(it?.getSerializable(SHORT_VIDEO_LIST) as ArrayList<VideoInfo>)
            } catch (e: Exception) {
            }
        }
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.video_list_rv)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.video_list_rv)?.setHasFixedSize(true)
        // PagerSnapHelper settles each fling on a single item, so an idle scroll leaves one fully
        // visible item for startCurVideoView to find.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.video_list_rv))
        mVideoView = ZalvoTiaVideoView(this)
        // A single ZalvoTiaVideoView is created here and handed to the adapter, so only one video
        // plays at a time.
        mVideoView?.setScaleMode(1, true)
        mVideoView?.setLoop(true)
        // Inflated without a parent; this view, with the player inside video_texture_view, is
        // handed to the adapter rather than added to the layout here.
        shortVideoRoot = LayoutInflater.from(this).inflate(R.layout.layout_short_video_info, null)
        val container = shortVideoRoot?.findViewById<FrameLayout>(R.id.video_texture_view)
        val layoutParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParam.gravity = Gravity.CENTER
        container?.addView(mVideoView, layoutParam)
        // Videos from the intent build the adapter at once; otherwise the first batch from the
        // request builds it.
        if (mItemList.size > 0) initData()
        else initShortVideoData()
    }

    /**
     * Relies on mVideoView having been created in initViews; if it were null, every player
     * registration here would be skipped.
     */
    override fun initEvents() {
        super.initEvents()
        mVideoView?.setOnPreparedListener(this)
        mVideoView?.setOnRenderingStartListener(this)
        mVideoView?.setOnErrorListener(this)
        mVideoView?.setOnSeekCompleteListener(this)
        mVideoView?.setOnInfoListener(this)
        findViewById<ImageView>(R.id.video_list_back_iv)?.setOnClickListener { finish() }
    }

    /**
     * Registered in initData only when needScroll is set, and removed in onDestroy; onScrolled
     * does nothing.
     */
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // This fires once scrolling settles. With 10 items, reaching index 7 (10 - 3)
                // requests the next page, and a further idle event near the end requests again
                // once the previous request has answered.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Switches to the snapped item first, so the load-more check below uses the
                    // new index.
                    startCurVideoView()
                    // Load more when close to the end of the list
                    if (mCurrentPosition >= mItemList.size - 3 && !isLoadingMore) {
                        isLoadingMore = true
                        initShortVideoData()
                    }
                }
            }
        }
    }

    /**
     * On a down event with a play fragment present, a touch above the comment input hides the
     * focused view's soft keyboard before normal dispatch. Other events skip super and go straight
     * to the window and then onTouchEvent, which is the path Activity itself takes apart from its
     * down-only onUserInteraction.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (mInfoFragment is MicroVideoPlayFragment) {
                if (isShouldHideInput(ev)) {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    if (inputManager != null && v != null) inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    /**
     * Clears the stop flag before resuming, so a prepare that completes after this point starts
     * the player.
     */
    override fun onResume() {
        super.onResume()
        activityStateIsStop = false
        changePlay(true)
    }

    override fun onPause() {
        super.onPause()
        // Only the home source marks itself stopped on pause, so for other sources a prepare that
        // completes while paused still starts the player.
        if(from==FROM_HOME_VIDEO_LIST)activityStateIsStop = true
        changePlay(false)
    }

    /**
     * Beyond pausing, this stops the play fragment's progress updates; onPrepared is where they
     * are started again in this class.
     */
    override fun onStop() {
        super.onStop()
        activityStateIsStop = true
        changePlay(false)
        mInfoFragment?.let {
            if (it is MicroVideoPlayFragment) {
                it.stopProgressUpdate()
            }
        }
    }

    /**
     * Unregisters the scroll listener and the player callbacks, mutes and releases the player,
     * then drops the references so later callbacks such as the tap toggle find null.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<RecyclerView>(R.id.video_list_rv)?.removeOnScrollListener(mOnScrollListener)
        mVideoView?.let {
            it.setOnRenderingStartListener(null)
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
            it.setOnErrorListener(null)
            it.setOnSeekCompleteListener(null)
            it.setMute(true)
            it.release()
        }
        mVideoView = null
        mShortVideoListAdapter = null
    }

    override fun finish() {
        mInfoFragment?.let {
            if (from == FROM_DYNAMIC_VIDEO) {
                // For the dynamic source, the caller receives position, like count, like state and
                // reply count only when loading succeeded; otherwise the activity finishes with no
                // result set.
                if (it is MicroVideoPlayFragment && null != it.videoInfo) {
                    if (!loadingSuccess) {
                        super.finish()
                        return
                    }
                    val intent = Intent()
                    intent.putExtra("position", initPosition)
                    intent.putExtra("like_num", it.getLikeNum())
                    intent.putExtra("is_praise", it.getLikeState())
                    intent.putExtra("comment_count", it.getReplyNum())
                    setResult(DiscoveryFragment.RESULT_COMMENT, intent)
                    super.finish()
                    return
                }
            }
            // The home source broadcasts a copy of mItemList, including batches loaded here,
            // together with the current index; like the branch above, this runs only when the info
            // fragment exists.
            if (from == FROM_HOME_VIDEO_LIST){
                val bundle = Bundle()
                bundle.putSerializable(SHORT_VIDEO_LIST, ArrayList(mItemList))
                bundle.putInt(CURRENT_POSITION,mCurrentPosition)
                BroadcastHelper.getInstance().sendBroadcast("action_refresh_home_short_video_position",bundle)
            }
        }
        super.finish()
    }

    /**
     * Errors are only logged; playback state is left unchanged.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        LogUtil2.log("ZalvoTiaVideoView onError code ${errorInfo?.code}  message ${errorInfo?.msg}")
    }

    override fun onInfo(infoBean: InfoBean?) {
        LogUtil2.log("ZalvoTiaVideoView  onInfo ${infoBean?.code} ")
        // Only CurrentPosition events update the tracked position, which currentProgress then
        // reads.
        if (infoBean != null && infoBean.code == InfoCode.CurrentPosition) currentPosition = infoBean.extraValue
    }

    /**
     * Back with no fragment finishes the activity and still falls through to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no info fragment yet, Back finishes the activity.
        if (mInfoFragment == null && KeyEvent.KEYCODE_BACK == keyCode) {
            finish()
        } else {
            // With a play fragment, Back either refreshes the comment list while comments are
            // showing or finishes, and in both cases skips super so the default Back handling does
            // not also run. With the living fragment, Back falls through to super.
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (mInfoFragment is MicroVideoPlayFragment) {
                    if ((mInfoFragment as MicroVideoPlayFragment).isCommentShowing())
                        (mInfoFragment as MicroVideoPlayFragment).refreshCommentList()
                    else finish()
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Inverse of onSeekChanged on the same 0 to 50000 scale: position 10000 with duration 40000
     * gives 10000 × 50000 / 40000 = 12500.
     */
    val currentProgress: Int
        get() {
            var progress = 0
            mVideoView?.let {
                // A zero or negative duration leaves progress at 0, so there is no division by
                // zero.
                if (it.duration.toInt() > 0) {
                    progress = (currentPosition * 50000 / it.duration).toInt()
                }
                LogUtil2.log("getCurrentProgress ========================================== "
                    + progress
                    + "    duration "
                    + it.duration)
            }
            return progress
        }

    /**
     * Makes the status bar translucent over the content and applies the helper's default style.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarHelper.setTranslucentForView(this, null)
        StatusBarHelper.applyDefaultStyle(this)
    }

    /**
     * Restarts the player once a seek lands, whether or not it was playing before.
     */
    override fun onSeekComplete() {
        mVideoView?.start()
        seekBarIsTouch = false
    }

    /**
     * Runs when the first frame renders: the adapter resets its holder, the player view is made
     * fully opaque, and the adapter preloads further videos.
     */
    override fun onRenderingStart() {
        mShortVideoListAdapter?.resetHolder()
        mVideoView?.alpha = 1f
        mShortVideoListAdapter?.preloadVideos()
    }

    /**
     * Starts playback unless the activity is marked stopped; a play fragment is then told it is
     * playing, given the duration as its progress maximum, and starts its progress updates.
     */
    override fun onPrepared() {
        currentPosition = 0
        if (!activityStateIsStop) mVideoView?.start()
        mInfoFragment?.let {
            if (it is MicroVideoPlayFragment) {
                mVideoView?.let { video ->
                    LogUtil2.log("video.getDuration ====================== ${video.duration}")
                    // A negative duration triggers one more start call, and this happens even when
                    // the activity is marked stopped.
                    if (video.duration < 0) video.start()
                    // Failures in the fragment calls are swallowed, and playback keeps whatever
                    // state the starts above left.
                    try {
                        mInfoFragment?.let { info ->
                            if (info is MicroVideoPlayFragment) {
                                info.setPlaying(true)
                                info.setProgressMax(video.duration.toInt())
                                info.startProgressUpdate()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
