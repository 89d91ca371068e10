/*
 * Shows a pull-to-refresh list of activities and opens a tapped one in AdvertiseActivity. initView
 * finds the views, initData builds the list and adapter, and initEvents wires the refresh layout,
 * item clicks, the state view's retry and the back button; initEvents uses the back button without
 * a null check. Loading starts the first time the fragment becomes visible, and again on
 * pull-to-refresh, retry, refreshData or a later visit that finds the list empty and loading. Each
 * load asks ZalvoTiaRequestApi for the activity list at an offset and hands the reply to an
 * ActivitiesCallback, which is told whether the load is a refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.ActivityListAdapter;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现活动列表页面
 */
public class AdvertiseWebFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener, OnRefreshLoadMoreListener, StateView.OnRetryListener {

    public static AdvertiseWebFragment newInstance() {
        return new AdvertiseWebFragment();
    }
    /**
     * Argument key. When its boolean is true, the title bar is shown and the conversation is
     * marked read in initData; a missing key reads as false.
     */
    public static final String SHOW_TITLE="show_title";

    private RecyclerView recyclerView;
    ActivityListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    boolean loading;
    List<ActivityInfo> activityList;
    private RelativeLayout titleLayout;
    private ImageView backButton;
    /**
     * Offset used by onLoadMore, while every refresh path starts at 0 instead.
     */
    int page;

    /**
     * Builds a new list from activityList grouped by state: every state-2 entry first, then state
     * 1, then state 0, each group in its original order. Entries with any other state are left
     * out. For states [0, 2, 1, 2] the result holds the items at indexes 1, 3, 2, 0. activityList
     * must be non-null, which initData ensures.
     */
    final List<ActivityInfo> sortByState(){
        List<ActivityInfo> data = new ArrayList<>();
        for(int i=0;i<activityList.size();i++)
        {
            if(activityList.get(i).getState() == 2)
            {
                data.add(activityList.get(i));
            }
        }
        for(int i=0;i<activityList.size();i++)
        {
            if(activityList.get(i).getState() == 1)
            {
                data.add(activityList.get(i));
            }
        }
        for(int i=0;i<activityList.size();i++)
        {
            if(activityList.get(i).getState() == 0)
            {
                data.add(activityList.get(i));
            }
        }
        return data;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_activities;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no arguments the title stays hidden.
        boolean isShowTitle=false;
        if(getArguments()!=null)
        {
            isShowTitle=getArguments().getBoolean(SHOW_TITLE);
        }
        ViewFitterUtilKt.setVisibleOrGoneSafe(titleLayout, isShowTitle);
        if(isShowTitle){
            // Only when the title is shown is the C2C conversation with the fixed peer id marked
            // read.
            V2TIMManager.getMessageManager().markC2CMessageAsRead("300000", new EmptyIMCallback(this));
        }
        activityList = new ArrayList<>();
        // Until this adapter exists, loadActivities returns without sending a request.
        adapter = new ActivityListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        titleLayout=mRootView.findViewById(com.ixvavel.xjj.R.id.rlTitle);
        backButton=mRootView.findViewById(com.ixvavel.xjj.R.id.left_btn);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (null != refreshLayout) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        if (null != adapter) {
            adapter.setItemClickListener(this);
        }
        if (null != stateView) {
            stateView.setOnRefreshListener(this);
        }
        // backButton has no null check here, so the layout must contain left_btn. The click
        // finishes the host activity only while the fragment is attached.
        backButton.setOnClickListener(v -> {
            Activity activity=getActivity();
            if(activity!=null)activity.finish();
        });

    }
    @Override
    public void onClick(View v) {
        // Finishes the host activity for a click on left_btn while attached; any other view id
        // does nothing.
        if (v.getId() == com.ixvavel.xjj.R.id.left_btn && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load starts at offset 0 as a refresh.
        loadActivities(0, true);
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Rapid repeat taps are dropped before the event is logged or a screen opens.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        StatisticsUtil.recordEventWithLog("91203");
        // position indexes the adapter's current items, which supply the link and the name passed
        // to AdvertiseActivity.start.
        AdvertiseActivity.start(getActivity(), false,adapter.getItems().get(position).getLink(),adapter.getItems().get(position).getAct_name());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks from the page offset with isRefresh false.
        loadActivities(page, false);
    }

    @Override
    public void onRefreshView() {
        loadActivities(0, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The adapter check keeps this from running before initData. The reload happens only when
        // RefreshStateHelper reports the list empty and loading.
        if (adapter != null && RefreshStateHelper.isEmptyAndLoading(stateView, adapter.getItems(), loading)) {
            loadActivities(0, true);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Does nothing until the views exist and initData has set the layout manager. Otherwise it
        // scrolls to the top and starts the layout's automatic refresh, whose listener is
        // onRefresh.
        if (null != refreshLayout
                && null != recyclerView
                && null != recyclerView.getLayoutManager()) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadActivities(0, true);
    }

    private void loadActivities(final int offSet, final boolean isRefresh) {
        if (adapter == null) {
            return;
        }
        // onVisible reads this flag to decide whether to reload.
        loading = false;
        // Hides the empty state if the adapter already holds items, before the request goes out.
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        // Refreshes and load-more calls differ only in the offset and the isRefresh flag given to
        // the callback.
        ZalvoTiaRequestApi.getInstance().getActivityList(offSet, new ActivitiesCallback(this, isRefresh));
    }


}
