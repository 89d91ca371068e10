/*
 * Shows the user's friends as a grouped, selectable list with sticky group headers and a side
 * letter index, and saves the selected uids as the voice setting chosen by showType. BaseFragment
 * calls initView, initData and initEvents in that order. initData builds the adapter that
 * initEvents attaches listeners to, then starts loadFriendList, whose result returns through
 * FriendListCallback into bindFriendList. That method puts anchors first, then the letter groups
 * in server order, then the "#" group, records each group's start index in the side view, and
 * preselects the uids passed in allowList or noAllowList. Side touches go through
 * SideTouchListener, saving goes through VoiceSettingCallback, and friend broadcasts trigger a
 * reload.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.app.Dialog;
import android.content.IntentFilter;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FriendsListAdapter;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.IsAllowListBean;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.GroupItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FriendListFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    private TextView titleView;
    private TextView confirmButton;
    private DecorationRecyclerView recyclerView;
    private LetterSideView letterView;
    TextView letterTipView;
    private LinearLayout emptyView;
    private StateView stateView;
    private FriendsListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so reloads clear and refill it in place;
     * replacing it with a new list would leave the adapter showing the old rows.
     */
    List<UserListBean> userList;
    /**
     * Uids currently checked. restoreSelection rebuilds it from the argument lists on each load,
     * row clicks update it, and it is sent as is when saving.
     */
    private List<String> selectedUids;
    /**
     * Uids passed in by the caller to preselect when showType is "allowPart"; noAllowList serves
     * the same purpose for "notAllowPart".
     */
    private ArrayList<IsAllowListBean> allowList;
    private ArrayList<IsAllowListBean> noAllowList;
    private LinearLayoutManager layoutManager;
    private GroupItemDecoration itemDecoration;
    private Dialog savingDialog;
    /**
     * Either "allowPart" or "notAllowPart", selecting which argument list is preselected. It is
     * also sent with the save request and read by VoiceSettingCallback.
     */
    String showType;
    /**
     * Whether the letter tip is on screen. showLetterTip sets it, and HideLetterTipRunnable clears
     * it when it hides the tip.
     */
    boolean letterTipShown;
    /**
     * Runs the delayed tip hiding. Its pending callbacks are removed on each new touch and when
     * the view is destroyed.
     */
    private Handler handler = new Handler();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_voice_friends_list;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        titleView = (TextView) this.mRootView.findViewById(R.id.tv_title);
        confirmButton = (TextView) this.mRootView.findViewById(R.id.tv_right);
        recyclerView = (DecorationRecyclerView) this.mRootView.findViewById(R.id.recycler_view);
        letterView = (LetterSideView) this.mRootView.findViewById(R.id.letter_view);
        letterTipView = this.mRootView.findViewById(R.id.tv_index);
        emptyView = (LinearLayout) this.mRootView.findViewById(R.id.ll_empty);
        stateView = this.mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setText("好友列表");
        // Fresh lists must exist before the adapter is created with userList below.
        userList = new ArrayList<>();
        selectedUids = new ArrayList<>();
        // Arguments are optional; without them showType stays null, so no rows are preselected.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showType = bundle.getString("showType");
            allowList = bundle.getParcelableArrayList("allowList");
            noAllowList = bundle.getParcelableArrayList("noAllowList");
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Sticky group headers 30dp high, with group data supplied by UserListGroupProvider. Their
        // cache is cleared on each reload in bindFriendList.
        itemDecoration = GroupItemDecoration.GroupItemDecorationBuilder.init(new UserListGroupProvider(this))
                .setSticky(true).setGroupHeight(DensityUtil2.dip2px(getActivity(), 30.0F)).build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FriendsListAdapter(userList, true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadFriendList();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        confirmButton.setOnClickListener(this);
        adapter.setItemClickListener(this);
        letterView.setOnSideTouchListener(new SideTouchListener(this));
    }

    private void loadFriendList() {
        // Guards against calls made before initData. The loading state is shown only when there
        // are no rows yet, so a refresh keeps the current list on screen.
        if (adapter == null) {
            return;
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        // 先显示loading状态
        emptyView.setVisibility(View.GONE);
        if (userList.size() == 0) {
            stateView.showLoading();
        }
        ZalvoTiaRequestApi.getInstance().getFriendList(new FriendListCallback(this));
    }

    void bindFriendList(FriendListDataBean bean) {
        // The loading state is left on every path, including an empty or missing response, which
        // shows the empty view.
        stateView.showContent();
        if (bean == null || bean.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        //主播分组
        List<UserListBean> anchorGroup = bean.getData().getAnthorList();
        //非主播分组
        List<FriendListDataBean.DataBean.ListBean> notAnchorGroup = bean.getData().getUserList();
        // The rows, the header cache and the side letters are reset together so the group start
        // indexes match the rebuilt list.
        userList.clear();
        itemDecoration.clearCache();
        letterView.clearLetters();
        if ((anchorGroup == null || anchorGroup.size() == 0) && (notAnchorGroup == null || notAnchorGroup.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }
        //添加主播分组 添加悬浮头标签
        if (anchorGroup != null && anchorGroup.size() > 0) {
            // Each letter is added with the current row count as its start index before its rows
            // are appended. For example, with 2 anchors and 3 friends under "A", the side view
            // maps "主" to 0 and "A" to 2; a "#" group of 1 added at the end maps to 5.
            letterView.addLetter("主", userList.size());
            userList.addAll(applyAnchorGroupName(anchorGroup));
        }
        //单独 处理其他字母
        FriendListDataBean.DataBean.ListBean otherGroup = null;
        //最后处理数字 #
        if (notAnchorGroup != null && notAnchorGroup.size() > 0) {
            for (int i = 0; i < notAnchorGroup.size(); i++) {
                FriendListDataBean.DataBean.ListBean temp = notAnchorGroup.get(i);
                if (temp != null && temp.getUseres() != null && temp.getUseres().size() > 0) {
                    // The "#" group is held back so it is appended after every letter group. If
                    // several non-empty entries use "#", only the last one is kept.
                    if (TextUtils.equals(temp.getFirst_case(), "#")) {
                        otherGroup = notAnchorGroup.get(i);
                    } else {
                        letterView.addLetter(temp.getFirst_case(), userList.size());
                        userList.addAll(applyGroupName(temp.getUseres(), temp.getFirst_case()));
                    }
                }
            }
        }
        if (otherGroup != null) {
            letterView.addLetter(otherGroup.getFirst_case(), userList.size());
            userList.addAll(applyGroupName(otherGroup.getUseres(), otherGroup.getFirst_case()));
        }
        // All groups can still be empty after the per-group checks, so the empty view is shown in
        // that case too.
        if (userList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }
        // Selection is restored after the rows are in place and before the adapter refresh, so the
        // checked marks are drawn with the new rows.
        restoreSelection();
        adapter.notifyDataSetChanged();
        // Reached only when userList has at least one row.
        letterView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Labels every anchor row with the anchor count, e.g. 4 anchors each get "我的主播（4人）". The rows
     * are changed in place and the same list is returned.
     */
    private List<UserListBean> applyAnchorGroupName(List<UserListBean> groupDatas) {
        for (int i = 0; i < groupDatas.size(); i++) {
            UserListBean groupData = groupDatas.get(i);
            groupData.setGroupName(String.format("我的主播（%s人）", groupDatas.size()));
        }
        return groupDatas;
    }

    /**
     * Labels every row of a letter group with the letter and the group size, e.g. 3 friends under
     * "B" each get "B（3人）".
     */
    private List<UserListBean> applyGroupName(List<UserListBean> groupDatas, String first) {
        for (int i = 0; i < groupDatas.size(); i++) {
            UserListBean groupData = groupDatas.get(i);
            groupData.setGroupName(String.format("%s（%s人）", first, groupDatas.size()));
        }
        return groupDatas;
    }

    /**
     * Replaces the current selection with the uids from the argument list that matches showType,
     * checking each row against each listed uid. Listed uids that are not among the friends are
     * dropped. Does nothing without a showType.
     */
    private void restoreSelection() {
        if (this.userList == null || this.selectedUids == null || TextUtils.isEmpty(showType)) {
            return;
        }
        selectedUids.clear();
        if (TextUtils.equals(showType, "allowPart") && allowList != null) {
            for (int i = 0; i < userList.size(); i++) {
                UserListBean tempUser = userList.get(i);
                for (int j = 0; j < allowList.size(); j++) {
                    IsAllowListBean temp = allowList.get(j);
                    if (TextUtils.equals(tempUser.getUid(), temp.getUid())) {
                        tempUser.setSelector(true);
                        selectedUids.add(temp.getUid());
                    }
                }
            }
        }
        if (TextUtils.equals(showType, "notAllowPart") && noAllowList != null) {
            for (int i = 0; i < userList.size(); i++) {
                UserListBean tempUser = userList.get(i);
                for (int j = 0; j < noAllowList.size(); j++) {
                    IsAllowListBean temp = noAllowList.get(j);
                    if (TextUtils.equals(tempUser.getUid(), temp.getUid())) {
                        tempUser.setSelector(true);
                        selectedUids.add(temp.getUid());
                    }
                }
            }
        }
        //显示选中个数
        updateConfirmButton();
    }

    /**
     * Shows the count in the confirm label and switches its colour. For example, 3 selected gives
     * "确定(3)" in the highlight colour, and none gives plain "确定" in the normal text colour.
     */
    private void updateConfirmButton() {
        if (getActivity() == null || selectedUids == null) {
            return;
        }
        if (selectedUids.size() == 0) {
            confirmButton.setText("确定");
            confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.public_normal_textcolor));
        } else {
            confirmButton.setText(String.format("确定(%s)", selectedUids.size()));
            confirmButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mb_live_sounds_red));
        }
    }

    /**
     * 提交
     */
    private void saveSelection() {
        // An empty selection is still saved. The loading dialog stays up until
        // VoiceSettingCallback dismisses it.
        if (selectedUids == null) {
            return;
        }
        showSavingDialog();
        //保存
        ZalvoTiaRequestApi.getInstance().setUserVoice(selectedUids, showType, new VoiceSettingCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtil.isQuickClick reports as too quick are dropped.
        if (CommonUtil.isQuickClick())
            return;

        switch (v.getId()) {
            case R.id.tv_right:
                saveSelection();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending tip-hiding runnables hold the fragment and touch its views, so they are
        // cancelled along with the view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // The checkmark is updated on the clicked row's view directly instead of refreshing the
        // adapter. Rows without a selector image are ignored.
        ImageView selectorView = view.findViewById(R.id.iv_selector);
        if (userList == null || selectedUids == null) {
            return;
        }
        if (selectorView == null) {
            return;
        }
        UserListBean bean = userList.get(position);
        bean.setSelector(!bean.isSelector());
        selectorView.setImageResource(bean.isSelector() ? R.drawable.icon_privateset_check : R.drawable.icon_privateset_uncheck);
        if (bean.isSelector()) {
            selectedUids.add(bean.getUid());
        } else {
            // Removes the uid by value, taking out the first matching entry.
            selectedUids.remove(bean.getUid());
        }
        updateConfirmButton();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        super.onReceive(action, resultCode, data);
        // A friend request result with is_add equal to 1 and any friend-list change both reload
        // the list.
        if ("action_friend_search_add_wait".equals(action)) {
            int isPass = data.getInt("is_add");
            if (isPass == 1) {
                //请求添加好友成功。 重新刷新好友列表数据
                loadFriendList();
            }
        } else if ("action_friend_list_refersh".equals(action)) {
            //好友数据变动回调
            loadFriendList();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_friend_search_add_wait");
        intentFilter.addAction("action_friend_list_refersh");
    }

    @Override
    public boolean registerReceiver() {
        // Enables the broadcast subscription, using the actions added in setBroadcastFilter.
        return true;
    }

    private void showSavingDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is created once and reused for later saves.
        if (savingDialog == null) {
            savingDialog = AppUtils.createLoadingDialog2(getActivity(), "正在保存...", false);
            savingDialog.show();
        } else {
            savingDialog.show();
        }
    }

    final void dismissSavingDialog() {
        if (getActivity() == null) {
            return;
        }
        // Dismissal is skipped once the activity is gone or finishing, and when the dialog is not
        // showing.
        if (!getActivity().isFinishing()) {
            if (savingDialog != null && savingDialog.isShowing()) {
                savingDialog.dismiss();
            }
        }
    }

    final void showLetterTip(String letter, int index, boolean visible) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) letterTipView.getLayoutParams();
        // Centres the tip on the touched slot of the side view, whose height is split into 28
        // equal slots. The margin is 120dp, minus half the tip height, plus the end of the slot at
        // index, minus half a slot. For example, a 560px side view has 20px slots, so index 2
        // gives 120dp - tipHeight/2 + 60 - 10 px. Integer division rounds the slot height down.
        layoutParams.topMargin = DensityUtil2.dip2px(AppGlobals.appContext, 120.0F) - letterTipView.getHeight() / 2
                + (letterView.getHeight() / 28) * (index + 1) - letterView.getHeight() / 28 / 2;
        letterTipView.setLayoutParams(layoutParams);
        letterTipView.setText(letter);
        if (!letterTipShown) {
            letterTipShown = true;
            letterTipView.setVisibility(View.VISIBLE);
        }
        // Each touch cancels the pending hide and schedules a new one 240ms later. The tip
        // therefore stays while the finger moves and is hidden only if the last event reported
        // visible as false.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new HideLetterTipRunnable(this, visible), 240L);
    }

    final void scrollToLetterPosition(int position) {
        if (recyclerView == null || layoutManager == null || position < 0) {
            return;
        }
        // The running fling is stopped first so it cannot move the list again. The offset scroll
        // then puts the group's first row at the top.
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(position);
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
