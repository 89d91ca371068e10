/*
 * Shows one user's posts in a refreshable list and auto-plays one inline video at a time, tracked
 * by videoView, videoContainer and playingPosition. loadDynamics fetches pages into the dynamics
 * list that the adapter shares; it runs on first visibility, pull-to-refresh, load-more,
 * state-view retry and several broadcasts. Scrolling, resuming and becoming visible lead to
 * checkAutoPlay, which keeps the current video if its container is still mostly on screen;
 * otherwise findPlayableVideo posts a delayed MSG_PLAY message for VideoPlayMessageHandler.
 * stopVideo cancels pending plays and clears the playing state on pause, hide and refresh.
 * Broadcasts also patch reply and like counts, remove a deleted item and update mute state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

// 个人作品列表
public class PersonalDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRetryListener {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private final static String ARG_TYPE = "type";
    private final static String ARG_UID = "uid";

    /**
     * What-code of the delayed play message; findPlayableVideo sends it, and stopVideo and
     * checkAutoPlay remove it so a pending play is cancelled.
     */
    static final int MSG_PLAY = 0;

    // 播放器
    private int videoHeight = 0;
    ZalvoTiaVideoView videoView;
    FrameLayout videoContainer;
    /**
     * Index into dynamics of the item being played; stopVideo sets it to -1.
     */
    int playingPosition;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    private long uid;
    /**
     * Page number that onLoadMore passes to loadDynamics.
     */
    int page;
    SmartRefreshLayout refreshLayout;
    NestedScrollView scrollView;
    StateView stateView;
    ArrayList<Dynamic> dynamics;
    DynamicFeedAdapter adapter;
    private boolean isSelf;
    /**
     * Set from the action_intercept_press_back broadcast; while false, onBackPressed consumes back
     * presses.
     */
    private boolean canBack = true;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_dynamic;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Routes MSG_PLAY to VideoPlayMessageHandler; onDestroyView nulls it and onResume recreates
     * it.
     */
    Handler handler = new Handler(new VideoPlayMessageHandler(this));

    /**
     * Returns early while recyclerView is unset, so it only binds once initView has found the
     * list.
     */
    final void initAdapter() {

        if (recyclerView == null) return;

        UserBase currentUser = AppGlobals.currentUser;

        // Requiring a positive uid keeps a user with uid 0 from matching a fragment created
        // without arguments, whose uid also defaults to 0.
        boolean isCurrentUser =
                currentUser != null && currentUser.getUid() > 0 && AppGlobals.currentUser.getUid() == uid;

        // The adapter gets the same dynamics instance, so later changes to that list show after a
        // notify.
        adapter = new DynamicFeedAdapter(getContext(), null, dynamics, false, false, 3, isCurrentUser);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setDynamicListener(new DynamicItemListener(this));
    }

    /**
     * Deferred reload for login, logout and share broadcasts; it does nothing once onDestroyView
     * has nulled the handler.
     */
    private void refreshWithDelay() {
        if (handler == null) return;
        handler.postDelayed(new DeferredLoadTask(this), 800);
    }

    /**
     * Cancels any pending play, releases and hides the player, then empties and forgets the
     * container so checkAutoPlay treats nothing as playing; exceptions are swallowed.
     */
    final void stopVideo() {

        try {

            handler.removeMessages(MSG_PLAY);
            playingPosition = -1;

            if (videoView != null) {
                videoView.release(); // 释放
                videoView.setMute(true);
                videoView.setAlpha(0);
            }

            if (videoContainer != null) {
                videoContainer.removeAllViews();
                videoContainer = null;
            }

        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Example: items 2 to 5 visible and playingPosition 3 with its container over two-thirds
     * shown. If the video is playing at alpha 1, it is kept. Otherwise it is restarted from the
     * item's URL at alpha 0. If the container is less visible, a new one is searched for (tag 2).
     * If the position is off screen or nothing plays, the search runs with tag 3. The last
     * findPlayableVideo argument only appears in its log line.
     */
    final void checkAutoPlay() {

        handler.removeMessages(MSG_PLAY); // 移除消息

        if (layoutManager == null || adapter == null || dynamics == null || dynamics.isEmpty()) return;

        int startVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int endVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (videoContainer != null) { // 正在播放了
            int pos = playingPosition;
            if (pos >= startVisibleItem && pos <= endVisibleItem) {
                boolean isVisible = isVideoVisible(videoContainer);
                if (isVisible) {
                    // Alpha 1 with isPlaying is taken as the video already showing; a restart
                    // resets alpha to 0.
                    if (videoView != null && videoView.isPlaying() && videoView.getAlpha() == 1) {
                        AudioRecordManager.INSTANCE.stop();
                        // 原来的还可以正常播放
                        LogUtil2.d("theStateChanged : result : ", "原来的视频还可以正常播放");
                    } else {
                        int position = playingPosition;
                        // Guards the list lookup, since the list may have shrunk after a reload or
                        // delete.
                        if (position >= 0 && position < dynamics.size()) {
                            LogUtil2.d("theStateChanged : result : ", "原来的视频还可以正常播放 , stop");
                            // 原来的还可以播放
                            AudioRecordManager.INSTANCE.stop();
                            videoContainer.setVisibility(View.VISIBLE);
                            if (videoView != null) {
                                // Sound follows the app-wide flag: muted whenever flagNa is false.
                                videoView.setMute(!ZalvoTiaApplication.flagNa);
                                videoView.setVideoPath(dynamics.get(playingPosition).getShortvideo().getVideoUrl());
                                videoView.setAlpha(0);
                                videoView.start();
                            }
                        } else {
                            // 不在显示范围了 , 去掉
                            stopVideo();
                            // 原来的不能播放 , 找到一个可以播放的
                            findPlayableVideo(startVisibleItem, endVisibleItem, 1);
                        }
                    }
                } else {
                    // 找到一个可以播放的
                    findPlayableVideo(startVisibleItem, endVisibleItem, 2);
                }
                return;
            }
        }

        // 当前没有可见的播放视频 , 重新寻找
        findPlayableVideo(startVisibleItem, endVisibleItem, 3);
    }

    /**
     * Only asks the adapter to release its audio.
     */
    public void notifyAdapterChanged() {

        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    public void initScrollListener() {
        // Converts 245 dp to pixels, e.g. density 3 gives 735; isVideoVisible divides by this
        // value.
        videoHeight = (int) (245 * getContext().getResources().getDisplayMetrics().density);
        if (videoHeight <= 0) return;

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments fall back to uid 0 and type 0.
        uid = arguments != null ? arguments.getLong(ARG_UID) : 0L;
        int type = arguments != null ? arguments.getInt(ARG_TYPE) : 0;

        View view = mRootView.findViewById(R.id.rl_root);
        // The type is kept as the root view's tag.
        view.setTag(type);

        dynamics = new ArrayList<>();
        initAdapter();

        UserBase currentUser = AppGlobals.currentUser;
        // Unlike the check in initAdapter, this does not require a positive uid.
        isSelf = currentUser != null && currentUser.getUid() == uid;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }

        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        scrollView = (NestedScrollView) mRootView.findViewById(com.ixvavel.xjj.R.id.scroll_view);
        // Needs recyclerView, so it must follow the findViewById calls above.
        initScrollListener();
    }

    /**
     * Returning true tells the caller the back press was handled here, by asking the photo view to
     * hide.
     */
    public boolean onBackPressed() {
        if (!canBack) {
            BroadcastHelper.getInstance().sendBroadcast("action_hide_photo_view");
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (adapter != null) {
            adapter.onConfigChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending plays and deferred reloads so none touch the destroyed views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load is page 0 as a refresh.
        loadDynamics(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadDynamics(page, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback never continues while paused.
        stopVideo();
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        if (bundle != null && adapter != null) {
            String uid = bundle.getString("uid");
// 评论
            if (uid != null && adapter.getData() != null && uid.equals(adapter.getData().getInfo().getUid())) {
                if (action.equals("com.zalvotia.dynamic.comment")) {
                    boolean isComment = bundle.getBoolean("isComment");
                    Log.e("onReceive", "onReceive isComment : " + isComment);
                    // isComment true adds one reply, false removes one.
                    adapter.getData().setReplynum(isComment ? adapter.getData().getReplynum() + 1 : adapter.getData().getReplynum() - 1);
                    adapter.notifyDataSetChanged();
                } else if (action.equals("com.zalvotia.dynamic.praise")) {// 点赞
                    LogUtil2.i("onReceive", "点赞刷新数据");
                    // Each praise broadcast adds one like, so repeated broadcasts keep counting.
                    adapter.getData().setUpnum(adapter.getData().getUpnum() + 1);
                    adapter.getData().setIspraise(1);
                    adapter.notifyDataSetChanged();

                } else if (action.equals("android.dynamic.square.refersh")) {
                    if (adapter != null) {
                        // Removes that item; if the list is now empty, the empty placeholder is
                        // shown and the scroll view visibility is updated.
                        adapter.getDynamicList().remove(adapter.getData());
                        adapter.notifyDataSetChanged();
                        RefreshStateHelper.showEmptyOrErrorCode(stateView, adapter.getDynamicList(),false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
                        RefreshStateHelper.setScrollViewVisibility(scrollView, adapter.getDynamicList(), false);
                    }
                }
            }
        }

        if (action.equals("com.zalvotia.login")) {
            // Login and logout reload only when isFresh is set and the current-user state matches
            // the action.
            if (bundle != null && bundle.getBoolean("isFresh")) {
                if (AppGlobals.currentUser != null) {
                    refreshWithDelay();
                }
            }
        } else if (action.equals("com.zalvotia.logout")) {
            if (bundle != null && bundle.getBoolean("isFresh")) {
                if (AppGlobals.currentUser == null) {
                    refreshWithDelay();
                }
            }
        } else if (TextUtils.equals(action, "photo_share_activity")) {
            refreshWithDelay();
        } else if ("action_intercept_press_back".equals(action)) {
            if (bundle != null) {
                canBack = bundle.getBoolean("canBack", true);
            }
        } else if ("action_hide_photo_view".equals(action)) {
            notifyAdapterChanged();
        } else if ("action_video_volume_update".equals(action)) { // 视频声音更新
            if (videoView != null) {
                videoView.setMute(!ZalvoTiaApplication.flagNa);
            }
            if (adapter != null) {
                ArrayList<Dynamic> dynamicList = this.dynamics;
                if (dynamicList != null) {
                    // Passes the list as the payload, so rows can rebind their volume state
                    // without a full refresh.
                    adapter.notifyItemRangeChanged(0, dynamicList.size(), dynamics);
                }
            }
        } else if ("vd_delete_ok".equals(action) || // 视频删除成功
                "dynamic_publish".equals(action) || // 发布动态成功
                "vd_publish_ok".equals(action) // 视频作品发布成功
        ) {
            // Deletes and publishes reload page 0 and ask a PersonalInfoFragment parent to refresh
            // its header; errors there are ignored.
            loadDynamics(0, true);

            try {
                if (getParentFragment() instanceof PersonalInfoFragment)
                    ((PersonalInfoFragment) getParentFragment()).refreshPersonalInfo();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stopping first keeps playingPosition from pointing into the list being replaced.
        stopVideo();
        loadDynamics(0, true);
    }

    @Override
    public void onRefreshView() {
        loadDynamics(0, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) handler = new Handler(new VideoPlayMessageHandler(this));
        // Recreates the handler if the view was destroyed, then waits 500 ms before choosing a
        // video.
        handler.postDelayed(() -> checkAutoPlay(), 500); // 慢点加载视频
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Each action registered here has a branch in onReceive.
        intentFilter.addAction("android.dynamic.square.refersh");
        intentFilter.addAction("com.zalvotia.dynamic.comment");
        intentFilter.addAction("com.zalvotia.dynamic.praise");
        intentFilter.addAction("com.zalvotia.logout");
        intentFilter.addAction("com.zalvotia.login");
        intentFilter.addAction("photo_share_activity");
        intentFilter.addAction("action_intercept_press_back");
        intentFilter.addAction("action_hide_photo_view");
        intentFilter.addAction("action_video_volume_update");
        intentFilter.addAction("vd_delete_ok");
        intentFilter.addAction("dynamic_publish");
        intentFilter.addAction("vd_publish_ok");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.d("Discover : ", isVisibleToUser + "");

        // Becoming visible schedules a delayed auto-play check; becoming hidden stops playback at
        // once.
        if (isVisibleToUser) {
            if (handler != null) handler.postDelayed(() -> checkAutoPlay(), 500); // 慢点加载视频
        } else {
            stopVideo();
        }
    }

    /**
     * Toggles pinning: user_top 1 sends istop 0, any other value sends istop 1;
     * PinTopResponseHandler handles the reply.
     */
    final void setDynamicTop(int adapterPosition, Dynamic data) {

        NSRequestParams params = new NSRequestParams();
        params.put("id", data.getDynamicid());

// 当前置顶状态  1 置顶  0则不是
        if (data.getUser_top() == 1)
            params.put("istop", 0);
        else
            params.put("istop", 1);
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/editTop", params, new PinTopResponseHandler(this));
    }

    public static PersonalDynamicFragment newInstance(int type, long uid) {

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putLong(ARG_UID, uid);

        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the empty view when the list already has data, then requests the page for this uid;
     * isRefresh is handed to DynamicStateCallback with the result.
     */
    void loadDynamics(int page, boolean isRefresh) {
        if (adapter == null) return;
        RefreshStateHelper.hideEmptyIfHasDataList(stateView, adapter.getDynamicList());
        RefreshStateHelper.setScrollViewVisibility(scrollView, adapter.getDynamicList(), false);
        ZalvoTiaRequestApi.getInstance().getArtistDynamicList(true,uid, page, new DynamicStateCallback(this, isRefresh));
    }

    /**
     * Bottom sheet with a single red delete option; DynamicTypeClickListener gets the item and
     * position.
     */
    void showDeleteDialog(int position, Dynamic data) {

        CurrencyBottomDialog.create(getContext())
                .setFirstText("删除")
                .setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback(new DynamicTypeClickListener(this, data, position));
    }

// 找到可以播放的视频
    private void findPlayableVideo(int first, int last, int number) {

        LogUtil2.d("theStateChanged : result : ", "寻找可以播放的视频 , number -> " + number);

        // Both visible positions must fall inside the adapter; findFirstVisibleItemPosition
        // returns -1 on an empty list, which exits here.
        if (first < 0 || first >= adapter.getItemCount() || last < 0 || last >= adapter.getItemCount())
            return;
        if (first > last) return;

        for (int i = first; i <= last; ++i) {

            int index = i;
            // When item 0 has view type 11, list rows sit one ahead of dynamics, e.g. adapter
            // position 3 reads dynamics index 2.
            if (i > 0 && adapter.getItemViewType(0) == 11) {
                index -= 1;
            }

            Dynamic dynamic = dynamics.get(index);
            int type = dynamic.getType();
// type 为 10 是视频
            if (type == 10) {
                View itemView = layoutManager.findViewByPosition(i);

                // A video row without a laid-out view ends the whole search rather than skipping
                // to the next row.
                if (itemView == null) {
                    return;
                }

                FrameLayout videoContainer = (FrameLayout) itemView.findViewById(R.id.rlVideo);

                if (videoContainer == null) continue;

                boolean visible = isVideoVisible(videoContainer);
                if (visible) {
                    Message message = Message.obtain();
                    message.what = MSG_PLAY;
                    message.obj = videoContainer;
                    message.arg1 = index; // 要播放的 ... position
                    // The first qualifying video wins; the message carries its container and
                    // dynamics index and fires after 1000 ms.
                    handler.sendMessageDelayed(message, 1000);

                    LogUtil2.d("theStateChanged : result : ", "找到可以播放的 video ... pos -> " + index + " ... number -> " + number);
                    return;
                }
            }
        }
    }

    /**
     * Example with videoHeight 735: a local visible rect from 200 to 735 gives 535/735 ≈ 0.73, so
     * the result is true; a rect from 300 to 735 gives ≈ 0.59, so it is false.
     */
    boolean isVideoVisible(FrameLayout videoContainer) {

        Rect rect = new Rect();
        videoContainer.getLocalVisibleRect(rect);
        int height = (rect.bottom - rect.top) * 1;

        LogUtil2.d("theStateChanged : rectView : ", "height : " + videoHeight + " , bot : " + rect.bottom + " , top : " + rect.top);

        if (rect.bottom >= 0 && rect.bottom <= videoHeight && height / ((float) videoHeight) > 0.66666667f) {
            return true;
        }

        return false;
    }
}
