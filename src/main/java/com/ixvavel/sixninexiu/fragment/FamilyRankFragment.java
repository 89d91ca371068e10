/*
 * Shows a family ranking that arrives in one response holding day, week, month and all-time lists.
 * The show type from the arguments decides what is requested, and the rank type decides which of
 * the four lists the adapter displays. Data is first requested when the fragment first becomes
 * visible. It is requested again on pull-to-refresh, on a state-view retry, or on becoming visible
 * while still empty. FamilyRankCallback receives each response. initView must bind the views
 * before initData builds the adapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyRankAdapter;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

public class FamilyRankFragment extends BaseFragment implements OnRefreshListener, StateView.OnRetryListener {
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    /**
     * Argument key under which newInstance stores the show type that onCreate reads back.
     */
    private static final String SHOW_TYPE_KEY = "show_type";
    private RecyclerView recyclerView;
    FamilyRankAdapter adapter;
    /**
     * Latest ranking response; until it is set, showRankType returns without changing the list.
     */
    FamilyRankData rankData;
    private int showType;
    /**
     * Selected list: 0 day, 1 week, 2 month, 3 all-time, matching the cases in showRankType.
     */
    int rankType;
    /**
     * Passed to RefreshStateHelper.isEmptyAndLoading in onVisible; requestRankData sets it to
     * false before each request.
     */
    boolean loading;

    /**
     * The show type goes into the arguments Bundle, so the platform restores it when the fragment
     * is recreated.
     */
    public static FamilyRankFragment newInstance(int type) {
        FamilyRankFragment fragment = new FamilyRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SHOW_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family_rank;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new FamilyRankAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Only pull-down refresh is enabled; the rank request takes no page number, so there is
        // nothing further to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this);
        // A retry on the state view also lands in onRefreshView, which requests the data again.
        stateView.setOnRefreshListener(this);
    }

    public void setRankType(int type) {
        // Storing the type before showRankType keeps the choice even when the data has not arrived
        // yet, because showRankType returns early in that case.
        this.rankType = type;
        showRankType(type);
    }

    public void showRankType(int type) {
        // Without an adapter or data there is nothing to show. A type outside 0 to 3 matches no
        // case and leaves the list unchanged.
        if (adapter == null || rankData == null) {
            return;
        }
        rankType = type;
        switch (type) {
            case 0: //日榜
                showFamilyList(rankData.getDay());
                break;
            case 1: //周榜
                showFamilyList(rankData.getWeek());
                break;
            case 2: //月榜
                showFamilyList(rankData.getMonth());
                break;
            case 3: //总榜
                showFamilyList(rankData.getAll());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments fall back to show type 0.
        showType = arguments != null ? arguments.getInt(SHOW_TYPE_KEY) : 0;
        // Show type 0 starts on the all-time list (3); any other show type, for example 1, starts
        // on the day list (0).
        rankType = showType == 0 ? 3 : 0;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        requestRankData();
    }

    @Override
    public void onRefreshView() {
        requestRankData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Refetches only when the state helper reports an empty list that is not loading, so a
        // filled list is not reloaded on every return.
        if (adapter != null && com.ixvavel.sixninexiu.common.util.RefreshStateHelper.isEmptyAndLoading(stateView, adapter.getItems(), loading)) {
            requestRankData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestRankData();
    }

    private void showFamilyList(List<Family> familyList) {
        // A null or empty list only updates the state view; the adapter keeps the items it already
        // had.
        if (familyList == null || familyList.size() <= 0) {
            com.ixvavel.sixninexiu.common.util.RefreshStateHelper.updateStateByData(stateView, adapter.getItems(), false);
        } else {
            // The state helper sees the old items here, because setItems runs after it.
            com.ixvavel.sixninexiu.common.util.RefreshStateHelper.updateStateByData(stateView, adapter.getItems(), true);
            adapter.setItems(familyList);
        }
    }

    private void requestRankData() {
        // A null adapter means initData has not run yet, so there is nowhere to put a response.
        if (adapter == null) {
            return;
        }
        loading = false;
        // Hiding the empty view when items already exist keeps it from showing during a refresh.
        com.ixvavel.sixninexiu.common.util.RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        ZalvoTiaRequestApi.getInstance().getFamilyRank(showType, new FamilyRankCallback(FamilyRankFragment.this));
    }

}
