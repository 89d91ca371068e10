/*
 * Shows a full-screen popup that lists audience users' voice-connect requests and mic states, and
 * turns list actions into calls on a VoiceConnectContract.Presenter. The constructor builds the
 * views, adapter and listeners, then asks the controller for the first page. The controller is
 * handed over through onResult and reports results through the View2 callbacks. Rows live in a
 * static list that every instance shares; the adapter wraps it and the presenter fills it before
 * onRequestListLoaded runs. The update methods find rows by user id and notify single positions.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.adapter.voiceconnect.VoiceConnectContract;
import com.ixvavel.sixninexiu.adapter.voiceconnect.VoiceConnectPresenter;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UserChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 类描述：显示语音连麦中观众连麦状态的popupWindow
 */
public class LianMaiUserPopup extends PopupWindow implements VoiceConnectContract.View2 {
    static final String TAG = "h";
    /**
     * Because the list is static, all popups share the same rows, and clearList on one instance
     * empties the list for the others.
     */
    private static final List<MoreVoiceUserInfo> requestList = new ArrayList<>();
    private View rootView;
    private TextView titleView;
    private View loadingView;
    private RecyclerView recyclerView;
    private String roomId;
    MoreVoiceAnchorAdapter adapter;
    Context context;
    /**
     * Set only by onResult; loadMore does nothing while it is null.
     */
    private VoiceConnectContract.Presenter controller;

    public LianMaiUserPopup(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
        // initView creates the presenter, so it must run before loadMore, which needs controller.
        initView();
        loadMore();
    }

    private void setupRecyclerView() {
        adapter = new MoreVoiceAnchorAdapter(requestList);
        adapter.openLoadAnimation(); // 添加默认动画
        adapter.setPreLoadNumber(1);
        adapter.setUpFetchEnable(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        // Clicks that reach the root view instead of a row start the animated dismissal.
        rootView.setOnClickListener(new PopupDismissClickListener(this));
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), recyclerView);
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.pw_live_lian_mai_user, null);
        // the presenter registers itself on this view through setController
        new VoiceConnectPresenter(rootView.getContext(), this, TAG);
        setContentView(rootView);
        setBackgroundDrawable(new BitmapDrawable());
        // Both dimensions fill the parent, so the root view covers the screen and its click
        // listener serves as the tap-to-close area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        recyclerView = rootView.findViewById(R.id.rv_list);
        titleView = rootView.findViewById(R.id.tv_title_content);
        loadingView = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        setupRecyclerView();
        bindListeners();
    }

    public void clearList() {
        if (adapter != null) {
            requestList.clear();
            adapter.setDataList(requestList);
        }
    }

    public void loadMore() {
        if (controller != null) {
            controller.loadRequestList(adapter, loadingView, requestList, roomId);
        }
    }

    /**
     * Expects newItems to be already appended to requestList, so the inserted range starts at size
     * minus count: with 15 rows of which 5 are new, rows 10 to 14 are announced.
     */
    public void addItems(@NonNull Collection<? extends MoreVoiceUserInfo> newItems) {
        adapter.notifyItemRangeInserted(
                requestList.size() - newItems.size(),
                newItems.size()
        );

        refreshIfSizeMatches(newItems.size());
    }

    /**
     * When the list holds only the added rows, as after 10 rows land in an empty list, the whole
     * adapter is refreshed as well.
     */
    private void refreshIfSizeMatches(int addedItmes) {
        int size = null == requestList
                ? 0
                : requestList.size();
        if (size == addedItmes) {
            adapter.notifyDataSetChanged();
        }
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Plays the bottom-out animation on the root view and dismisses only when it ends, through
     * DismissAnimationListener.
     */
    final void dismissWithAnimation() {
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out);
        animationIn.setAnimationListener(new DismissAnimationListener(this));
        rootView.startAnimation(animationIn);
    }

    public void showWithAnimation() {
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_in);
        animationIn.setAnimationListener(new EmptyAnimationListener());
        rootView.startAnimation(animationIn);
    }

    /**
     * Stores the status in ConnectVoiceInfo whether or not a row matches. It then updates only the
     * first row whose userId equals the uid as a decimal string, passing the item as payload.
     */
    public void updateMicVoiceStatus(long uid, int voicetatus) {
        ConnectVoiceInfo.myMicVoiceStutus = voicetatus;
        for (int i = 0; i < adapter.getData().size(); i++) {
            MoreVoiceUserInfo item = adapter.getData().get(i);
            if (item != null && TextUtils.equals(item.userId, uid + "")) {
                item.isVoice = voicetatus;
                LogUtil2.logInfo(TAG, "getConnectStatus = " + item.getConnectStatus());
                adapter.notifyItemChanged(i, item);
                break;
            }
        }
    }

    /**
     * Matches on getUid() and stops at the first hit, so other rows for the same user keep their
     * old status.
     */
    public void updateConnectStatus(long uid, int status, String micNum) {
        String uidStr = uid + "";
        for (int i = 0; i < requestList.size(); i++) {
            MoreVoiceUserInfo item = requestList.get(i);
            if (item != null && TextUtils.equals(item.getUid(), uidStr)) {
                item.setConnectStatus(status);
                item.setMicNum(micNum);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Matches on userId instead and stores micStatus as its decimal string.
     */
    public void updateMicNum(long uid, int micStatus) {
        String uidStr = uid + "";
        for (int i = 0; i < requestList.size(); i++) {
            MoreVoiceUserInfo item = requestList.get(i);
            if (item != null && TextUtils.equals(item.userId, uidStr)) {
                item.setMicNum(micStatus + "");
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Walks backwards so that removing a row doesn't shift rows still to be checked; every row for
     * the uid is removed.
     */
    public void removeUser(long uid) {
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            MoreVoiceUserInfo item = adapter.getData().get(i);
            if (item != null && TextUtils.equals(item.getUid(), uid + "")) {
                adapter.remove(i);
            }
        }
    }

    /**
     * These four methods forward the tapped row and its position with this popup's roomId; openMic
     * also passes an empty string.
     */
    final void hangUp(MoreVoiceUserInfo info, int position) {
        controller.kickFromMic(info, position, roomId);
    }

    final void acceptConnect(MoreVoiceUserInfo info, int position) {
        controller.acceptRequest(info, position, roomId);
    }

    final void closeMic(MoreVoiceUserInfo info, int position) {
        controller.muteMic(info, position, roomId);
    }

    final void openMic(MoreVoiceUserInfo info, int position) {
        controller.unmuteMic(info, position, "", roomId);
    }

    @Override
    public void onResult(VoiceConnectContract.Presenter controller) {
        this.controller = controller;
    }

    @Override
    public void onRequestListLoaded(int page, boolean success, List<MoreVoiceUserInfo> items) {
        LogUtil2.logDebug(TAG, "----reRequestList: 申请列表" + page + "----" + items.size());
        if (requestList.size() <= 0) {
            return;
        }
        addItems(items);
        ConnectVoiceInfo.myRequsetLianMaiNumber = requestList.get(0).reqNum;
        if (!(requestList.size() <= 0 || requestList.get(0).reqNum == 0)) {
            titleView.setText(String.format(context.getResources().getString(R.string.mb_voice_tips_lianmia_tv_title_content), Integer.valueOf(requestList.size() > 0 ? requestList.get(0).reqNum : 0)));
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestAccepted(MoreVoiceUserInfo requestItem, int position) {
        LogUtil2.logDebug(TAG, "----reAnswer: 接听" + requestItem.userId);
        updateConnectStatus(Long.valueOf(requestItem.getUid()).longValue(), 2, requestItem.getMicNum());
    }

    @Override
    public void onMicRemoved(MoreVoiceUserInfo micItem, int position) {
        LogUtil2.logDebug(TAG, "----reHangUp: 挂断" + micItem.userId);
        if (TextUtils.isEmpty(micItem.getUid()) || !UserChecks.isCurrentUser(Long.valueOf(micItem.getUid()).longValue())) {
            ToastUtil2.showToastWithContext(context, "成功把用户抱下麦");
            return;
        }
        dismissPopup();
        ToastUtil2.showToastWithContext(context, "已下麦，请主持人于3分钟内重新上麦");
    }
}
