/*
 * Shows recommended short videos in a two-column grid with pull-to-refresh, load-more and a
 * retryable state view. The base lifecycle calls initView to find the views, initData to build the
 * adapter and grid, and initEvents to attach listeners. initData needs recyclerView from initView,
 * and initEvents needs adapter from initData, so that order must hold. Every load goes through
 * loadPage, which asks ZalvoTiaRequestApi for the recommended list and passes the result to
 * MicroVideoDataCallback with the isRefresh flag. The first load happens on first visibility;
 * later visibility reloads only when RefreshStateHelper reports an empty, loading state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.ShortVideoAdapter;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

public class ShortVideoFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener, OnRefreshLoadMoreListener, StateView.OnRetryListener {



    /**
     * Page sent on load more; refreshes always send 0, and nothing in this class changes this
     * field, so it stays 0 unless set from outside.
     */
    int page;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ShortVideoAdapter adapter;
    StateView stateView;
    /**
     * Read by onVisible through RefreshStateHelper and cleared at the start of each loadPage;
     * nothing in this class sets it to true.
     */
    boolean needReload;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ShortVideoAdapter();
        // Span count 2 gives two columns.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setItemClickListener(this);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_short_video;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadPage(0, true);
    }

    @Override
    public void onItemClickListner(View v, int position) {
        // Ignores rapid repeated taps so the player screen is not started twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        // Hands over the adapter's whole item list with the tapped position; getItems must return
        // an ArrayList at runtime or the cast throws ClassCastException.
        ShortVideoActivity.Companion.start(getActivity(), 4, position, 0L, 1, false, (ArrayList) adapter.getItems(), false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page field, unlike refresh, which always sends 0.
        loadPage(page, false);
    }

    @Override
    public void onRefreshView() {
        loadPage(0, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // adapter is null until initData has run, so the check avoids acting on a fragment that is
        // not set up yet.
        if (adapter != null && RefreshStateHelper.isEmptyAndLoading(stateView, adapter.getItems(), needReload)) {
            loadPage(0, true);
        }
    }

    public void refreshData() {
        // Skipped while the views do not exist. Scrolling to the top first makes the refresh
        // header visible; the refresh then reaches onRefresh, which reloads page 0.
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPage(0, true);
    }

    private void loadPage(int page, boolean isRefresh) {
        // Before initData there is no adapter to fill, so no request is sent.
        if (adapter == null) {
            return;
        }
        needReload = false;
        // Lets RefreshStateHelper update the state view from the items already shown, before the
        // request.
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        // The page parameter shadows the field of the same name.
        ZalvoTiaRequestApi.getInstance().getRecommendVideoList(page, new MicroVideoDataCallback(this, isRefresh));
    }

}
