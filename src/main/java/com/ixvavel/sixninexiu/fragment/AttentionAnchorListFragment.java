/*
 * Shows a paged list of the anchors that a target uid follows. The uid comes from the hosting
 * activity's intent extras. onCreateView builds the list and views once and starts loadData.
 * AttentionAnchorResponseHandler then fills the shared anchors list, moves page forward and
 * switches the state view. AttentionAnchorLoadMoreListener and ReloadOnRefreshListener call
 * loadData again for later requests. Adapter row callbacks lead either to a two-step unfollow
 * dialog that ends in cancelFollow, or to setLiveRemind, which posts the reminder flag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttentionAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注主播
 */
public class AttentionAnchorListFragment extends BaseSimpleBroadcastFragment implements AttentionAnchorAdapter.OnFollowClickListener, AttentionAnchorAdapter.OnLiveRemindListener {
    /**
     * Sent as uid with every list request. It stays null when the activity has no extras.
     */
    private String targetUid;
    /**
     * Decides whether the adapter shows follow buttons. It is true only when a user is logged in
     * and their uid matches targetUid.
     */
    private boolean isSelf;
    private View rootView;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Package-visible so the response handler can clear it, append to it and check whether it is
     * empty. Adapter callback indexes point into this list.
     */
    List<AttentionAnchorBean.AnchorInfo> anchors = new ArrayList<AttentionAnchorBean.AnchorInfo>();
    AttentionAnchorAdapter adapter;
    StateView stateView;
    /**
     * The page that load-more asks for next. The response handler resets it to 0 on a first load
     * and adds one after each non-empty page.
     */
    int page = 0;
    /**
     * Passed to the adapter's follow mode. It is false only when the page was opened from the
     * message list.
     */
    private boolean showUnfollow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a recreated view reuses it and the setup and first load
        // run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor, container, false);
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // With extras, a missing uid becomes "0". Without extras, targetUid stays null.
                // isSelf compares it with the current uid as text.
                targetUid = bundle.getString("uid", "0");
                if (AppGlobals.currentUser != null && TextUtils.equals("" + AppGlobals.currentUser.getUid(), targetUid)) {
                    isSelf = true;
                } else {
                    isSelf = false;
                }

                // When opened from the message list, the page shows its own title bar and the
                // adapter leaves unfollow mode.
                if (!TextUtils.isEmpty(bundle.getString("type")) && TextUtils.equals(bundle.getString("type"), "MessageList")) {
                    RelativeLayout title_layout =  (RelativeLayout)rootView.findViewById(R.id.title_layout);
                    title_layout.setVisibility(View.VISIBLE);
                    TextView titleView = (TextView)rootView.findViewById(R.id.title);
                    titleView.setText("开播提醒设置");
                    RippleImageButton backBtn = (RippleImageButton)rootView.findViewById(R.id.left_btn);
                    backBtn.setOnClickListener(v ->{
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    });
                    showUnfollow = false;
                }

            }
            stateView = (StateView) rootView.findViewById(R.id.sv_state_view);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.attention_list);
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.ptrpFrameLayout);
            // Pull-up calls loadData with the current page and pull-down uses the refresh
            // listener. Both lead to the same response handler, which stops both indicators.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new AttentionAnchorLoadMoreListener(this));
            refreshLayout.setOnRefreshListener(new ReloadOnRefreshListener(this));

            // The adapter is built from anchors, and the response handler calls
            // notifyDataSetChanged after it changes that list.
            adapter = new AttentionAnchorAdapter(getActivity(), anchors);
            adapter.setShowFollowButton(isSelf);
            adapter.setFollowMode(showUnfollow);
            // This fragment receives both the follow-button clicks and the live-reminder toggles
            // from each row.
            adapter.setItemChildClickListener(this);
            adapter.setTabListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            if (stateView != null) {
                stateView.showLoading();
            }
            // The first load asks for page 0. isLoad is passed on to the response handler.
            loadData(true, 0);
        }
        return rootView;
    }

    /**
     * type is always 1. page is the page the caller asks for.
     */
    final void loadData(final boolean isLoad, final int newpage) {
        // The request is asynchronous, so this returns at once and the list changes later in
        // AttentionAnchorResponseHandler. For example, after a first load that returns a non-empty
        // page, page is 1 and the next load-more sends page 1.
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", newpage);
        params.put("type", 1);
        params.put("uid", targetUid);
        instance.getWithParams("https://api.liveshow.example/dynamic/videoshort/followList", params, new AttentionAnchorResponseHandler(this, isLoad));
    }

    /**
     * Called by the response handler whenever anchors is empty after a reply or a failure. Without
     * a state view nothing is shown.
     */
    final void showEmptyTip() {
        if (stateView == null) {
            return;
        }
        stateView.showEmpty("暂时没有关注的主播");
    }

    /**
     * 取消关注
     */
    @Override
    public void onFollowClick(int dest, final int followState) {
        // followState 0 does nothing. dest must be a valid index into anchors.
        if (followState != 0) {
            // An index outside the list, including a negative one, opens no dialog.
            if (anchors.size() > dest && dest >= 0) {
                // The item is read here, so both dialog callbacks act on this object rather than
                // on whatever sits at dest when a button is pressed.
                final AttentionAnchorBean.AnchorInfo anchorInfo = anchors.get(dest);
                // The bottom sheet offers a single coloured option. Its second entry is hidden.
                CurrencyBottomDialog.create(getActivity()).setText("取消关注", "").setFirstTextColor(R.color.color_ff4883)
                        .setSecondIsShowView(false).setOnClickCallback(index -> {
                    // Confirmation follows only option 1, and only when isfollow is 1 or 2. In the
                    // second dialog, 2 is the second button.
                    if (index == 1 && (anchorInfo.getIsfollow() == 1 || anchorInfo.getIsfollow() == 2)) {
                        String message = "确定取消关注吗";
                        if (!TextUtils.isEmpty(anchorInfo.getNickname())) {
                            message = "确定对" + anchorInfo.getNickname() + "进行取消关注吗?";
                        }
                        CurrencyDialog.create(getActivity()).setTitleText(message).setText("再想想", "确定")
                                .setOnClickCallback(which -> {
                                    if (which == 2) {
                                        cancelFollow(false, anchorInfo, dest);
                                    }
                                });
                    }
                });
            }

        }
    }

    /**
     * 取消管理员
     */
    private void deleteManager(String dstuid) {
        // Posts the target uid as dstuid, and DelManagerResponseHandler handles the reply for this
        // fragment.
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", dstuid);
        instance.postParams("https://api.liveshow.example/ucenter/usermanager/delManager", params, new DelManagerResponseHandler(this));
    }

    /**
     * The position is the one captured when the dialog opened, and it is passed to the callback.
     */
    private void cancelFollow(boolean addOrRemove, final AttentionAnchorBean.AnchorInfo anchorInfo, final int position) {
        // The anchor's uid is sent as text. ItemRemoveCallback gets this fragment and the list
        // position that the reply applies to.
        ZalvoTiaRequestApi.getInstance()
                .followUser(String.valueOf(anchorInfo.getUid()), 2,
                        new ItemRemoveCallback(this, position));
    }

    /**
     * 设置开播提醒
     */
    @Override
    public void onLiveRemindChanged(boolean isChecked, int dest) {
        // Indexes at or past the end of anchors are ignored.
        if (dest < anchors.size()) {
            final AttentionAnchorBean.AnchorInfo anchorInfo = anchors.get(dest);
            setLiveRemind(isChecked, anchorInfo, dest);
        }

    }

    private void setLiveRemind(boolean isChecked, final AttentionAnchorBean.AnchorInfo anchorInfo, final int position) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The anchor's uid is sent, not targetUid, so the reminder applies to that one followed
        // anchor.
        params.put("uid", anchorInfo.getUid());
        // The flag is inverted: checked sends is_open_live 0, unchecked sends 1.
        params.put("is_open_live", isChecked ? 0 : 1);
        // SetLiveRemindHandler receives the position and the requested checked state, to apply
        // once the post is answered.
        instance.postParams("https://api.liveshow.example/api/hotRemindMessage/setLiveRemind", params, new SetLiveRemindHandler(this, position, isChecked));
    }
}
