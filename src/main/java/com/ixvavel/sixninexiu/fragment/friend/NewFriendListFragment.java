/*
 * Shows incoming friend requests and routes taps on them. createContentView calls initViews to
 * wire the list, refresh layout and state view, then calls initData, which clears the new-friend
 * reminder and fetches the request list into FriendRequestCallback. Pull-to-refresh re-runs
 * initData, and so does the add-wait broadcast with is_add 0; any other is_add value closes the
 * hosting activity. Tapping a row opens a chat page or the add-wait page inside SubPageActivity.
 * requestFriend sends acceptFriendRequest through ZalvoTiaRequestApi, and AddFriendResultCallback
 * receives the result.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.fragment.BackClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.friend.FriendRequestAdapter;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.message.FriendChatDetailsFragment;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendListFragment extends BaseFragment implements OnRefreshLoadMoreListener
        , BaseRecyclerAdapter.ItemClickListener {
    /**
     * Read by adapter position in onItemClickListner, so it must hold the same rows in the same
     * order as the adapter.
     */
    List<FriendRequestItem> requestItems = new ArrayList<>();
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    FriendRequestAdapter adapter;

    public void initData() {
        // The reminder is removed on every call, before the view check, so it clears even when no
        // request is sent.
        NewsRemindManager.getInstance().removeRemind("new_friend_message");
        // The request goes out only after initViews has set these fields. createContentView calls
        // initViews first, so the first load is not skipped.
        if (refreshLayout != null && stateView != null && adapter != null) {
            NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
            client.setURLEncodingEnabled(false);
            client.getWithParams("https://api.liveapp.example/tcmsg/tim/getFriendRequestList", new NSRequestParams(), new FriendRequestCallback(this));
        }
    }


    /**
     * Left empty because initViews turns load-more off. Only pull-to-refresh reloads the list.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {/*滑动到底加载更多底部回调*/
    }

    @Override
    public void onItemClickListner(View itemView, int position) {
        // Only rows with an empty label open a page. Status 1 opens FriendChatDetailsFragment; any
        // other status opens FriendAddWaitFragment through openFriendDetail.
        if (requestItems != null && requestItems.size() > 0) {
            FriendRequestItem requestItem = requestItems.get(position);
            if (requestItem != null && TextUtils.isEmpty(requestItem.getLabel())) {
                if (requestItem.getStatus() != 1) {
                    openFriendDetail(requestItem.getSrcuid());
                } else {
                    // Both pages use the same pattern: the CLASSFRAMENT extra names the fragment
                    // that SubPageActivity hosts, and targetUid travels in a nested "bundle"
                    // extra.
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FriendChatDetailsFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("targetUid", requestItem.getSrcuid());
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        super.onReceive(action, resultCode, bundle);
        // Only this action is handled here; every other action reaches only the base class.
        if ("action_friend_search_add_wait".equals(action)) {
            // Bundle.getInt returns 0 for a missing key, so a broadcast without is_add reloads the
            // list rather than closing the page.
            int is_add = bundle.getInt("is_add");
            if (is_add == 0) {
                initData();
            } else {
                //关闭
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().finish();
            }
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        // Registers the action that onReceive checks. Without it the add-wait broadcast would
        // never reach this fragment.
        filter.addAction("action_friend_search_add_wait");
    }

    private void initViews(View view) {
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText("新的好友");
        view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
        refreshLayout = view.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = view.findViewById(com.ixvavel.sixninexiu.R.id.rv_new_friend_list);
        stateView = view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        adapter = new FriendRequestAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Views are returned to the recycled pool when the RecyclerView detaches, instead of being
        // kept by the layout manager.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        stateView.setOnClickListener(new RetryClickListener(this));
        if (adapter != null) {
            adapter.setItemClickListener(this);
            adapter.setOnFriendActionListener(new FriendRequestClickListener(this));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent, and views are wired before initData runs, because
        // initData needs adapter, refreshLayout and stateView to be non-null.
        View view = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_new_friend_list, null);
        initViews(view);
        initData();
        return view;
    }

    /**
     * 请求是否添加好友
     */
    void requestFriend(String targetUid) {
        // Takes the requester's uid. AddFriendResultCallback keeps this fragment so it can react
        // to the result.
        ZalvoTiaRequestApi.getInstance().acceptFriendRequest(targetUid, new AddFriendResultCallback(this));
    }

    private void openFriendDetail(String targetUid) {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FriendAddWaitFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", targetUid);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh sends the same list request as the first load.
        initData();
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
}
