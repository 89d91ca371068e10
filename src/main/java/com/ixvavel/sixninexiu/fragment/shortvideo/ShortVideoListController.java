/*
 * Runs a vertical, page-snapping short-video feed inside a home fragment container, using one
 * player passed in already created. The expected order is: the constructor inflates the layout
 * into the root container, keeps it transparent and registers a broadcast receiver; initViews sets
 * up the RecyclerView, the snap helper, the player listeners and the header view that wraps the
 * player; loadVideoPage fetches a page, and the first data calls setupAdapter. Playback goes
 * autoPlayVisibleItem → adapter.startPlayback → onPrepared (start, show the container) →
 * onRenderingStart (preload, show the player), and onCompletion scrolls to the next item, wrapping
 * at the end. release tears down views, listeners and the receiver and sets released, which most
 * callbacks check.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.HomeHotFragment;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;

public class ShortVideoListController implements DataBroadcast.BroadcastReceiverListener , IPlayer.OnPreparedListener , IPlayer.OnRenderingStartListener, IPlayer.OnInfoListener , IPlayer.OnCompletionListener, View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private FrameLayout rootContainer;
    private ZalvoTiaVideoView playerView;
    private FrameLayout videoContainer;
    private ShortVideoAdapter adapter;
    /**
     * Makes the first adapter setup post one automatic play after layout; cleared once that has
     * run.
     */
    private volatile boolean firstLoad = true;
    /**
     * -1 until the first item plays; package-visible because ShortVideoScrollListener reads it
     * together with videoList.
     */
    int currentPosition = -1;
    ArrayList<VideoRoomBean.VideoInfo> videoList;
    /**
     * Starts at 1 and goes up after each page response that has data; also handed to
     * ShortVideoActivity on click.
     */
    private int pageNumber = 1;
    private boolean released = false;
    private LinearLayoutManager layoutManager;
    private final RecyclerView.OnScrollListener scrollListener = new ShortVideoScrollListener(this);
    private HomeHotFragment parentFragment;
    private View rootView;
    private BroadcastReceiver receiver;
    /**
     * Layout that holds the player; the adapter moves it into the container of whichever item is
     * current.
     */
    private View headerView;
    public ShortVideoListController(Context context, FrameLayout homeFragmentRoot, ZalvoTiaVideoView preparedView, HomeHotFragment mParent) {
        // With no player, the controller is released at once, nothing is inflated and every other
        // field stays unset.
        if (preparedView == null) {
            release(false);
            return;
        }
        this.context = context;
        this.rootContainer = homeFragmentRoot;
        this.playerView = preparedView;
        this.parentFragment = mParent;
        View mBase = View.inflate(this.context, R.layout.fragment_home_short_video_list, null);
        rootView = mBase;
        this.rootContainer.removeAllViews();
        this.rootContainer.addView(mBase);
        // Kept transparent until onPrepared shows it, so the feed appears only once a video is
        // ready.
        this.rootContainer.setAlpha(0);
        receiver = BroadcastHelper.getInstance().getBroadcastManager().createReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_attention_to_short_video_position");
        intentFilter.addAction("action_refresh_home_short_video_position");
        BroadcastHelper.getInstance().getBroadcastManager().registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Builds the adapter only once; later pages reach it through notifyDataSetChanged in
     * loadVideoPage.
     */
    private void setupAdapter() {
        if (adapter == null) {
            if (context == null || recyclerView == null || released) {
                return;
            }
            ViewUtils.setVisible(rootView);
            adapter = new ShortVideoAdapter(videoList, playerView, true, context, headerView,2);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(scrollListener);
            if (firstLoad) {
                // Posting waits until the RecyclerView has laid out its children, so the layout
                // manager can report visible positions.
                recyclerView.post(() -> {
                    // 播放第一个
                    autoPlayVisibleItem();
                    firstLoad = false;
                });
            }
            if (playerView != null){
                // Loops only when there is a single video; otherwise onCompletion moves on to the
                // next item.
                playerView.setLoop(videoList.size() == 1);
            }
        }
    }

    final void autoPlayVisibleItem() {
        if (layoutManager == null) return;
        // Uses the last completely visible position, which is -1 when no item is fully shown.
        int firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition < 0) return;
        // An idle event that did not change the page returns here, so the current video is not
        // restarted.
        if (currentPosition == firstVisibleItemPosition)  return;
        if (context == null || released) return;
        adapter.stopIfPlaying();
        currentPosition = firstVisibleItemPosition;
        // The item is found through the tag set in onBindViewHolder; if it is not laid out yet,
        // currentPosition still changes but nothing starts.
        View itemView = recyclerView.findViewWithTag(currentPosition);
        if (itemView != null) {
            ShortVideoAdapter.VideoViewHolder holder =
                    (ShortVideoAdapter.VideoViewHolder) recyclerView.getChildViewHolder(itemView);
            adapter.setCurrentHolder(holder);
            adapter.startPlayback();
        }
    }

    public void pauseVideos() {
        dispatchPlayback(false);
    }

    public void resumeVideos() {
        dispatchPlayback(true);
    }

    /**
     * Does the same as pauseVideos.
     */
    public void pauseOnStop() {
        dispatchPlayback(false);
    }
    @Override
    public void onClick(View v) {
        if (v == null){
            return;
        }
        // The close icon ends the feed with release(true), which also flags MainTabActivity; a tap
        // on the short video layout opens the full-screen activity at the current position with
        // the loaded list.
        if (v.getId() == com.ixvavel.xjj.R.id.home_video_prompt_close_iv) {
            release(true);
        }else if(v.getId()==R.id.short_video_layout){
            if (context!=null && !released){
                StatisticsUtil.recordEventWithLog("999216");
                ShortVideoActivity.Companion.start(context, 2,currentPosition,
                        0L,pageNumber,false,videoList,true);
            }
        }
    }

    @Override
    public void onCompletion() {
        try {
            if (context==null || released){
                return;
            }
            //滑动到最后一个循环播放
            if (videoList==null || videoList.size()<=0){
                return;
            }
            // Advances one item and wraps at the end: with 5 videos, position 4 goes to 0 and
            // position 2 goes to 3. The scroll listener's idle event then plays the new item, and
            // any exception is swallowed.
            int nextTargetPosition = currentPosition;
            if (currentPosition == videoList.size() - 1) {
                nextTargetPosition = 0;
            } else {
                nextTargetPosition++;
            }
            if (recyclerView!=null){
                recyclerView.smoothScrollToPosition(nextTargetPosition);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfo(InfoBean bean) {
        if (bean==null || context ==null || !released){
            return;
        }
        if (bean.getCode() == InfoCode.LoopingStart){
            if (playerView!=null) {
                playerView.stop();
            }
        }
    }

    @Override
    public void onPrepared() {
        if (context == null || released) {
            return;
        }
        if (playerView != null) {
            // Starts playback once the source is ready and makes the whole feed container visible.
            playerView.start();
            if (rootContainer != null) {
                rootContainer.setAlpha(1);
            }
        }
    }

    @Override
    public void onReceive(String action, int isSuccess, Bundle args) {
        switch (action) {
            // Copies a follow state change made elsewhere into the matching list entry; positions
            // outside the list are ignored.
            case "action_attention_to_short_video_position":
                boolean is_attention = args.getBoolean("is_attention", false);
                int position = args.getInt("position", -1);
                // 同步列表中对应视频的关注状态
                if (position > -1 && videoList != null && videoList.size() > position) {
                    videoList.get(position).setIsfollow(is_attention ? 1 : 0);
                }
                break;
            case "action_refresh_home_short_video_position":
                // 同步视频列表并滚动到指定位置
                if (args != null) {
                    try {
                        // A missing position or the position already playing ends onReceive with
                        // no change.
                        int mPosition = args.getInt("current_position", -1);
                        if (mPosition == -1) {
                            return;
                        }
                        if (currentPosition == mPosition) {
                            return;
                        }
                        ArrayList<VideoRoomBean.VideoInfo> videoInfoList = (ArrayList<VideoRoomBean.VideoInfo>) args.getSerializable("short_video_list");
                        if (videoInfoList != null && videoInfoList.size() > 0) {
                            if (videoList == null) {
                                videoList = new ArrayList<>();
                            }
                            // The existing list object is refilled in place and handed back to the
                            // adapter, so the controller and the adapter keep sharing one
                            // instance.
                            videoList.clear();
                            videoList.addAll(videoInfoList);
                            adapter.setVideoList(videoList);
                        }
                        if (recyclerView!=null){
                            // Scrolling to the position ends in an idle event, which plays that
                            // item through autoPlayVisibleItem.
                            recyclerView.smoothScrollToPosition(mPosition);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onRenderingStart() {
        if (context == null || released) return;
        // 第一帧渲染完成
        if (adapter != null) {
            // Runs after the first frame of the current video: it extends the preload window
            // around the current holder, then shows the player that startPlayback hid.
            adapter.resetHolder();
            adapter.preloadVideos();
        }
        if (playerView != null) {
            playerView.setAlpha(1);
        }
    }

    public void loadVideoPage() {
        if (playerView==null){
            return;
        }
        // Shows the root container before the request, so a release on failure is what hides it
        // again.
        ViewFitterUtilKt.setVisibleOrGone(rootContainer, true);
        // 加载下一页
        ZalvoTiaRequestApi.getInstance().getRecommendVideoList(pageNumber, (Callbacks.MicroVideoRecommendCallback)(recommendBean, type) -> {
            // Callback type 3 releases the feed only when no list exists yet; a feed that has
            // already loaded keeps running.
            if (type == 3) {
                if (videoList == null) {
                    release(false);
                }
            } else {
                try {
                    if (recommendBean!=null && recommendBean.getData()!=null){
                        // An empty first page releases the feed, because there is nothing to show.
                        if (recommendBean.getData().size() < 1 && videoList == null) {
                            release(false);
                            return;
                        }
                        pageNumber++;
                        if (videoList == null) {
                            // The first page's list object becomes videoList directly; later pages
                            // are appended to it.
                            videoList = (ArrayList<VideoRoomBean.VideoInfo>) recommendBean.getData();
                        } else {
                            LogUtil2.log("      initShortVideoData    add ==================================");
                            videoList.addAll(recommendBean.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (playerView != null) {
                                playerView.setLoop(videoList.size() == 1);
                            }
                        }
                        // Does nothing after the first call, since the adapter already exists by
                        // then.
                        setupAdapter();
                    }else{
                        if (videoList == null) {
                            release(false);
                        }
                    }

                } catch (Exception e) {
                    LogUtil2.log(e.toString());
                }
            }
        });
    }


    public void initViews() {
        if (playerView == null) {
            return;
        }
        // Needs rootView from the constructor and a non-null player; both playerView and context
        // are used below without further checks.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.home_short_video_rv);
        ImageView closeView = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.home_video_prompt_close_iv);
        layoutManager = new LinearLayoutManager(context
                , RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The snap helper settles each fling on a single item, which autoPlayVisibleItem then
        // plays.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        playerView.setOnPreparedListener(this);
        playerView.setOnRenderingStartListener(this);
        playerView.setOnCompletionListener(this);
        // Inflated with no parent, so the adapter can attach it to each item's container as the
        // current item changes.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_short_video_info,null);
        videoContainer = (FrameLayout) headerView.findViewById(R.id.video_texture_view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        playerView.setSurfaceZOrder(true);
        videoContainer.addView(playerView, layoutParams);
        closeView.setOnClickListener(this);
        headerView.setOnClickListener(this);
    }

    private void dispatchPlayback(boolean resume) {
        if (adapter == null) return;
        if (resume) {
            adapter.resumePlayback();
        } else {
            adapter.pausePlayback();
        }
    }

    public void release(Boolean showPlayView) {
        // released is set first, so callbacks that arrive during or after teardown return early.
        synchronized (this){
            this.released = true;
            // Only a release with showPlayView true, from the close button, flags MainTabActivity
            // that the short-video feed was closed.
            if (showPlayView && parentFragment != null) {
                FragmentActivity activity = this.parentFragment.getActivity();
                if (activity instanceof MainTabActivity) {
                    ((MainTabActivity) activity).setIsCloseShortVideo(true);
                }
            }
            BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(this.receiver);
            if (videoContainer != null) {
                // Removes the player from the header container and empties and hides the root
                // container.
                videoContainer.removeAllViews();
                videoContainer = null;
            }
            if (rootContainer != null) {
                rootContainer.removeAllViews();
                ViewFitterUtilKt.setVisibleOrGone(rootContainer,false);
                rootContainer = null;
            }
            if (playerView != null) {
                playerView.setOnInfoListener(null);
                playerView.setOnPreparedListener(null);
                playerView.setOnCompletionListener(null);
                if (parentFragment != null) {
                    // Passes the showPlayView flag to the parent fragment, then drops the
                    // reference so it is notified only once.
                    parentFragment.notifyParentLive(showPlayView);
                    parentFragment = null;
                }
            }
            if (adapter != null) {
                adapter.stopIfPlaying();
            }
            // A null context makes the remaining public callbacks return early.
            context = null;
        }
    }
}
