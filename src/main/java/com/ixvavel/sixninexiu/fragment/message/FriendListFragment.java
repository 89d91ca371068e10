/*
 * Shows the user's friends as a pull-to-refresh list with sticky group headers and opens a
 * one-to-one chat when an item is tapped. Data is fetched on first visibility, on pull-to-refresh
 * and when the friend-list refresh broadcast arrives. Each of these paths goes through
 * loadFriends, whose request reports back via FriendListBridge. showFriendList rebuilds the shared
 * users list in place, labelling every item with its group name, and notifies the adapter. The
 * views found in initView and the adapter and decoration built in initData must exist before data
 * is loaded or shown.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.GroupItemDecoration;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息--用户列表
 */
public class FriendListFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private DecorationRecyclerView recyclerView;
    private LinearLayout emptyView;
    private StateView stateView;
    private FriendsListAdapter adapter;

    /**
     * The same list object is handed to the adapter in initData, so showFriendList refills it in
     * place instead of replacing it.
     */
    List<UserListBean> users;

    private GroupItemDecoration decoration;

    /**
     * Returns true to take part in broadcasts. setBroadcastFilter adds the friend-list refresh
     * action, and onReceive must match that exact string.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_friend_list_refersh");
    }

    @Override
    public void onItemClickListner(View view, int pos) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        openChat(pos);
    }

    /**
     * Builds C2C chat info from the tapped user. The remark name is used whenever it is non-null,
     * even if empty, otherwise the nickname; from-type 0 is passed to ConversationActivity.
     */
    private void openChat(int position) {
        if (getActivity() == null) {
            return;
        }
        if (users == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(users.get(position).getUid());
        chatInfo.setChatName(users.get(position).getRemark_name() == null ? users.get(position).getNickname() : users.get(position).getRemark_name());
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        intent.putExtra(BundleKeys.Companion.getChatInfoKey(), chatInfo);
        intent.putExtra(BundleKeys.Companion.getFromTypeKey(), 0);
        getActivity().startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        // Creates users before the adapter that shows it. initEvents calls
        // adapter.setItemClickListener, so it relies on this having run first.
        users = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Sticky 30 dp group headers, with header content supplied by a GroupHeaderProvider built
        // on this fragment.
        decoration = GroupItemDecoration.GroupItemDecorationBuilder.init(new GroupHeaderProvider(this))
                .setSticky(true)
                .setGroupHeight(DensityUtil2.dip2px(getActivity(), 30.0F))
                .build();
        recyclerView.addItemDecoration(decoration);
        adapter = new FriendsListAdapter(users);
        recyclerView.setAdapter(adapter);
    }

    private void loadFriends(boolean initiative) {
        // Skipped until initData has built the adapter. Only the first-visible load (initiative
        // false) asks RefreshStateHelper about the empty state first; refresh loads go straight to
        // the request.
        if (adapter == null) {
            return;
        }
        if (!initiative) {
            RefreshStateHelper.hideEmptyIfHasData(stateView, users);
        }
        ZalvoTiaRequestApi.getInstance().getFriendList(new FriendListBridge(this));

    }

    void showFriendList(FriendListDataBean bean) {
        stateView.showContent();
        refreshLayout.finishRefresh();
        // A missing response shows the empty view and leaves the previous items in place, since
        // users is cleared only after this check.
        if (bean == null || bean.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        List<UserListBean> anthorList = bean.getData().getAnthorList();
        List<FriendListDataBean.DataBean.ListBean> userList = bean.getData().getUserList();
        users.clear();
        decoration.clearCache();
        // With no hosts and no user groups the list is emptied and the adapter notified, so stale
        // items disappear.
        if ((anthorList == null || anthorList.size() == 0) && (userList == null || userList.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Hosts come first, then user groups in response order; groups with a null or empty user
        // list are dropped.
        if (anthorList != null && anthorList.size() > 0) {
            users.addAll(markAnchors(anthorList));
        }
        // the "#" group is held back and appended after all other groups
        FriendListDataBean.DataBean.ListBean longListBean = null;
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                FriendListDataBean.DataBean.ListBean listBean = userList.get(i);
                if (listBean != null) {
                    if (listBean.getUseres() == null || listBean.getUseres().size() <= 0) {
                        continue;
                    }
                    if (TextUtils.equals(listBean.getFirst_case(), "#")) {
                        longListBean = userList.get(i);
                        continue;
                    }
                    users.addAll(markGroup(listBean.getUseres(), listBean.getFirst_case()));
                }
            }
        }

        if (longListBean != null) {
            users.addAll(markGroup(longListBean.getUseres(), longListBean.getFirst_case()));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Labels every host with a shared header text holding the total count, so three hosts all get
     * 我的主播（3人）. The list is changed in place and returned.
     */
    private List<UserListBean> markAnchors(List<UserListBean> anthorList) {
        for (int i = 0; i < anthorList.size(); i++) {
            anthorList.get(i).setGroupName(String.format("我的主播（%s人）", anthorList.size()));
        }
        return anthorList;
    }

    /**
     * Same labelling per group: group A with five users gives each of them A（5人）.
     */
    private List<UserListBean> markGroup(List<UserListBean> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGroupName(String.format("%s（%s人）", name, list.size()));
        }
        return list;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        emptyView = mRootView.findViewById(R.id.ll_empty);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        adapter.setItemClickListener(this);
        // Load-more is off, so pull-to-refresh is the only gesture that reloads.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first load passes false, so the empty state is checked before requesting.
        loadFriends(false);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // A refresh broadcast reloads like a pull-to-refresh.
        if ("action_friend_list_refersh".equals(action)) {
            loadFriends(true);
        }

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_online_friends;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFriends(true);
    }
}
