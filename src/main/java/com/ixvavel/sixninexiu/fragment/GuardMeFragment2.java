/*
 * Lists the logged-in user's guard subscriptions, fetched from ServerUrls.getGuardV2Url with the
 * user's token. The result goes to GuardListHandler together with this fragment. The list reloads
 * on creation, on resume while the page is visible, and when a refresh or guard-payment broadcast
 * arrives. guardItems is shared with MyGuardAdapter, which also gets the floatHelper that shows
 * floating content in the stub view. Clicks, load-more and refresh-start events go to helper
 * classes that each receive this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MyGuardAdapter;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.ServerUrls;
import com.ixvavel.sixninexiu.common.util.listener.NoOpRoomCallback;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护列表
 */
public class GuardMeFragment2 extends BaseFragment {
    ListView guardList;
    MyGuardAdapter guardAdapter;
    LinearLayout noDataLayout;
    /**
     * The same list object is handed to MyGuardAdapter, so the adapter shows whatever is placed
     * here.
     */
    List<GuardItem> guardItems = new ArrayList<>();
    Dialog loadingDialog;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Starts at 1 and is passed to every reload below.
     */
    int page = 1;
    private TextView noDataText;
    private ImageView emptyIcon;
    private ViewStub floatStub;
    LiveFloatContentManager floatHelper;

    /**
     * Only makes the empty layout visible; nothing in this class hides it again.
     */
    final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // 移除守护到期提醒
        NewsRemindManager.getInstance().removeRemind("mine_guard_overdue");
        // Views are bound first because initListeners sets a listener on guardList, which
        // initViews assigns.
        initViews(view);
        loadGuardList(false, page);
        initListeners(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog, if one is showing, as the fragment is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceive(String action, int what, Bundle extra) {
        // These action strings must match those added in setBroadcastFilter, or no broadcast
        // reaches these branches.
        if (action.equals("action_refersh")) {
            loadGuardList(false, page);
        } else if (action.equals("act_guard_pay_success")) {
            loadGuardList(false, page);
            // After a successful guard payment the list reloads and any floating content is closed
            // with confirmLeave.
            if (floatHelper != null) floatHelper.confirmLeave();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the page is marked visible to the user.
        if (getUserVisibleHint()) loadGuardList(false, page);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean registerReceiver() {
        // Returning true opts this fragment into broadcasts for the actions listed in
        // setBroadcastFilter.
        return true;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_guard_me_layout, null);
    }

    @Override
    public String getFragmentTag() {
        return "我的守护";
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("action_refersh");
        intentFilter.addAction("act_guard_pay_success");
    }

    private void initViews(View view) {
        guardList = view.findViewById(R.id.guard_me_list);
        noDataLayout = view.findViewById(com.ixvavel.xjj.R.id.no_data);
        noDataText = view.findViewById(R.id.no_data_text_noble);
        emptyIcon = view.findViewById(R.id.iv_empty_icon);
        emptyIcon.setImageResource(R.drawable.ic_content_empty);
        floatStub = view.findViewById(R.id.vs_content_float);
        noDataText.setText("给喜欢的主播开通守护吧~");

        refreshLayout = view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        // Load-more and pull-to-refresh are both switched off, yet their listeners are still set
        // below.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_guard_backgroud));
        refreshLayout.setOnLoadMoreListener(new LoadMoreAction(this));
        refreshLayout.setPtrHandler(new RefreshBeginHandler(this));

        // Sends a request before the adapter exists; onActivityCreated sends another one right
        // after this method returns.
        loadGuardList(true, 1);
        // The float manager inflates into floatStub, uses a no-op room callback and the activity's
        // fragment manager, and is not full-screen.
        floatHelper = new LiveFloatContentManager(getContext(), floatStub,
                new NoOpRoomCallback(), getActivity().getSupportFragmentManager());
        floatHelper.setFullScreen(false);
        guardAdapter = new MyGuardAdapter(guardItems, getActivity(), null, floatHelper);
        guardList.setAdapter(guardAdapter);
    }

    private void initListeners(View view) {
        guardList.setOnItemClickListener(new GuardItemClickListener(this));
    }

    public void loadGuardList(final boolean isRefresh, final int refeshCount) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null)
            params.put("token", AppGlobals.currentUser.getToken());
        // The request carries only the token, and only when a user is logged in.
        client.getWithParams(ServerUrls.getGuardV2Url, params, new GuardListHandler(this));
    }
}
