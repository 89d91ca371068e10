/*
 * Shows one ranking list, picked by a show type passed in the arguments, and switches between its
 * day, week, month and super sub-rankings. The show type chooses the endpoint. Requests start on
 * first visibility, on pull-to-refresh, on a state-view retry, and on becoming visible with no
 * data, and each result arrives through a RankingDataCallback. The fragment also listens for
 * follow-state broadcasts and patches the matching anchor in every cached list, and in the adapter
 * while the page is not visible.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RankingListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment implements OnRefreshListener, StateView.OnRetryListener {
    private static final String SHOW_TYPE_KEY = "show_type";
    /**
     * 排行列表
     */
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    RankingListAdapter rankAdapter;

    /**
     * Last fetched ranking data; selectRankTab and the follow-state handler read its four lists
     * and skip them while it is null.
     */
    RankingAnchorBean.DataBean rankData;
    /**
     * 数据是否加载完成
     */
    boolean dataLoaded;
    /**
     * 排行榜类型
     */
    private int showType;

    /**
     * Selected sub-ranking: 0 day, 1 week, 2 month, 3 super, matching selectRankTab's switch.
     */
    int rankIndex;

    /**
     * Maps showType to an endpoint: 0 is the artist rank, 1 the rich rank, 2 the PK rank, and
     * every other value, including 3, the charm rank.
     */
    private void loadRankByType() {
        if (showType == 0) {
            requestRank("https://api.streamhost.example/rank/getartistrank");
        } else if (showType == 1) {
            requestRank("https://api.streamhost.example/rank/getrichrank");
        }else if (showType == 2){
            requestRank("https://api.streamhost.example/rank/getPkRank");
        } else {
            requestRank("https://api.streamhost.example/rank/getCharmRank");
        }
    }

    /**
     * The type is stored in the arguments so it survives the fragment being recreated; onCreate
     * reads it back.
     */
    public static RankingFragment newInstance(int showType) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE_KEY, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_ranking;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // The adapter is created here; requestRank returns early while it is null, so a request
        // made before this point is dropped.
        rankAdapter = new RankingListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Load-more is off, so only a pull-down refresh triggers a reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this);
        // Retries on the state view are reported to this fragment as well.
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
    }

    /**
     * Switches the shown sub-ranking, but only once both the adapter and rankData exist; an index
     * outside 0 to 3 updates rankIndex and leaves the list unchanged.
     */
    public void selectRankTab(int index){
        if(rankAdapter != null && rankData != null){
            rankIndex = index;
            switch (index){
                case 0:
                    showRankList(rankData.getDayRank());
                    break;
                case 1:
                    showRankList(rankData.getWeekRank());
                    break;
                case 2:
                    showRankList(rankData.getMonthRank());
                    break;
                case 3:
                    showRankList(rankData.getSuperRank());
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments fall back to type 0.
        showType = arguments != null ? arguments.getInt(SHOW_TYPE_KEY) : 0;

        // Type 3 starts on index 2, the month list in selectRankTab's switch; every other type
        // starts on the day list at 0.
        rankIndex = showType == 3 ? 2 : 0;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        //首次呈现界面的时候数据加载一次接口
        loadRankByType();
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if (action.equals("action_rank_follow_state_change")) {
            LogUtil2.c("关注状态变化了");
            try {
                // The broadcast carries the changed anchor, and the lookups below use indexOf, so
                // a match depends on AnchorBean.equals.
                final AnchorBean anchorBean = (AnchorBean) bundle.getSerializable("follow_state_change");
                int index;
                // Each cached list is patched separately, so an anchor that appears in several
                // lists is updated in all of them.
                if (rankData != null && !rankData.getDayRank().isEmpty()) {
                    index = rankData.getDayRank().indexOf(anchorBean);
                    if (index >= 0) {
                        rankData.getDayRank().get(index).setFollowed(anchorBean.isFollowed());
                        // For showType 3 the second follow flag, setfollow, is set as well.
                        if (showType == 3) {
                            rankData.getDayRank().get(index).setfollow(anchorBean.isFollowed());
                        }
                    }
                }
                if (rankData != null && !rankData.getMonthRank().isEmpty()) {
                    index = rankData.getMonthRank().indexOf(anchorBean);
                    if (index >= 0) {
                        rankData.getMonthRank().get(index).setFollowed(anchorBean.isFollowed());
                        if (showType == 3) {
                            rankData.getMonthRank().get(index).setfollow(anchorBean.isFollowed());
                        }
                    }
                }
                if (rankData != null && !rankData.getWeekRank().isEmpty()) {
                    index = rankData.getWeekRank().indexOf(anchorBean);
                    if (index >= 0) {
                        rankData.getWeekRank().get(index).setFollowed(anchorBean.isFollowed());
                        if (showType == 3) {
                            rankData.getWeekRank().get(index).setfollow(anchorBean.isFollowed());
                        }
                    }
                }
                if (rankData != null && !rankData.getSuperRank().isEmpty()) {
                    index = rankData.getSuperRank().indexOf(anchorBean);
                    if (index >= 0) {
                        rankData.getSuperRank().get(index).setFollowed(anchorBean.isFollowed());
                        if (showType == 3) {
                            rankData.getSuperRank().get(index).setfollow(anchorBean.isFollowed());
                        }
                    }
                }
                //不可见更新个播
                if (!isUserVisible) {
                    // Whatever index the anchor has here, adapter position 0 is refreshed, since
                    // the anchors are shown as a single item at the top.
                    if (rankAdapter.getAnchors() != null && !rankAdapter.getAnchors().isEmpty()) {
                        index = rankAdapter.getAnchors().indexOf(anchorBean);
                        if (index >= 0) {
                            rankAdapter.getAnchors().get(index).setFollowed(anchorBean.isFollowed());
                            if (showType == 3) {
                                rankAdapter.getAnchors().get(index).setfollow(anchorBean.isFollowed());
                            }
                            rankAdapter.notifyItemChanged(0);
                        }
                    }
                }
                //不可见更新列表
                if (!isUserVisible) {
                    if (rankAdapter.getItems() != null && !rankAdapter.getItems().isEmpty()) {
                        index = rankAdapter.getItems().indexOf(anchorBean);
                        if (index >= 0) {
                            rankAdapter.getItems().get(index).setFollowed(anchorBean.isFollowed());
                            if (showType == 3) {
                                rankAdapter.getItems().get(index).setfollow(anchorBean.isFollowed());
                            }
                            // Items sit one position after the anchors item, so item index 4
                            // refreshes adapter position 5.
                            rankAdapter.notifyItemChanged(index + 1);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefreshView() {
        loadRankByType();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (rankAdapter != null) {
            //显示如果没数据 去获取一次
            if (RefreshStateHelper.isEmptyAndLoading(stateView, rankAdapter.getItems(), dataLoaded)) {
                loadRankByType();
            }
        }
    }

    /**
     * 刷新当前数据
     */
    public void refreshData() {
        // Skipped until the views and the layout manager exist. It scrolls to the top before
        // calling refreshLayout.autoRefresh().
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // Registers the follow-state action handled in onReceive.
        intentFilter.addAction("action_rank_follow_state_change");
    }

    private void requestRank(final String url) {
        if (rankAdapter == null) {
            return;
        }
        // dataLoaded is cleared before each request; onVisible passes it to RefreshStateHelper
        // when deciding whether to reload.
        dataLoaded = false;
        RefreshStateHelper.hideEmptyIfHasData(stateView, rankAdapter.getItems());
        // Each request gets a new RankingDataCallback bound to this fragment.
        ZalvoTiaRequestApi.getInstance().getUrlData(url, new RankingDataCallback(this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRankByType();
    }

    private void showRankList(List<AnchorBean> list) {
        if (list != null && list.size() > 0) {
            // The state view is updated from the adapter's items as they are before this call
            // replaces them.
            RefreshStateHelper.updateStateByData(stateView, rankAdapter.getItems(), true);
            List<AnchorBean> listcx = new ArrayList<>();
            // The full list goes to setAnchors and only entries from index 3 on go to setItems: a
            // 5-entry list gives items holding entries 3 and 4, and a 3-entry list leaves items
            // empty.
            if (list.size() > 2) {
                for (int i = 0; i < list.size(); i++) {
                    if (i > 2) {
                        listcx.add(list.get(i));
                    }
                }
            }
            rankAdapter.setAnchors(list, showType);
            rankAdapter.setItems(listcx);
        } else {
            // A null or empty list leaves the adapter contents as they are and only updates the
            // state view.
            RefreshStateHelper.updateStateByData(stateView, rankAdapter.getItems(), false);
        }
    }
}
