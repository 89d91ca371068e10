/*
 * Shows a paged two-column grid of city anchors for one region and plays a muted, looping preview
 * video inside one visible card. The region id comes from the located province or the stored
 * region name, and requestCityData sends it together with page. Refresh and region changes reset
 * page to 0, while load-more increments it before requesting. Visibility and lifecycle callbacks
 * either post a delayed MSG_SHOW_POSTER through ReloadHandler or release the preview. The handler
 * reads the visible range and calls playRandomPoster, which picks a card; playPosterAt then moves
 * MainTabActivity's shared video view into that card's cover container.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.adapter.HallAnchorAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.xjj.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

public class CityFragment extends BaseBroadcastFragment implements StateView.OnRetryListener,ListPresenter {
    public static final String PAGE_POSITION = "page_position";
    /**
     * MSG_SHOW_POSTER re-reads the visible range before choosing a card, while MSG_PLAY_POSTER
     * reuses the range already stored in firstVisible and lastVisible.
     */
    static final int MSG_SHOW_POSTER = 1001;
    static final int MSG_PLAY_POSTER = 1002;
    /**
     * Static, so one list is shared by every CityFragment instance and by each HallAnchorAdapter
     * built in initView.
     */
    static final ArrayList<AnchorInfo> anchors = new ArrayList<>();
    StateView stateView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView regionText;
    HallAnchorAdapter adapter;
    ScrollGridLayoutManager layoutManager;
    /**
     * Zero-based page sent with each request; setLoading and region changes reset it to 0, and
     * load-more increments it before requesting.
     */
    int page = 0;//页数
    private int regionId = 0;
    private int pagePosition;
    int pageSize = 20;
    /**
     * Created with the fragment, so messages can be posted before the view exists. onDestroy sets
     * it to null, and after that every handler use is skipped by its null check.
     */
    ReloadHandler handler = new ReloadHandler(this);
    /**
     * Construction time in milliseconds, returned by getSeq.
     */
    long createTime = System.currentTimeMillis();
    /**
     * setUserVisibleHint can arrive before onViewCreated, while refreshLayout and the other views
     * are still null; this flag keeps it from requesting data too early.
     */
    private boolean viewCreated = false;
    /**
     * Cover container of the card that currently hosts the preview. Null means nothing is
     * attached, and that is the only case in which scheduleVideo posts a new message.
     */
    FrameLayout coverContainer;
    /**
     * Read from the container's tag in playPosterAt; the item click listener compares a tapped
     * item's video with it.
     */
    String coverVideoUrl;//封面视频地址
    boolean visibleToUser = false;
    private final RecyclerView.OnScrollListener scrollListener = new CityScrollListener(this);
    /**
     * Adapter positions of the visible range, written by ReloadHandler and by the fallback branch
     * of playRandomPoster.
     */
    int firstVisible = 0;
    int lastVisible = 0;
    /**
     * Candidate adapter positions, rebuilt on each scan. The tag list is given priority over this
     * one.
     */
    private List<Integer> posterPositions = new ArrayList<>();
    private List<Integer> tagPosterPositions = new ArrayList<>();

    ZalvoTiaVideoView videoView = null;

    static class ReloadHandler extends Handler {

        /**
         * A soft reference keeps queued messages from holding the fragment strongly; once it is
         * cleared, get() returns null and the message is ignored.
         */
        private SoftReference<CityFragment> fragmentRef;


        public ReloadHandler(CityFragment fragment) {
            fragmentRef = new SoftReference<CityFragment>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            CityFragment fragment = fragmentRef.get();
            if (fragment != null) {

                switch (msg.what) {
                    case MSG_SHOW_POSTER:
                        if (fragment.recyclerView != null) {
                            RecyclerView.LayoutManager lm = fragment.recyclerView.getLayoutManager();
                            if (lm instanceof ScrollGridLayoutManager) {
                                // Reading the range when the message is delivered makes it
                                // describe the grid as it is one second after scheduling, not at
                                // the time of the call.
                                fragment.firstVisible = ((ScrollGridLayoutManager) lm).findFirstVisibleItemPosition();
                                fragment.lastVisible = ((ScrollGridLayoutManager) lm).findLastVisibleItemPosition();
                                fragment.playRandomPoster();
                            }
                        }
                        break;
                    case MSG_PLAY_POSTER:
                        fragment.playRandomPoster();
                        break;
                }

            }
        }
    }

    /**
     * 随机播放封面视频
     */
    private void playRandomPoster() {
        try {
            // With one adapter row or fewer there is nothing to choose from, so the method
            // returns.
            if (recyclerView == null || adapter == null || adapter.getItemCount() <= 1) {
                return;
            }
            // A range with different ends is scanned directly. Equal ends, typically 0 and 0
            // before layout, go to the fallback branch.
            if (firstVisible != lastVisible) {
                posterPositions.clear();
                tagPosterPositions.clear();
                for (int i = firstVisible; i <= lastVisible; i++) {
                    int type = adapter.getItemViewType(i);
                    if (type == HallAnchorAdapter.TYPE_HEADER) {
                        continue;
                    }
                    // Adapter positions are one ahead of data indexes, so position 3 reads data
                    // item 2 and position 0 is skipped.
                    int index = i - 1;
                    if (index < 0 || adapter.getItemCount() <= index) {
                        continue;
                    }
                    AnchorInfo info = adapter.getItem(index);
                    if (info == null || !info.isShowPosterVideo()) {
                        continue;
                    }
                    // Tag ids 10 and 11 go to the priority list. A random visible one of those
                    // wins, and ordinary poster positions are considered only when none of them is
                    // visible.
                    if (info.getTagId() == 10 || info.getTagId() == 11) {
                        tagPosterPositions.add(i);
                    } else {
                        posterPositions.add(i);
                    }

                }
                if (!tagPosterPositions.isEmpty()) {
                    //获取可过见的positions
                    List<Integer> visiblePositions = filterVisiblePositions(tagPosterPositions);
                    if (!visiblePositions.isEmpty()) {
                        // 2. 随机抽取一个位置
                        Random random = new Random();
                        // nextInt(n) returns 0 to n-1, and n is above zero after the isEmpty
                        // check; with three visible candidates, each has a one-in-three chance.
                        int randomIndex = random.nextInt(visiblePositions.size());
                        int randomPosition = visiblePositions.get(randomIndex);
                        playPosterAt(randomPosition);
                        return;
                    }
                }

                if (!posterPositions.isEmpty()) {
                    //获取可过见的positions
                    List<Integer> visiblePositions = filterVisiblePositions(posterPositions);
                    if (!visiblePositions.isEmpty()) {
                        // 2. 随机抽取一个位置
                        Random random = new Random();
                        int randomIndex = random.nextInt(visiblePositions.size());
                        int randomPosition = visiblePositions.get(randomIndex);
                        playPosterAt(randomPosition);

                    }
                }
            } else {
                // Both ends at 0 is treated as a layout that has not been measured yet. Any other
                // equal pair, such as 4 and 4, plays nothing.
                if (firstVisible == 0 && lastVisible == 0) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof ScrollGridLayoutManager) {
                        firstVisible = ((ScrollGridLayoutManager) lm).findFirstVisibleItemPosition();
                        lastVisible = ((ScrollGridLayoutManager) lm).findLastVisibleItemPosition();
                        // If the range is still 0 and 0 after asking the layout manager again, the
                        // item at data index firstVisible + 1, which is 1, decides whether
                        // position 0 plays.
                        if (firstVisible == 0 && lastVisible == 0) {
                            //尝试获取第一条数据
                            //这里是第一项
                            if (adapter.getItemCount() <= firstVisible + 1) {
                                return;
                            }
                            AnchorInfo info = adapter.getItem(firstVisible + 1);
                            if (info != null && info.isShowPosterVideo()) {
                                playPosterAt(0);
                            }
                            return;
                        }
                        // Recurses with the fresh range. Different ends run the scan above, and
                        // equal non-zero ends do nothing, so the recursion stops after one level.
                        playRandomPoster();
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public long getSeq() {
        return createTime;
    }

    //滚动到顶部
    public void scrollToTop() {
        // autoRefresh starts the refresh listener, which calls setLoading(true), so scrolling to
        // the top also reloads page 0.
        if (refreshLayout != null && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    //重新设置标题
    public void sendUpdateTitleBroadcast() {
        BroadcastHelper.getInstance().sendBroadcast("action_update_hall_title");
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_livehall_typepage_list, null);
    }

    /**
     * Expects initView to have run, because refreshLayout must be non-null here.
     */
    public void initData() {
        refreshLayout.setEnableLoadMore(true);
        // Uses the located province when it is non-empty or when the stored region name is the
        // "nearby" label; otherwise it uses the stored region name.
        if (!TextUtils.isEmpty(ZalvoTiaApplication.province) || AppConfig.getInstance().getRegionName().equals("附近")) {
            regionId = AppUtils.getProvinceId(ZalvoTiaApplication.province);
        } else {
            regionId = AppUtils.getProvinceId(AppConfig.getInstance().getRegionName());
        }
    }

    public void initEvents() {
        stateView.setOnRefreshListener(this);


    }

    public void initView() {
        if (getArguments() != null) {
            // onReceive compares this position with the current_index of a double-click broadcast.
            pagePosition = getArguments().getInt(PAGE_POSITION, 0);
        }
        stateView = rootView.findViewById(R.id.sv_state_view);
        recyclerView = rootView.findViewById(R.id.recy);
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        regionText = rootView.findViewById(R.id.right_tv);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> setLoading(true));
        // Incrementing before the request means the first load-more after a refresh asks for page
        // 1.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            page += 1;
            requestCityData(false);
        });
        // Two columns; GridSpanSizeLookup decides how many spans each row takes.
        layoutManager = new ScrollGridLayoutManager(getContext(), 2);
        adapter = new HallAnchorAdapter(getActivity(), anchors, "首页-附近");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, the notifyItemChanged(0) call in onResume redraws row 0
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        adapter.setListener(info -> {
            if (info == null) {
                return;
            }
            // Records the event only when the tapped item's dynamic video is the URL now playing
            // in the preview.
            boolean isSendStat = videoView != null && videoView.isPlaying() &&
                    info.isShowPosterVideo() && !TextUtils.isEmpty(info.getDynamicVideo()) && info.getDynamicVideo().equals(coverVideoUrl);
            if (isSendStat) {
                StatisticsUtil.recordEventWithLog("999235");
            }
        });
    }


    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Both actions are handled in onReceive.
        filter.addAction("action_main_page_double_click");
        filter.addAction("action_change_region");
    }

    @Override
    public void onReceive(String action, int userId, Bundle extras) {
        super.onReceive(action, userId, extras);
        if ("action_main_page_double_click".equals(action)) {
            // Only the fragment whose pagePosition matches the broadcast index scrolls and
            // refreshes.
            if (extras.getInt("current_index") == pagePosition) {
                scrollToTop();
            }
        } else if (TextUtils.equals(action, "action_change_region")) {
            // Null extras keep the old regionId, but page 0 is still requested.
            if (extras != null) {
                regionId = AppUtils.getProvinceId(extras.getString("province"));
            }
            page = 0;
            requestCityData(false);
        }
    }

    @Override
    public void onRefreshView() {
        requestCityData(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (adapter != null) {
                // The span count is recalculated first, and then every row is rebound, so the grid
                // lays out again after a configuration change such as rotation.
                adapter.refreshSpanCount();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Adds the status bar height plus 48 dp on top of the view's existing top padding.
            int paddingTop = view.getPaddingTop() + StatusBarHelper.getStatusBarHeight((Context) getActivity()) + CommonUtil.dip2px(getActivity(), 48.0F);
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
        viewCreated = true;
        // The order matters, because initData and initEvents use views that initView looks up.
        initView();
        initData();
        initEvents();
        // Loads here only if the fragment is already visible; otherwise setUserVisibleHint(true)
        // triggers the first request.
        if (visibleToUser) {
            setLoading(false);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Resets to the first page and turns load-more back on before requesting.
        page = 0;
        refreshLayout.setEnableLoadMore(true);
        requestCityData(loading);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.log("CityFragment " + " isVisibleToUser-->$isVisibleToUser");
        visibleToUser = isVisibleToUser;
        // Reloads each time the fragment becomes visible after its view exists, keeping the
        // current page value, unlike setLoading.
        if (isVisibleToUser && viewCreated) {
            requestCityData(false);
        }
        if (isVisibleToUser) {
            scheduleVideo();
        } else {
            releaseVideo();
        }
    }

    private void requestCityData(boolean showLoading) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", regionId);
        params.put("page", page);
        // The response goes to AnchorPositionResponseHandler together with showLoading.
        SixNineClient.getInstance().request("https://api.liveshow.example/channel/main/city", params, new AnchorPositionResponseHandler(this,showLoading));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil2.log("CityFragment " + " onStop");
        if (videoView != null) {
            // Stops playback and cancels a pending show, but keeps coverContainer. While it stays
            // set, scheduleVideo in onResume posts nothing.
            videoView.stopPlay();
        }
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_POSTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.log("CityFragment " + " onResume");
        scheduleVideo();
        // Once a location is available, it replaces regionId and the region text, saves a
        // non-empty province to AppConfig and asks for the hall title to be updated. The next
        // request uses the new regionId.
        if (ZalvoTiaApplication.hasLocatedNearby) {
            regionId = AppUtils.getProvinceId(ZalvoTiaApplication.province);
            if (regionText != null) {
                regionText.setText(ZalvoTiaApplication.province);
                if (!TextUtils.isEmpty(ZalvoTiaApplication.province)) {
                    AppConfig.getInstance().setRegionName(ZalvoTiaApplication.province);
                }
                sendUpdateTitleBroadcast();
            }
        }
        if (adapter != null) {
            // Rebinds only row 0.
            adapter.notifyItemChanged(0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.log("CityFragment " + " onPause");
        releaseVideo();
    }

    private void releaseVideo(){
        if (videoView != null) {
            videoView.stopPlay();
        }
        if (coverContainer != null) {
            coverContainer.removeAllViews();
            // Clearing the field lets the next scheduleVideo post again.
            coverContainer = null;
        }

        if (handler != null) {
            handler.removeMessages(MSG_SHOW_POSTER);
        }
    }
    /**
     * 显示视频
     */
    private void scheduleVideo() {
        if (coverContainer == null && handler != null) {
            // Removing the pending message before sending means repeated calls collapse into a
            // single message, delivered one second after the last call.
            handler.removeMessages(MSG_SHOW_POSTER);
            handler.sendEmptyMessageDelayed(MSG_SHOW_POSTER, 1000);
        }

    }
    /**
     * 播放指定位置的视频封面
     */
    private void playPosterAt(int randomPosition) {
        try {
            if (recyclerView == null) {
                return;
            }
            if (coverContainer != null) {
                // The old preview is detached first, so no earlier card keeps the video, even when
                // the new position has no bound holder.
                coverContainer.removeAllViews();
            }

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(randomPosition);
            if (holder == null) {
                return;
            }
            coverContainer = holder.itemView.findViewById(R.id.coverContainerLayout);
            if (coverContainer == null || coverContainer.getTag() == null) {
                return;
            }
            // The container's tag carries the video URL, and a container without a tag is skipped.
            coverVideoUrl = coverContainer.getTag().toString();
            // The shared video view is borrowed from MainTabActivity once and then reused; any
            // other host activity leaves it null.
            if (videoView == null && getActivity() != null && getActivity() instanceof MainTabActivity) {
                videoView = ((MainTabActivity) getActivity()).getVideoCoverView();
            }
            if (videoView == null || TextUtils.isEmpty(coverVideoUrl)) {
                return;
            }
            videoView.setMute(true);
            videoView.setLoop(true);
            videoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            videoView.setVideoPath(coverVideoUrl);
            // The video starts with alpha 0.
            videoView.setAlpha(0);
            videoView.startPlay();

            coverContainer.removeAllViews();
            // 检查视频是否已有父容器，如果有则先移除
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            // 添加到新的父容器
            coverContainer.addView(videoView);

        } catch (Exception e) {
        }

    }

    /**
     * 从候选位置列表中筛选出当前可见的位置
     *
     * @param candidatePositions 候选的位置列表
     * @return 当前可见的位置列表
     */
    private List<Integer> filterVisiblePositions(List<Integer> candidatePositions) {
        // Keeps candidates in order, but only those with a bound holder whose cover container
        // AppUtils.isViewVisible reports as visible. Any exception returns whatever has been
        // collected so far.
        List<Integer> visiblePositions = new ArrayList<>();
        try {
            if (recyclerView == null) {
                return visiblePositions;
            }
            for (Integer pos : candidatePositions) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder != null) {
                    // This local variable hides the field of the same name and leaves the field
                    // unchanged.
                    FrameLayout coverContainer = holder.itemView.findViewById(R.id.coverContainerLayout);
                    if (coverContainer != null && getContext() != null && AppUtils.isViewVisible(getContext(), coverContainer)) {
                        visiblePositions.add(pos);
                    }
                }
            }
        } catch (Exception e) {
        }
        return visiblePositions;
    }

    /**
     * 结束刷新
     */
    final void finishRefreshAndLoad() {
        // Ends both the load-more and the refresh indicators.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.log("CityFragment  onDestroy");
        coverVideoUrl = null;
        if (posterPositions != null) {
            posterPositions.clear();
            posterPositions = null;
        }
        if (tagPosterPositions != null) {
            tagPosterPositions.clear();
            tagPosterPositions = null;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (handler != null) {
            // A null token removes every pending message and callback. The handler is then set to
            // null, so scheduleVideo and releaseVideo skip it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(null);
            layoutManager = null;
        }
        if (coverContainer != null) {
            coverContainer.removeAllViews();
            coverContainer = null;
        }


    }

    @Override
    public String getFragmentTag() {
        return "首页同城";
    }
}
