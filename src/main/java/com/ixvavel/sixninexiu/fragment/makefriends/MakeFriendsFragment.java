/*
 * Shows a two-column grid of anchors with an optional ad row at the top. Each load is a chain:
 * requestAdData, then AdListCallback, then requestFriendList, then FriendListCallback. The
 * callbacks write into anchorList and adList, which the adapter also holds. They then post
 * MSG_DATA_LOADED or MSG_LOAD_FAILED to MessageHandler, which picks the StateView state and
 * rebinds the adapter. Two flags record how the load started: isRefreshing for pull-to-refresh and
 * isPullRefreshing for a retry from the state view. They decide whether the loading view is shown,
 * and they are cleared when the result arrives. The chain starts once from onCreateView through
 * bindViews and initData, and again on each refresh.
 */
package com.ixvavel.sixninexiu.fragment.makefriends;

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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MakeFriendsAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.CommonJsonParser;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeFriendsFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, StateView.OnRetryListener {

    public static final String PAGE_POSITION_KEY = "page_position";

    /**
     * Codes posted to MessageHandler; the callbacks in this package post them by name.
     */
    static final int MSG_DATA_LOADED = 200;
    static final int MSG_LOAD_FAILED = 201;

    /**
     * Arguments for showState; only STATE_CONTENT makes the data layout visible.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_CONTENT = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_NO_NETWORK = 3;

    private StateView stateView;

    private LinearLayout dataLayout;

    SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    MakeFriendsAdapter adapter;
    /**
     * Created in initData before the first request, so callbacks always have a handler to post to.
     */
    MessageHandler handler;

    /**
     * The same list instance is given to the adapter in initData; the callbacks clear and refill
     * it in place rather than replacing it.
     */
    ArrayList<AnchorInfo> anchorList = new ArrayList<>();
    List<AdvertiseInfo> adList = new ArrayList<>();
    /**
     * 是否由下拉刷新触发
     */
    boolean isRefreshing = false;
    /**
     * 是否由状态页重试触发
     */
    boolean isPullRefreshing = false;
    /**
     * Compared with the broadcast's current_index, so a double-tap refreshes only the matching
     * page.
     */
    private int pagePosition = 0;
    private long lastRequestTime = 0;


    /**
     * Each call starts a full reload. AdListCallback calls requestFriendList whether the ad
     * request succeeds or fails.
     */
    private void requestAdData() {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("position", 27);
        requestParams.put("os", 1);
        requestParams.put("reqtime", System.currentTimeMillis());
        SixNineClient.getInstance().getAsync("https://api.liveapp.example/channel/main/ad", requestParams,new AdListCallback(this));
    }

    /**
     * Skips the request when the fragment has no activity or the activity is finishing. A missing
     * network is only logged, and the request is still sent.
     */
    final void requestFriendList() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.logMessage(getResources().getString(R.string.net_fail));
        }
        // A pull-to-refresh alone skips the loading state, so the list stays visible under the
        // refresh header. A retry sets both flags, because onRefreshView also calls onRefresh, and
        // so it still shows loading.
        if (isPullRefreshing) {
            showState(STATE_LOADING);
        } else {
            if (!isRefreshing)

                showState(STATE_LOADING);
        }
        NSRequestParams requestParams = null;
        SixNineClient.getInstance().getAsync("https://api.liveapp.example/v2/friend", requestParams,(okhttp3.Callback) new FriendListCallback(this));
    }

    /**
     * Must run after bindViews has looked up the views. The span lookup reads the adapter when the
     * grid lays out, so the adapter is set here before any data arrives. The ad request is made
     * last, once the handler and adapter exist.
     */
    private void initData() {
        handler = new MessageHandler(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        stateView.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new MakeFriendsSpanLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MakeFriendsAdapter(getActivity());
        adapter.setData(anchorList);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views attached rather than recycling them.
        recyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        requestAdData();
    }

    /**
     * Any value other than the four states changes nothing.
     */
    private void showState(int state) {
        if (state == STATE_LOADING) {
            ViewUtils.setGone(dataLayout);
            stateView.showLoading();
        } else if (state == STATE_CONTENT) {
            ViewUtils.setVisible(dataLayout);
            stateView.showContent();
        } else if (state == STATE_EMPTY) {
            ViewUtils.setGone(dataLayout);
            stateView.showEmpty();
        } else if (state == STATE_NO_NETWORK) {
            ViewUtils.setGone(dataLayout);
            stateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.empty_no_network));
        }
    }

    /**
     * Does nothing until the views are bound and the layout manager is set.
     */
    public void scrollToTopAndRefresh() {
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Item heights are recalculated first, so the full rebind that follows uses the new sizes.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.refreshItemHeight();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the page position before bindViews, because bindViews goes on to start the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        if (getArguments() != null)
            pagePosition = getArguments().getInt(PAGE_POSITION_KEY, 0);
        bindViews(layout);
        return layout;
    }

    /**
     * Detaches the refresh listener and drops messages already queued, so none of them run against
     * the destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener((OnRefreshListener) null);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reads the index from the bundle's current_index rather than the currentIndex parameter.
     */
    @Override
    public void onReceive(String action, int currentIndex, Bundle data) {
        super.onReceive(action, currentIndex, data);
        if ("action_main_page_double_click".equals(action)) {
            if (data.getInt("current_index") == pagePosition) {
                scrollToTopAndRefresh();
            }
        }
    }

    /**
     * Retry from the state view: isPullRefreshing is set first, and onRefresh then also sets
     * isRefreshing.
     */
    @Override
    public void onRefreshView() {
        isPullRefreshing = true;
        if (null != refreshLayout)
            onRefresh(refreshLayout);
    }

    /**
     * Runs after onCreateView, so the padding is added to the layout inflated there.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getActivity()) {
            // Adds to the existing top padding the status bar height plus 48dp. The view is freshly
            // inflated in onCreateView, so the offset is applied once per view.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + com.ixvavel.sixninexiu.common.util.StatusBarHelper.getStatusBarHeight(getActivity()) + CommonUtil.dpToPx(getActivity(), 48.0F), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Opts into broadcasts; setBroadcastFilter below adds the double-click action they are
     * filtered by.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_main_page_double_click");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    private void bindViews(View layout) {
        dataLayout = (LinearLayout) layout.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout) layout.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        stateView = (StateView) layout.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        initData();
    }


    /**
     * Holds the fragment through a SoftReference and drops any message once that reference is
     * cleared. It is built without an explicit Looper, so it is tied to the thread that runs
     * initData.
     */
    static class MessageHandler extends Handler {

        private SoftReference<MakeFriendsFragment> fragmentRef;

        public MessageHandler(MakeFriendsFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            MakeFriendsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Shows content only when anchorList has items. When adList is empty, the type-3
                // placeholder is removed and the adapter's ads are cleared, so no empty ad row
                // remains.
                case MSG_DATA_LOADED:
                    if (!AnchorListUtil.isEmpty(fragment.anchorList)) {
                        fragment.showState(STATE_CONTENT);
                        if (!AnchorListUtil.isEmpty(fragment.adList)) {
                            if (fragment.adapter != null) {
                                fragment.adapter.setAdvertises(fragment.adList);
                            }
                            LogUtil2.debug("MakeFriendsFragment", "adList2 = " + fragment.adList.size());
                        } else {
                            if (fragment.adapter != null) {
                                fragment.adapter.setAdvertises(null);
                            }
                            AnchorListUtil.removeByType(fragment.anchorList, 3);
                        }
                        if (fragment.adapter != null) {
                            fragment.adapter.setData(fragment.anchorList);
                        }
                    } else {
                        fragment.showState(STATE_EMPTY);
                    }
                    LogUtil2.debug("MakeFriendsFragment", "requestHandlemList = " + fragment.anchorList.size());
                    break;
                // Any failure clears both lists and shows the no-network view whatever the cause.
                // It also clears both refresh flags.
                case MSG_LOAD_FAILED:
                    fragment.anchorList.clear();
                    fragment.adList.clear();
                    if (null != fragment.adapter) {
                        fragment.adapter.setAdvertises(fragment.adList);
                        fragment.adapter.setData(fragment.anchorList);
                    }
                    LogUtil2.debug("MakeFriendsFragment", "adList3 = " + fragment.adList.size());
                    fragment.showState(STATE_NO_NETWORK);
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.refreshLayout.finishRefresh();
                    }
                    if (fragment.isPullRefreshing) {
                        fragment.isPullRefreshing = false;
                    }
                    break;
            }
        }
    }

    /**
     * A refresh always starts again from the ad request, not only the friend list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefreshing = true;
        requestAdData();
    }

    /**
     * Reads data.today, data.excelRecommend and data.hot. If recommend and hot are both empty, the
     * result is empty even when today has entries. Fewer than 6 in total gives a flat list of
     * recommend then hot, all typed 2, and today is dropped. For example, 3 recommend and 2 hot
     * give 5 items. With 6 or more and at least one recommend, the mixed layout is built. With
     * none recommended, only hot is returned. A JSONException is printed, and the list built so
     * far is returned.
     */
    ArrayList<AnchorInfo> parseFriendList(String rawJsonResponse) {
        ArrayList<AnchorInfo> resultList = new ArrayList<>();
        ArrayList<AnchorInfo> today = new ArrayList<>();
        ArrayList<AnchorInfo> recommend = new ArrayList<>();
        ArrayList<AnchorInfo> hot = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(rawJsonResponse)) {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // A data value that is present but is not a JSON object gives an empty list.
                    if (dataObject == null) {
                        return resultList;
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("today"))) {
                        JSONArray todayArray = dataObject.optJSONArray("today");
                        if (todayArray != null) {
                            today = CommonJsonParser.parseAnchorList(todayArray);
                        }
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("excelRecommend"))) {
                        JSONArray recommendArray = dataObject.optJSONArray("excelRecommend");
                        if (recommendArray != null) {
                            recommend = CommonJsonParser.parseAnchorList(recommendArray);
                        }
                    }
                    if (!TextUtils.isEmpty(dataObject.optString("hot"))) {
                        JSONArray hotArray = dataObject.optJSONArray("hot");
                        if (hotArray != null) {
                            hot = CommonJsonParser.parseAnchorList(hotArray);
                        }
                    }
                    if (recommend.size() == 0 && (hot.size() == 0)) {
                        return resultList;
                    }
                    if ((recommend.size() + hot.size() < 6)) {
                        ArrayList<AnchorInfo> models = new ArrayList<>();
                        if (recommend.size() == 0 && (hot.size() > 0)) {
                            models.addAll(hot);
                        } else if (recommend.size() > 0 && (hot.size() == 0)) {
                            models.addAll(recommend);
                        } else {
                            models.addAll(recommend);
                            models.addAll(hot);
                        }
                        AnchorListUtil.setTypeForAll(models, 2);
                        resultList.addAll(models);
                    } else {
                        if (recommend.size() > 0) {
                            resultList = buildMixedList(today, recommend, hot);
                        } else {
                            AnchorListUtil.setTypeForAll(hot, 2);
                            resultList.addAll(hot);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Builds one type-0 header holding a TodayHost. The header carries the today list reversed in
     * place and the first one or two recommend anchors. When there are 3 or more recommend
     * anchors, it appends the list from assignTypeExcluding. Hot anchors typed 2 always come last.
     * recommend.get(0) relies on parseFriendList calling this only when recommend is non-empty.
     */
    private ArrayList<AnchorInfo> buildMixedList(ArrayList<AnchorInfo> today, ArrayList<AnchorInfo> recommend, ArrayList<AnchorInfo> hot) {
        //组装今日之星
        TodayHost todayHost = new TodayHost();
        if (!AnchorListUtil.isEmpty(today)) {
            Collections.reverse(today);
        }
        todayHost.setTodayHostList(today);
        ArrayList<AnchorInfo> mixedList = new ArrayList<>();
        AnchorInfo left = recommend.get(0);//推荐列表第一个主播
        todayHost.setAnchorInfoLeft(left);
        if (recommend.size() == 1) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setTodayHost(todayHost);
            anchorInfo.setType(0);
            mixedList.add(anchorInfo);
        } else if (recommend.size() == 2) {
            AnchorInfo right = recommend.get(1);
            todayHost.setAnchorInfoRight(right);
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setTodayHost(todayHost);
            anchorInfo.setType(0);
            mixedList.add(anchorInfo);
        } else {
            AnchorInfo right = recommend.get(1);
            todayHost.setAnchorInfoRight(right);
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setTodayHost(todayHost);
            anchorInfo.setType(0);
            mixedList.add(anchorInfo);
            ArrayList<AnchorInfo> recommendList = AnchorListUtil.assignTypeExcluding(recommend, 2, left, right);
            mixedList.addAll(recommendList);
        }
        AnchorListUtil.setTypeForAll(hot, 2);
        mixedList.addAll(hot);
        return mixedList;
    }
}
