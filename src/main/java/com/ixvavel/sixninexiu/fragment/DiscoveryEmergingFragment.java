/*
 * Shows a two-column grid of anchors for a discovery channel. loadAdvertise starts loading by
 * requesting the channel "24" ads through EmergingAdvertiseCallback. It runs on first visibility,
 * on pull refresh, on the state view's retry, and when onVisible finds an empty loading state.
 * loadAnchors fetches the "17" tag list through AnchorListLoadHandler, and here it is called only
 * for load-more with the page field. updateState passes a request's outcome to the state view only
 * while the fragment is attached and its views exist.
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
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现--新秀推荐
 */
public class DiscoveryEmergingFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener, OnRefreshLoadMoreListener, StateView.OnRetryListener {
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    List<AdvertiseInfo> advertiseList;
    DiscoveryAdapter adapter;
    boolean needsReload;
    int page;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_emerging;
    }


    public static DiscoveryEmergingFragment newInstance() {
        return new DiscoveryEmergingFragment();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // recyclerView must already be bound by initView here, because setLayoutManager on a null
        // recyclerView would throw.
        adapter = new DiscoveryAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new EmergingHeaderSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        if (adapter != null)
            adapter.setItemClickListener(this);
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
    }


    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // These ids come from the com.ixvavel.xjj R class, not this package's R.
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping refreshLayout makes the null checks in initEvents and refreshData skip it. The
        // ad list is emptied and released.
        if (refreshLayout != null) {
            refreshLayout = null;
        }
        if (advertiseList != null) {
            advertiseList.clear();
            advertiseList = null;
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadAdvertise();
    }

    private void loadAdvertise() {
        // Does nothing until initData has created the adapter. Otherwise it clears needsReload and
        // hides the empty view if items already exist, then makes the request.
        if (adapter == null)
            return;
        needsReload = false;
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        ZalvoTiaRequestApi.getInstance().getChannelAd("24", new EmergingAdvertiseCallback(this));
    }


    void loadAnchors(int currentPage, boolean loadSuccessState) {

        // Hands the page and flag to AnchorListLoadHandler along with this fragment. onLoadMore
        // sends the page field and false.
        ZalvoTiaRequestApi.getInstance().getChannelTagList("17", currentPage, new AnchorListLoadHandler(this, loadSuccessState));
    }


    @Override
    public void onItemClickListner(View view, int pos) {
        if (CommonUtil.isQuickClick()) return;
        // Quick repeated taps are dropped first, and nothing can open when the item list is
        // missing or empty.
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() == 0) {
            return;
        }
        // Position 0 is not treated as an anchor, so positions shift by one: tapping position 3
        // opens item 2, and position 0 does nothing.
        if (pos != 0) {
            int i = 0;
            // The room is entered only if leaving the current one succeeds. The cast throws unless
            // getItems returns an ArrayList, and the statistics event is sent even when the index
            // is out of range.
            if (RoomUtils.leaveRoom(getActivity())) {
                ArrayList<AnchorInfo> mData = (ArrayList<AnchorInfo>) adapter.getItems();
                i = pos - 1;
                if (mData.size() > i) {
                    AnchorInfo info = mData.get(i);
                    info.setFromSoucre("发现-发现");
                    AppUtils.enterRoom(getActivity(), info);
                }
                StatisticsUtil.onEvent("91136")  ;
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadAnchors(page, false);
    }

    @Override
    public void onRefreshView() {
        loadAdvertise();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (adapter == null) {
            return;
        }
        // Restarts from the advertisements only when RefreshStateHelper reports the empty loading
        // case for the current items and needsReload.
        if (RefreshStateHelper.isEmptyAndLoading(stateView, adapter.getItems(), needsReload)) {
            loadAdvertise();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadAdvertise();
    }


    void updateState(boolean hasData, String errorMsg) {
        // Skips the update once the fragment is detached, or before the state view and adapter
        // exist.
        if (!isAdded() || stateView == null || adapter == null) {
            return;
        }
        RefreshStateHelper.showEmptyOrLoading(stateView, adapter.getItems(), hasData, errorMsg);
    }

    public void refreshData() {
        // autoRefresh goes through the refresh listener, onRefresh, so the grid scrolls to the top
        // and reloads starting from the advertisements.
        if (refreshLayout != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

}
