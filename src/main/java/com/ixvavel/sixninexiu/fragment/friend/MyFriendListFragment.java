/*
 * Shows the user's friends as grouped rows under a fixed new-friends entry that always sits at
 * position 0. initView binds the views, initData builds the list, adapter and group-header
 * decoration around that entry, and initEvents wires clicks and the letter bar, each step needing
 * the one before. onResume and two broadcast actions reload the list through getFriendList;
 * bindFriendList rebuilds it with anchors first, lettered groups next and the "#" group last,
 * recording each group's start row on the letter bar. Adding friends works only with a bound
 * phone.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.message.FriendChatDetailsFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.GroupItemDecoration;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表。
 */
public class MyFriendListFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {

    private TextView title;
    private RippleImageButton ibRightText;
    private DecorationRecyclerView recyclerView;
    private LetterSideView letterView;
    /**
     * Floating label for the touched letter; showIndexLetter positions and fills it.
     */
    TextView indexText;
    private RelativeLayout rl_phone_num;
    private ImageView iv_close_phone;
    private RoundTextView tvBind;
    private LinearLayout ll_empty;
    private StateView mSvStateView;
    private FriendsListAdapter mFriendsListAdapter;
    /**
     * Passed to the adapter in initData and refilled in place by bindFriendList; only reassigned
     * when null. Index 0 is the new-friends entry, so the friend count is size() - 1.
     */
    List<UserListBean> friends; //需要显示的
    private LinearLayoutManager linearLayoutManager;
    private GroupItemDecoration groupItemDecoration;
    /**
     * True once showIndexLetter has made the label visible, so visibility is set only on the first
     * call of a showing.
     */
    boolean indexShowing;
    /**
     * Last loaded result; addNewFriendEntry reads its pending count, which stays unset before the
     * first load.
     */
    private FriendListDataBean fbd;
    private RoundTextView tv_add_friend;
    private Handler handler = new Handler();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_friends_list;
    }

    /**
     * Needs the views from initView. The new-friends entry is added before any data arrives, so
     * position 0 holds it from the start.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        title.setText("好友列表");
        updateAddFriendButton();

        friends = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Group headers are 30 dp high and cached; bindFriendList clears the cache before
        // refilling so headers from the old list are not reused.
        groupItemDecoration = GroupItemDecoration.GroupItemDecorationBuilder.init(new GroupHeaderProvider(this))
                                                                            .setCacheEnable(true)
                                                                            .setGroupHeight(DensityUtil2.dip2px(getActivity(), 30))
                                                                            .build();
        recyclerView.addItemDecoration(groupItemDecoration);

        mFriendsListAdapter = new FriendsListAdapter(friends);
        recyclerView.setAdapter(mFriendsListAdapter);

        // 默认添加一条新的好友申请
        addNewFriendEntry();
        mFriendsListAdapter.notifyDataSetChanged();

        AppConfig.getInstance().setFriendsAddMessage(true);
    }


    @Override
    public void initEvents() {
        super.initEvents();
        ibRightText.setOnClickListener(this);
        iv_close_phone.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        mFriendsListAdapter.setItemClickListener(this);
        letterView.setOnSideTouchListener(new LetterSideListener(this));
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        title = mRootView.findViewById(R.id.title);
        ibRightText = mRootView.findViewById(R.id.right_btn);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        letterView = mRootView.findViewById(R.id.letter_view);
        indexText = mRootView.findViewById(R.id.tv_index);
        rl_phone_num = mRootView.findViewById(R.id.rl_phone_num);
        iv_close_phone = mRootView.findViewById(R.id.iv_close_phone);
        tvBind = mRootView.findViewById(R.id.tv_bind);
        ll_empty = mRootView.findViewById(R.id.ll_empty);
        tv_add_friend = mRootView.findViewById(R.id.tv_add_friend);
        mSvStateView = mRootView.findViewById(R.id.sv_state_view);
    }

    /**
     * Rapid repeat clicks are dropped. Both add-friend controls open the search page only with a
     * bound phone, otherwise nothing happens, matching the grey look from updateAddFriendButton.
     * Closing the phone banner lasts until updateAddFriendButton runs again, which onResume does.
     */
    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.right_btn:
            case R.id.tv_add_friend: {
                if (getActivity() != null && ZalvoTiaApplication.appSettings != null) {
                    if (ZalvoTiaApplication.appSettings.isPhoneBound()) {
                        Intent intent = new Intent(getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", SearchFriendFragment.class);
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.iv_close_phone:
                rl_phone_num.setVisibility(View.GONE);
                break;
            case R.id.tv_bind: {
                if (getActivity() != null)
                    AccountBindPhoneActivity.Companion.startActivity(getActivity(), AccountBindPhoneActivity.TYPE_BIND);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Pending hide tasks are removed so none touches the index label after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Appends the synthetic first row: remark shown, pending request count from the last result
     * when there is one, and its own group name so it gets its own header.
     */
    private void addNewFriendEntry() {
        if (friends == null) {
            friends = new ArrayList<>();
        }
        UserListBean friend = new UserListBean();
        friend.setShowRemark(true);
        if (fbd != null && fbd.getData() != null) {
            friend.setPendingCount(fbd.getData().getPendingCount());
        }
        friend.setRemark_name("新的好友");
        friend.setGroupName("新朋友申请");
        friends.add(friend);
    }

    /**
     * Does nothing before initData has built the adapter. The loading state appears only when the
     * list holds just the new-friends entry, as on the first load, so reloading a filled list does
     * not blank it; the reply goes to FriendListLoadListener.
     */
    private void refreshFriendList() {
        if (mFriendsListAdapter == null) {
            return;
        }
        if (friends == null) {
            friends = new ArrayList<>();
        }

        ll_empty.setVisibility(View.GONE);
        if (friends.size() == 1) {
            mSvStateView.showLoading();
        }
        ZalvoTiaRequestApi.getInstance().getFriendList(new FriendListLoadListener(this));
    }

    /**
     * stopScroll halts a fling that would carry on past the target; scrollToPositionWithOffset
     * with 0 puts the row at the top rather than just bringing it into view. Negative positions
     * are ignored.
     */
    final void scrollToPosition(int pos) {
        if (recyclerView != null && linearLayoutManager != null && pos >= 0) {
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(pos);
            linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        // Position 0 is always the new-friends entry and opens the request list; any other
        // position opens chat details for that friend.
        if (position == 0) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
                startActivity(intent);
            }
        } else {
            openFriendDetail(position);
        }
    }

    private void openFriendDetail(int position) {
        if (getActivity() == null || friends == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FriendChatDetailsFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", friends.get(position).getUid());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        // The add-wait action reloads only when its bundle has is_add equal to 1, and expects that
        // bundle to be non-null; the list-refresh action always reloads.
        if ("action_friend_search_add_wait".equals(action)) {
            if (bundle.getInt("is_add") == 1) { // 刷新,添加请求通过
                refreshFriendList();
            }
        } else if ("action_friend_list_refersh".equals(action)) {
            refreshFriendList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAddFriendButton();
        refreshFriendList();
    }

    /**
     * A null appSettings counts as unbound: the bind banner shows and both add-friend controls
     * turn grey.
     */
    private void updateAddFriendButton() {
        if (ZalvoTiaApplication.appSettings == null || !ZalvoTiaApplication.appSettings.isPhoneBound()) {
            rl_phone_num.setVisibility(View.VISIBLE);
            tv_add_friend.setTextColor(Color.parseColor("#D8D8D8"));
            tv_add_friend.getDelegate().setBackgroundColor(Color.parseColor("#F3F4F6"));
            ibRightText.setImageResource(R.drawable.icon_im_add_friend_gray);
            return;
        }
        rl_phone_num.setVisibility(View.GONE);
        tv_add_friend.setTextColor(Color.parseColor("#FF648A"));
        tv_add_friend.getDelegate().setBackgroundColor(Color.parseColor("#FFEAEF"));
        ibRightText.setImageResource(R.drawable.icon_im_add_friend);
    }

    /**
     * Opts in to broadcasts; setBroadcastFilter adds the two actions onReceive handles, and the
     * names must match there exactly.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter mIntentFilter) {
        super.setBroadcastFilter(mIntentFilter);
        mIntentFilter.addAction("action_friend_search_add_wait");
        mIntentFilter.addAction("action_friend_list_refersh");
    }

    /**
     * Rebuilds the list from a loaded result. A result with no data shows the empty view and
     * leaves the current rows. Otherwise rows are rebuilt: the new-friends entry, anchors under
     * "主", each non-empty lettered group in server order, then the "#" group; each letter is
     * recorded at the current friends.size(), the position of its group's first row. Example: 2
     * anchors, an "A" group of 3 and a "#" group of 1 give "主" at 1, "A" at 3, "#" at 6 and a
     * title count of 6.
     */
    void bindFriendList(FriendListDataBean friendListDataBean) {
        fbd = friendListDataBean;
        mSvStateView.showContent();
        if (fbd == null || fbd.getData() == null) {
            ll_empty.setVisibility(View.VISIBLE);
            return;
        }
        List<UserListBean> anthorList = fbd.getData().getAnthorList();
        List<FriendListDataBean.DataBean.ListBean> userList = fbd.getData().getUserList();
        // clear cache
        friends.clear();
        groupItemDecoration.clearCache();
        addNewFriendEntry();
        letterView.clearLetters();
        // Both lists empty: no count in the title, readCount 0 and the empty view.
        if ((anthorList == null || anthorList.size() == 0) && (userList == null || userList.size() == 0)) {
            title.setText("好友列表");
            PersonalCenterFragment.readCount = 0;
            ll_empty.setVisibility(View.VISIBLE);
            mFriendsListAdapter.notifyDataSetChanged();
            return;
        }
        if (anthorList != null && anthorList.size() > 0) {
            letterView.addLetter("主", friends.size());
            friends.addAll(markAnchorGroup(anthorList));
        }

        FriendListDataBean.DataBean.ListBean userListBean = null;
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                FriendListDataBean.DataBean.ListBean listBean = userList.get(i);
                if (listBean != null && listBean.getUseres() != null && listBean.getUseres().size() > 0) {
                    if (TextUtils.equals(listBean.getFirst_case(), "#")) {
                        // Only the last "#" group seen is kept, and it is appended after all the
                        // others.
                        userListBean = userList.get(i);
                    } else {
                        letterView.addLetter(listBean.getFirst_case(), friends.size());
                        friends.addAll(markGroup(listBean.getUseres(), listBean.getFirst_case()));
                    }
                }
            }
        }
        if (userListBean != null) {
            letterView.addLetter(userListBean.getFirst_case(), friends.size());
            friends.addAll(markGroup(userListBean.getUseres(), userListBean.getFirst_case()));
        }
        // size() - 1 leaves out the new-friends entry; size 1 here means every group was null or
        // empty, so the page is treated as having no friends.
        if (friends.size() > 1) {
            title.setText("好友列表（" + (friends.size() - 1) + "）");
            PersonalCenterFragment.readCount = friends.size() - 1;
        } else {
            title.setText("好友列表");
            PersonalCenterFragment.readCount = 0;
            ll_empty.setVisibility(View.VISIBLE);
            mFriendsListAdapter.notifyDataSetChanged();
            return;
        }

        mFriendsListAdapter.notifyDataSetChanged();

        letterView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the same header text, with the anchor count, into every anchor, e.g. 2 anchors all
     * get "我的主播（2人）"; the beans are changed in place and the same list is returned.
     */
    private List<UserListBean> markAnchorGroup(List<UserListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGroupName(String.format("我的主播（%s人）", list.size()));
        }
        return list;

    }

    /**
     * Same as markAnchorGroup but with the group's letter, e.g. "A（3人）" for three users under A.
     */
    private List<UserListBean> markGroup(List<UserListBean> list, String groupName) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGroupName(String.format("%s（%s人）", groupName, list.size() + ""));
        }

        return list;
    }

    final void showIndexLetter(String letter, int currentPosition, boolean isClose) {
        // calculate label position
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexText.getLayoutParams();
        // The bar height is split into slots of getHeight() / 29 pixels with integer division, and
        // the label is centred on the middle of slot currentPosition, offset by 120 dp less half
        // the label's height. Example: a 580-pixel bar gives 20-pixel slots, so position 0 adds 20
        // - 10 = 10 pixels.
        layoutParams.topMargin = DensityUtil2.dip2px(AppGlobals.appContext, 120) - indexText.getHeight() / 2
                + letterView.getHeight() / 29 * (currentPosition + 1)
                - letterView.getHeight() / 29 / 2;
        indexText.setLayoutParams(layoutParams);
        indexText.setText(letter);
        if (!indexShowing) {
            indexShowing = true;
            indexText.setVisibility(View.VISIBLE);
        }

        // delay clear task
        handler.removeCallbacksAndMessages(null);
        // Every call cancels the previous hide task, so the label hides 320 - 80 = 240 ms after
        // the last update; isClose is passed on to the task.
        handler.postDelayed(new IndexHideTask(this, isClose), 320 - 80);

    }
}
