/*
 * Shows one voice room's mic-order ranking in a list with a room header, loading it through a
 * shared request API and handing results to SoundsRoomRankCallback. Data loads on first
 * visibility, on a "action_sounds_room_list" broadcast, on a refresh, or on a retry from the state
 * view. It also reloads on later visibility when the state helper reports an empty list with a
 * pending refresh. Pull-to-refresh and load-more are switched off, so the list is a single page.
 * Pending handler messages are cleared when the view is destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SoundsRoomRankAdapter;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

/**
 * 声浪房间排行
 */
public class SoundsRoomListFragment extends BaseFragment implements StateView.OnRetryListener, OnRefreshLoadMoreListener {

    /**
     * The argument key under which newInstance stores the room id and onCreate reads it back.
     */
    private static final String RID_ARG = "rid";
    private String rid;

    ListView listView;

    SmartRefreshLayout refreshLayout;

    StateView stateView;

    SoundsRoomRankAdapter adapter;
    List<SoundsRoomRankInfo.DataBean> dataList;

    /**
     * Read by the state helper on visibility and reset by loadRankList before each request.
     */
    boolean needRefresh;

    /**
     * Countdown handler; its pending messages are cleared in onDestroyView so none run against a
     * destroyed view.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SoundsRoomCountdownHandler(this);
    private int pageIndex;

    public static SoundsRoomListFragment newInstance(String rid) {
        SoundsRoomListFragment fragment = new SoundsRoomListFragment();
        Bundle args = new Bundle();
        args.putString(RID_ARG, rid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mblive_anchor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Both gestures are disabled, yet the listener is still registered, so onRefresh only runs
        // if refresh is enabled later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // A retry tap in the state view calls onRefreshView, which reloads the list.
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, rootView, savedInstanceState);
        listView = mRootView.findViewById(R.id.list_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView logo = view.findViewById(R.id.sounds_room_logo);
        TextView content = view.findViewById(R.id.sounds_room_content);
        // "666" and "999" pick a room-specific logo and title; any other rid keeps the header
        // layout's defaults.
        if ("666".equals(rid)) {
            logo.setImageResource(R.drawable.mb_live_sounds_room_logo);
            content.setText(R.string.sounds_room_title);
        } else if ("999".equals(rid)) {
            logo.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            content.setText(R.string.xuanwu_room_title);
        }
        listView.addHeaderView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments rid becomes "0", which matches neither header case.
        rid = data != null ? data.getString(RID_ARG) : "0";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message on the handler, not just one
        // kind.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadRankList();
    }

    @Override
    public void onReceive(String action, int state, Bundle data) {
        if (action.equals("action_sounds_room_list"))
            loadRankList();
    }

    @Override
    public void onRefreshView() {
        loadRankList();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The list reloads on later visibility only when the helper finds the list empty while a
        // refresh is pending.
        if (RefreshStateHelper.isEmptyAndLoading(stateView, dataList, needRefresh))
            loadRankList();
    }

    private void loadRankList() {
        // A broadcast can arrive before initView has run; with no list view yet, the request is
        // skipped.
        if (listView == null) {
            return;
        }

        // The flag is cleared before the request, so a second onVisible call does not start a
        // duplicate load.
        needRefresh = false;
        RefreshStateHelper.hideEmptyIfHasData(stateView, dataList);
        ZalvoTiaRequestApi.getInstance().getAnchorMicList(rid, new SoundsRoomRankCallback(this));
    }


    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_sounds_room_list");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadRankList();
    }

    /**
     * Left empty because load-more is disabled in initEvents.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {

    }
}
