/*
 * Shows a two-column grid of family entries with pull-to-refresh, load-more and a retry view, and
 * opens a detail page when an entry is tapped. A reload goes through loadFamilyList, which only
 * requests the ad list for channel "25" with a FamilyHallAdvertiseCallback. loadPage requests one
 * page of the family list through a FamilyHallResultCallback, and onLoadMore calls it with the
 * page field. initView looks up the views, and initData reads recyclerView, so initView must run
 * before initData. The first load happens in onFirstVisible, and onVisible loads again only when
 * RefreshStateHelper reports the empty and loading state.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FamilyHallAdapter;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.io.Serializable;
import java.util.List;

public class FamilyHallFragment
extends BaseFragment
implements BaseRecyclerAdapter.ItemClickListener,
OnRefreshLoadMoreListener,
StateView.OnRetryListener {
    /**
     * Key of the boolean argument that shows the title bar. initEvents reads the same literal
     * "show_title" rather than this constant.
     */
    public static final String SHOW_TITLE_KEY = "show_title";
    FamilyHallAdapter adapter;
    List<AdvertiseInfo> advertises;
    FamilyHallInfo familyHallInfo;
    /**
     * Cleared at the start of every loadFamilyList and passed to RefreshStateHelper in onVisible.
     * Nothing in this class sets it to true.
     */
    boolean hasMore;
    boolean myFamily;
    /**
     * Page number that onLoadMore passes unchanged to loadPage. Nothing in this class changes it,
     * so any other code that changes it must be in the same package.
     */
    int page;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    StateView stateView;
    private RelativeLayout titleLayout;
    /**
     * Stays false unless the arguments carry "show_title", so the title layout is gone by default.
     */
    private boolean showTitle = false;

    public static FamilyHallFragment newInstance() {
        return new FamilyHallFragment();
    }

    /**
     * Returns without doing anything until initData has created the adapter. Only the ad request
     * is made here, and the family list itself is not requested directly.
     */
    private void loadFamilyList() {
        FamilyHallAdapter familyHallAdapter = this.adapter;
        if (familyHallAdapter == null) {
            return;
        }
        this.hasMore = false;
        StateView stateView = this.stateView;
        RefreshStateHelper.hideEmptyIfHasData(stateView, familyHallAdapter.getItems());
        ZalvoTiaRequestApi zalvoTiaRequestApi = ZalvoTiaRequestApi.getInstance();
        FamilyHallAdvertiseCallback advertiseListCallback3 = new FamilyHallAdvertiseCallback(this);
        zalvoTiaRequestApi.getChannelAd("25", advertiseListCallback3);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        this.adapter = new FamilyHallAdapter();
        // The grid defaults to two columns. FamilyHallSpanSizeLookup decides the span of each position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        // The lookup gets this fragment, so span sizes can depend on its adapter contents.
        FamilyHallSpanSizeLookup spanSizeLookup2 = new FamilyHallSpanSizeLookup(this);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // recyclerView is null unless initView has already run, which would make these calls fail.
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(true);
            this.refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        FamilyHallAdapter familyHallAdapter = this.adapter;
        if (familyHallAdapter != null) {
            familyHallAdapter.setItemClickListener(this);
        }
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
        // Arguments are optional. Without them the title keeps its default hidden state.
        if (this.getArguments() != null) {
            this.showTitle = this.getArguments().getBoolean("show_title");
        }
        ViewFitterUtilKt.setVisibleOrGoneSafe(this.titleLayout, this.showTitle);
    }

    @Override
    public void initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.initView(layoutInflater, viewGroup, bundle);
        this.recyclerView = (RecyclerView)this.mRootView.findViewById(R.id.recycler_view);
        this.refreshLayout = (SmartRefreshLayout)this.mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        this.stateView = (StateView)this.mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        this.titleLayout = (RelativeLayout)this.mRootView.findViewById(com.ixvavel.xjj.R.id.rlTitle);
        // The left button and the my-family view get their own listener objects, and each holds
        // this fragment.
        this.mRootView.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new FamilyHallFinishClickListener(this));
        this.mRootView.findViewById(R.id.tv_myfamily).setOnClickListener(new FamilyClickListener(this));
    }

    @Override
    public void onFirstVisible() {
        // The first load is started here and not in initData, so no request is sent before the
        // fragment is first shown.
        super.onFirstVisible();
        this.loadFamilyList();
    }

    @Override
    public void onItemClickListner(View view, int n) {
        // Repeated quick taps are dropped before any navigation.
        boolean bl = CommonUtil.isQuickClick();
        if (bl) {
            return;
        }
        // Position 0 is ignored. For example, a tap at position 3 opens adapter item 2.
        if (this.adapter != null && n != 0) {
            Intent intent = new Intent(this.getActivity(), SubPageActivity.class);
            // SubPageActivity is told which fragment class to host through the "CLASSFRAMENT"
            // extra, and the arguments go in the "bundle" extra.
            intent.putExtra("CLASSFRAMENT", FamilyDetailFragment.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("myFamily", this.myFamily);
            // position 0 is not a list item, so items are shifted by one
            bundle.putSerializable("familyHallInfo", (Serializable)this.adapter.getItems().get(n - 1));
            intent.putExtra("bundle", bundle);
            this.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout i_22) {
        int n = this.page;
        this.loadPage(n, false);
    }

    @Override
    public void onRefreshView() {
        this.loadFamilyList();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        FamilyHallAdapter familyHallAdapter = this.adapter;
        // Reloads only when the adapter exists and the helper reports the empty and loading state,
        // so a list that already has data is not requested again.
        if (familyHallAdapter != null && RefreshStateHelper.isEmptyAndLoading(this.stateView, familyHallAdapter.getItems(), this.hasMore)) {
            this.loadFamilyList();
        }
    }

    /**
     * Does nothing while the refresh layout, the recycler view or its layout manager is missing.
     * Otherwise it scrolls to the first position and asks the refresh layout to refresh.
     */
    public void refreshData() {
        if (this.refreshLayout != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                this.recyclerView.scrollToPosition(0);
                this.refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout i_22) {
        this.loadFamilyList();
    }

    /**
     * n is the page number and bl is passed through to the result callback, which handles the
     * reply.
     */
    final void loadPage(int n, boolean bl) {
        ZalvoTiaRequestApi zalvoTiaRequestApi = ZalvoTiaRequestApi.getInstance();
        FamilyHallResultCallback familyHallResultCallback = new FamilyHallResultCallback(this, bl);
        zalvoTiaRequestApi.getFamilyList(n, familyHallResultCallback);
    }

}
