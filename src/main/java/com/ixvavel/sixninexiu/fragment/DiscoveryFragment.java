/*
 * Fragment showing a paged feed of dynamics, either the recommended hall list or the
 * followed-anchor list, chosen by the show_type argument. loadData requests one page and either
 * replaces or appends the adapter's list. Pull-to-refresh, retry, first visibility and onVisible
 * reload page 0 together with the topic weight list and channel ads, while login and logout
 * broadcasts post a delayed refresh task. Comment, praise, publish and volume broadcasts patch
 * items in place. Video autoplay runs through videoHandler: autoPlayVideo and findPlayableVideo
 * pick the first video row that is more than two-thirds visible and post play and stop messages,
 * and releaseVideo cancels these and tears the player down on pause, refresh or hide.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.audio.DynamicHelper;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicTopBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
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
import java.util.HashMap;

public class DiscoveryFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRetryListener {
    static final int TYPE_RECOMMEND = 0;
    static final int TYPE_FOLLOW = 1;
    private static final String SHOW_TYPE_KEY = "show_type";
    public static final  int    REQUEST_COMMENT   = 19;      //动态页评论请求码
    public static final  int    RESULT_COMMENT    = 20;      //动态页评论返回码
    /**
     * Either TYPE_RECOMMEND or TYPE_FOLLOW. It selects the request URL, the adapter's recommend
     * flag, the fragment tag, and whether published dynamics are inserted.
     */
    private              int    showType;
    /**
     * Next page index sent by onLoadMore. It is set to 1 after a page-0 refresh and grows by one
     * only for each non-empty load-more page.
     */
    private              int    page;
    /**
     * Used only for delayed refreshes. onDestroy clears and nulls it, and refreshDelayed recreates
     * it when needed.
     */
    private              Handler handler           = new Handler();
            static final int    VIDEO_PLAY_MSG     = 0;
    /**
     * False from the start of loadData until its response callback runs; onVisible passes it to
     * RefreshStateHelper.
     */
    private boolean                            requestFinished;
    /**
     * Shared with the adapter; its topic count shifts adapter positions relative to dynamic list
     * indexes.
     */
    DynamicTopBean topBean = new DynamicTopBean();
    private RecyclerView                  recyclerView;
    private SmartRefreshLayout            refreshLayout;
    private StateView                     stateView;
    DynamicFeedAdapter                       adapter;
    /**
     * Handed to the adapter at construction. The video code indexes this list by dynamic index,
     * not by adapter position.
     */
    ArrayList<Dynamic>                    dynamics;
    private LinearLayoutManager           layoutManager;
    /**
     * Dynamic index of the current video; releaseVideo resets it to -1.
     */
    int      playingPosition;
            static final int      VIDEO_STOP_MSG      = 1;
    private              Dynamic  lastDynamic         = null;
    FrameLayout videoContainer;
    ZalvoTiaVideoView videoView;
    /**
     * Millisecond time of the last resume or pause. It stays -1 until first set, so onPause skips
     * the stay-time event in that case.
     */
    private              long     lastPauseTime       = -1;
    private              int      viewportHeight      = 0; //视频可见高度基准(245dp)
    Handler videoHandler = new Handler(new VideoPlayerHandlerCallback(this));
    /**
     * A single shared Runnable, so that releaseVideo's removeCallbacks cancels exactly the posts
     * made by onResume and setUserVisibleHint.
     */
    private final Runnable autoPlayTask = () -> autoPlayVideo();


    /**
     * The argument is read back in initData; if no arguments are set, the fragment falls back to
     * the recommend feed.
     */
    public static DiscoveryFragment newInstance(int showType) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        Bundle            args     = new Bundle();
        args.putInt(SHOW_TYPE_KEY, showType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        // Without a bound RecyclerView no adapter is created, and loadData and the video code then
        // return early because adapter stays null.
        if (recyclerView == null)
            return;
        adapter = new DynamicFeedAdapter(getActivity(), topBean, dynamics, true, showType == TYPE_RECOMMEND, 1, false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setDynamicListener(new DiscoveryDynamicActionListener(this));
        adapter.setPlayCallback(new NullReturnAction(this));
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments default to the recommend feed.
        showType = arguments != null ? arguments.getInt(SHOW_TYPE_KEY) : TYPE_RECOMMEND;
        dynamics = new ArrayList<>();
        initAdapter();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        stateView.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        // Needs the RecyclerView found above and a context for the density lookup, so it must run
        // after the lookups.
        setupScrollListener();
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_dynamic;
    }


    public void refreshAdapterView() {
        if (adapter != null) {
            adapter.releaseAudio();
        }

    }

    public DynamicFeedAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the comment screen carrying the comment result code copy counts back
        // into the feed.
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_COMMENT) {
            if (data == null) {
                return;
            }
            int position = data.getIntExtra("position", -1);
            int like_num = data.getIntExtra("like_num", 0);
            int is_praise = data.getIntExtra("is_praise", 0);
            int commentCount = data.getIntExtra("comment_count",0);
            // position is an index into the dynamic list; the size check guards against the list
            // having shrunk meanwhile.
            if (position >= 0 && adapter != null && adapter.getDynamicList()!=null && adapter.getDynamicList().size()>position) {
                LogUtil2.debug("onActivityResult test ======================= position" + position);
                Dynamic dynamic = adapter.getDynamicList().get(position);
                dynamic.setReplynum(commentCount);
                dynamic.setUpnum(like_num);
                dynamic.setIspraise(is_praise);
                adapter.getDynamicList().set(position, dynamic);
                // When topics exist they occupy the first adapter row, so the dynamic at list
                // index 3 is adapter row 4.
                if (adapter.getTopics() != null && adapter.getTopics().size() > 0) {
                    adapter.notifyItemChanged(position + 1);
                } else {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //设置屏幕方向更改时，刷新
        if (adapter !=null) {
            adapter.notifyDataSetChanged();
        }
    }

    void loadTopics() {
        // AdvertiseListCallback receives the result of this fixed-channel ad request.
        ZalvoTiaRequestApi.getInstance().getChannelAd("106", new AdvertiseListCallback(this));
    }

    void registerListeners() {
        // Requests are tagged with this class, and both success and error callbacks are bound to
        // this fragment.
        TopicRequests.INSTANCE.loadWeightList(DiscoveryFragment.class, new TopicTopListCallback(this), new IntStringCallback(this));
    }


    public void refreshData() {
        // Does nothing until the adapter and layout manager have been attached in initAdapter.
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("android.dynamic.square.refersh");//刷新动态广播
        filter.addAction("com.zalvotia.dynamic.comment");
        filter.addAction("com.zalvotia.dynamic.praise");

        filter.addAction("com.zalvotia.logout");
        filter.addAction("com.zalvotia.login");
        filter.addAction("action_hide_photo_view"); //关闭查看大图的广播

        filter.addAction("dynamic_publish");
        filter.addAction("action_video_volume_update");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending refresh tasks are dropped so they cannot run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels room requests tagged with this class before the view is torn down.
        RoomApiHelper.Companion.getInstance().cancelRequest(DiscoveryFragment.class);
        super.onDestroyView();
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Every action, including login and logout, is ignored when the bundle is null.
        if (bundle == null)
            return;
        if (adapter != null) {
            String uid = bundle.getString("uid");
            // Counters change only on the adapter's current item, and only when its author uid
            // equals the broadcast uid.
            if (adapter.getData() != null && adapter.getData().getInfo() != null && TextUtils.equals(uid, adapter.getData().getInfo().getUid())) {
                if ("com.zalvotia.dynamic.comment".equals(action)) {
                    final boolean isComment = bundle.getBoolean("isComment");
                    // isComment true adds one reply and false removes one, so 5 becomes 6 or 4.
                    adapter.getData().setReplynum(isComment ? adapter.getData().getReplynum() + 1 : adapter.getData().getReplynum() - 1);
                    adapter.notifyDataSetChanged();
                } else if ("com.zalvotia.dynamic.praise".equals(action)) {
                    LogUtil2.debug("onReceive", "点赞刷新数据");
                    adapter.getData().setUpnum(adapter.getData().getUpnum() + 1);
                    adapter.getData().setIspraise(1);
                    adapter.notifyDataSetChanged();
                } else if ("android.dynamic.square.refersh".equals(action)) {
                    if (adapter != null) {
                        // The refresh action removes that current item from the feed instead of
                        // reloading.
                        adapter.getDynamicList().remove(adapter.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }


        if ("com.zalvotia.login".equals(action)) { // 登录

            if (bundle != null) {
                boolean isFresh = bundle.getBoolean("isFresh");
                if (isFresh) {
                    // A refresh is scheduled only when the sender asked for one and a user is now
                    // logged in; the logout branch below mirrors this with no user.
                    if (AppGlobals.currentUser != null) refreshDelayed();
                }
            }

        } else if ("com.zalvotia.logout".equals(action)) { // 登出

            if (bundle != null) {
                boolean isFresh = bundle.getBoolean("isFresh");
                if (isFresh) {
                    if (AppGlobals.currentUser == null) {
                        refreshDelayed();
                    }
                }
            }
        } else if ("action_hide_photo_view".equals(action)) { //关闭查看大图
            refreshAdapterView();
        } else if (action.equals("dynamic_publish")) { //发布动态的广播
            // Published dynamics are inserted only into the recommend feed, at the top, followed
            // by a scroll to the top.
            if (showType == TYPE_RECOMMEND) {
                if (adapter == null || adapter.getDynamicList() == null || recyclerView == null)
                    return;
                Dynamic dynamic = (Dynamic) bundle.getSerializable("dynamic");
                adapter.getDynamicList().add(0, dynamic);
                adapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        } else if (action.equals("action_video_volume_update")) {
            if (videoView != null) {
                videoView.setMute(!ZalvoTiaApplication.flagNa);
            }

            if (dynamics != null && adapter != null) {
                // The payload notify covers topic rows plus dynamics; with 2 topics and 10
                // dynamics it refreshes positions 0 to 11.
                int count = topBean.getTopics() == null ? 0 : topBean.getTopics().size();
                adapter.notifyItemRangeChanged(0, count+dynamics.size(), dynamics);
            }
        }

    }

    private void refreshDelayed() {
        if (handler == null) {
            handler = new Handler();
        }
        // DiscoveryRefreshTask runs 800 ms later on the recreated or existing handler.
        handler.postDelayed(new DiscoveryRefreshTask(this), 800);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.info("Discover : ", "onPause");
        releaseVideo();
        DynamicHelper.INSTANCE.reportViews();
        AudioRecordManager.INSTANCE.stop();
        if (lastPauseTime > 0) {
            HashMap<String, Object> map = new HashMap<>();
            // Stay time is computed in whole seconds; a resume at 100500 ms and a pause at 160200
            // ms give 160 - 100 = 60.
            map.put("发现-推荐停留时长", System.currentTimeMillis() / 1000 - lastPauseTime / 1000);
            StatisticsUtil.recordEventObject("999138", map);
        }
        // Restarting the clock here means the next pause without a resume measures from this
        // pause.
        lastPauseTime = System.currentTimeMillis();
    }


    @Override
    public String getFragmentTag() {
        return showType == TYPE_RECOMMEND ? "发现-推荐" : "关注主播动态";
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.info("Discover : ", "onResume");
        // Autoplay runs 500 ms after resume; releaseVideo removes this post if a pause comes
        // first.
        videoHandler.postDelayed(autoPlayTask, 500L);
        StatisticsUtil.recordEventWithLog("999104");
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData(0, true);
        registerListeners();
        loadTopics();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Reloads only when RefreshStateHelper judges the current list and the requestFinished
        // flag as empty-and-loading.
        if (RefreshStateHelper.isEmptyAndLoading(stateView, adapter.getDynamicList(), requestFinished)) {
            loadData(0, true);
            registerListeners();
            loadTopics();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the stored page counter, which the response callback advances only when data
        // arrives.
        loadData(page, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Playback and audio from rows about to be replaced are stopped before the reload.
        releaseVideo();
        AudioRecordManager.INSTANCE.stop();
        loadData(0, true);
        registerListeners();
        loadTopics();
    }

    @Override
    public void onRefreshView() {
        loadData(0, true);
        registerListeners();
        loadTopics();
    }

    void showDeleteDialog(int position, Dynamic dynamic) {
        // The first option is a red delete entry and the second is hidden; DiscoveryDeleteCallback
        // receives the dynamic and its position.
        CurrencyBottomDialog.create(getContext())
            .setFirstText("删除")
            .setFirstTextColor("#E82929")
            .setSecondHideView()
            .setOnClickCallback(new DiscoveryDeleteCallback(this, dynamic, position));
    }

    void loadData(int page, boolean isRefresh) {
        if (adapter == null) return;
        // Cleared here and set again as the first step of the response callback, whatever its
        // type.
        requestFinished = false;
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getDynamicList());
        NSRequestParams params = new NSRequestParams();
        params.put("page", String.valueOf(page));
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null) {
            params.put("token", currentUser.getToken());
        }
        // 根据最后一条动态加载下一页
        if(isRefresh == false && page > 0 && adapter != null) {
            lastDynamic = adapter.getLastDynamic();
            if(lastDynamic != null) {
                params.put("dynamicId", lastDynamic.getDynamicid());
                params.put("report_time", lastDynamic.getReportTime());
                lastDynamic = null;
            }
        }

        String url = showType == TYPE_RECOMMEND ?
                "https://api.liveshow.example/dynamic/dynamic/getHallList" :
                "https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList";

        ZalvoTiaRequestApi.getInstance().requestWithParams(params, url, (info, type) -> {
            requestFinished = true;
            // Response types: 2 and 3 end the refresh and leave the list unchanged, showing the
            // empty or error state; 1 carries data.
            if (type == 2) {
                RefreshStateHelper.finishRefresh(this.refreshLayout, false);
                RefreshStateHelper.showEmptyIfNoData(stateView, adapter.getDynamicList());
            } else if (type == 3) {//异常
                RefreshStateHelper.finishRefresh(this.refreshLayout, false);
                RefreshStateHelper.showEmptyOrErrorCode(stateView, adapter.getDynamicList(), false, R.drawable.icon_empty_box, AppGlobals.appContext.getResources().getString(R.string.sv_empty));
            }else if(type == 1){
                if (isRefresh) {
                    // A refresh always loads page 0, so the next load-more asks for page 1.
                    this.page = 1;
                    adapter.replaceAll(info.getData());
                    RefreshStateHelper.finishRefresh(this.refreshLayout, false);
                } else {
                    // An empty load-more page leaves page unchanged and is the only case that
                    // passes true to finishRefresh.
                    if(info.getData().size() > 0){
                        this.page += 1;
                        adapter.appendDynamics(info.getData());
                        RefreshStateHelper.finishRefresh(this.refreshLayout, false);
                    }else{
                        RefreshStateHelper.finishRefresh(this.refreshLayout, true);
                    }
                }
                // Both state updates receive whether this response held any items, not whether the
                // whole list is empty.
                RefreshStateHelper.showEmptyOrErrorCode(stateView, adapter.getDynamicList(), info.getData().size() > 0, R.drawable.icon_empty_box, AppGlobals.appContext.getResources().getString(R.string.sv_empty));
                RefreshStateHelper.updateStateByData(stateView, adapter.getDynamicList(), info.getData().size() <= 0 ? false : true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.info("Discover : ", "" + isVisibleToUser);
        // Becoming visible records the event and schedules autoplay; becoming hidden stops the
        // video and audio at once.
        if (isVisibleToUser) {
            StatisticsUtil.recordEventWithLog("999104");
            videoHandler.postDelayed(autoPlayTask, 500L);
        } else {
            releaseVideo();
            AudioRecordManager.INSTANCE.stop();
        }
    }

    public void setupScrollListener(){
        // 245 dp in pixels; at density 3.0 this is 735 px. A non-positive result skips installing
        // the scroll listener.
        viewportHeight = (int) (245 * getContext().getResources().getDisplayMetrics().density);
        if( viewportHeight<=0 ){
            return;
        }
        recyclerView.addOnScrollListener(new DiscoveryVideoScrollListener(this));
    }
    void autoPlayVideo(){
        // Clearing both message types first keeps only the latest play and stop decision pending.
        videoHandler.removeMessages(VIDEO_PLAY_MSG);
        videoHandler.removeMessages(VIDEO_STOP_MSG);
        if(layoutManager == null || adapter == null || dynamics==null || dynamics.isEmpty()){
            return;
        }
        int firstVisItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisItem = layoutManager.findLastVisibleItemPosition();
        Message message = Message.obtain();
        // The stop message carries the current visible range and fires after 2 s.
        message.what = VIDEO_STOP_MSG;
        message.arg1 = firstVisItem;
        message.arg2 = lastVisItem;
        videoHandler.sendMessageDelayed(message,2000);

        //检测原来的视频容器是否需要切换播放状态
        if(videoContainer!=null && playingPosition >= firstVisItem && playingPosition <= lastVisItem){
            if(isVideoFullyVisible(videoContainer)){
                //如果视频可视,判断是否正在播放,播放则不动
                if(videoView!=null && videoView.isPlaying() && videoView.getAlpha() == 1f){
                    AudioRecordManager.INSTANCE.stop();
                    LogUtil2.info("theStateChanged : result : ","原来的视频还可以正常播放" );
                    return;
                }
                //位置有效时重新播放原来的视频，否则重新查找
                if (playingPosition < 0 || playingPosition >= dynamics.size()) {
                    findPlayableVideo(firstVisItem, lastVisItem,1);
                } else {
                    LogUtil2.info("theStateChanged : result : ","原来的视频还可以正常播放 , stop" );
                    AudioRecordManager.INSTANCE.stop();
                    videoContainer.setVisibility(View.VISIBLE);
                    if(videoView != null){
                        videoView.setMute(!ZalvoTiaApplication.flagNa);
                        videoView.setVideoPath(dynamics.get(playingPosition).getShortvideo().getVideoUrl());
                        videoView.setAlpha(0);
                        videoView.start();
                    }
                }
            }else{
                //可见区域不理想，进行重新查找
                findPlayableVideo(firstVisItem, lastVisItem,2);
            }
        }else{
            // The number argument only tags the log with which branch started the search: 1, 2 or
            // 3.
            findPlayableVideo(firstVisItem, lastVisItem,3);
        }
    }

    private void findPlayableVideo(int firstVisItem, int lastVisItem,int number) {
        LogUtil2.info("theStateChanged : result : ","寻找可以播放的视频 , number -> " + number );
        // Both indexes must be valid adapter positions and first must be less than last, so a
        // single visible row is never searched.
        if(firstVisItem >= 0 && firstVisItem < adapter.getItemCount() && lastVisItem >= 0 && lastVisItem < adapter.getItemCount() ){
            if(firstVisItem < lastVisItem    ){
            for (int i = firstVisItem; i <= lastVisItem; i++) {
                int pos = i;

                //首项为头部类型(11)时，列表下标需减一
                if(pos > 0){
                    if(adapter.getItemViewType(0) == 11){
                        pos--;
                    }
                }

                // Only dynamics of type 10 are checked for a video container.
                if(dynamics.get(pos).getType() == 10){
                    View view = layoutManager.findViewByPosition(i);
                    // A missing row view ends the whole search rather than skipping that row.
                    if( view==null ){
                        return;
                    }
                    FrameLayout container = view.findViewById(R.id.rlVideo);
                    // The first qualifying container wins; it is posted with its dynamic index to
                    // play after 1 s.
                    if(container!=null && isVideoFullyVisible(container)){
                        Message message = Message.obtain();
                        message.what = VIDEO_PLAY_MSG;
                        message.obj = container;
                        message.arg1 = pos;
                        videoHandler.sendMessageDelayed(message, 1000);
                        LogUtil2.info("theStateChanged : result : ","找到可以播放的 video ... pos -> " + pos + " ... number -> " + number);
                        return;
                    }
                }
            }
        }

        }
    }

    /**
     * view可视范围处于基准高度的占比
     * 超过2/3时可播放
     * @param container
     * @return
     */
    boolean isVideoFullyVisible(FrameLayout container){
        Rect rectView = new Rect();
        // The visible rect is in the container's own coordinates, so its height is the on-screen
        // part of the container.
        container.getLocalVisibleRect(rectView);
        float per = (rectView.bottom - rectView.top) * 1.0f;
        LogUtil2.info("theStateChanged : rectView : ","height : " + viewportHeight + " , bot : " + rectView.bottom + " , top : " + rectView.top);

        // With viewportHeight 735, top 100 and bottom 700 give 600 / 735 ≈ 0.82, which plays,
        // while top 400 gives 300 / 735 ≈ 0.41, which does not.
        if( (rectView.bottom >=0) && (rectView.bottom <= viewportHeight ) ){
            float v = per / viewportHeight;
            if (v > 0.66666667f) {
                return true;
            }
        }

        return false;
    }


    /**
     * Cancels pending play messages and autoplay, marks nothing as playing, stops, mutes and hides the view,
     * then empties and drops the container. Any Exception thrown here is swallowed.
     */
    void releaseVideo(){
        try {
            videoHandler.removeMessages(VIDEO_PLAY_MSG);
            videoHandler.removeCallbacks(autoPlayTask);
            playingPosition =-1;
            if ( videoView!=null ) {
                videoView.stop();
                videoView.setMute(true);
                videoView.setAlpha(0.0f);
            }
            // With the container gone, the next autoPlayVideo skips the reuse branch and searches
            // the visible rows again.
            if ( videoContainer!=null ) {
                videoContainer.removeAllViews();
                videoContainer = null;
            }
        }catch (Exception ignored){

        }
    }
}
