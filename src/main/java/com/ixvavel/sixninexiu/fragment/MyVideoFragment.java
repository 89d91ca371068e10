/*
 * Lists the short videos of the user whose uid comes in the activity's intent extras, in a
 * two-column grid with refresh, load-more and a retry state view. initData creates the adapter
 * that initEvents and loadVideos use, so initData must run before initEvents. loadVideos is the
 * single fetch path, and MicroVideoListCallback gets the fragment and a reset flag. Upload and
 * delete broadcasts trigger a reload one second later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.ShortVideoAdapter;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.Objects;

public class MyVideoFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener, View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRetryListener {

    /**
     * Passed to the topic editor; onActivityResult reacts only when this code returns together
     * with RESULT_CODE_SHARE.
     */
    private static final int REQUEST_CODE_SHARE = 17;
    private static final int RESULT_CODE_SHARE = 18;

    private Handler handler = new Handler();
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private String uid;
    StateView stateView;

    int page;
    ShortVideoAdapter adapter;
    private View shadowLine;
    private TextView titleView;
    private RippleImageButton leftButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no activity. uid stays null when the intent
        // has no extras, and becomes empty when the key is missing.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid", "");
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // Ids come from both the app R and the com.ixvavel.xjj R classes, and all of them are
        // looked up in the one layout from setLayoutId.
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        leftButton = (RippleImageButton) mRootView.findViewById(com.ixvavel.xjj.R.id.left_btn);
        titleView = (TextView) mRootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
        shadowLine = mRootView.findViewById(R.id.line_shadow);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setText("我的小视频");
        shadowLine.setVisibility(View.VISIBLE);
        adapter = new ShortVideoAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        // The first load asks for page 0 with reset true.
        loadVideos(0, true);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        leftButton.setOnClickListener(this);
        adapter.setItemClickListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, not only share results.
        AppConfig.getInstance().setInLiveRoom(false);
        if (requestCode == REQUEST_CODE_SHARE && resultCode == RESULT_CODE_SHARE) {
            int shareType = data.getIntExtra("share_type", -1);
            // -1 is the fallback when no share_type came back, and then nothing is broadcast.
            if (shareType != -1) {
                // 发送分享类型
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", shareType);
                // vd_up_ok is also one of the actions this fragment listens for in onReceive.
                BroadcastHelper.getInstance().send("vd_up_ok", bundle);
            }
        }
    }

    /**
     * The page argument is what gets requested, and this method never writes the page field. reset
     * is true for refresh and false for load-more. The early return covers calls made before
     * initData has created the adapter.
     */
    final void loadVideos(int page, boolean reset) {
        if (adapter == null) {
            return;
        }
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        ZalvoTiaRequestApi.getInstance().getUserVideoList(uid, page, new MicroVideoListCallback(this, reset));
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Rapid repeat taps are dropped.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        VideoRoomBean.VideoInfo video = adapter.getItems().get(position);
        // Type "1" opens the short-video player over the whole adapter list, starting at position.
        // Type "0" opens AnchorVideoInfoActivity hosting VideoInfoFragment, with this one video
        // serialized inside a nested bundle under "bundle". Any other type does nothing.
        if (TextUtils.equals(video.getType(), "1")) {
            adapter.getItems().indexOf(video);
            ShortVideoActivity.Companion.start(getActivity(), 6, position, 0l, 1, false, (ArrayList) adapter.getItems(), false);
        } else if (TextUtils.equals(video.getType(), "0")) {
            Intent intent = new Intent(getActivity(), AnchorVideoInfoActivity.class);
            intent.putExtra("CLASSFRAMENT", VideoInfoFragment.class);
            Bundle bundleData = new Bundle();
            bundleData.putSerializable("videoInfo", video);
            intent.putExtra("bundle", bundleData);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        super.onReceive(action, code, bundle);
        if (TextUtils.equals(action, "vd_up_ok") || TextUtils.equals(action, "vd_delete_ok")) {
            if (handler != null) {
                // The reload runs 1000 ms later, unless onDestroy removes it first.
                handler.postDelayed(new MyVideoReloadRunnable(this), 1000);
            }
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("vd_up_ok");
        filter.addAction("vd_delete_ok");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending callback stops a queued reload from running on a destroyed
            // fragment. Nulling the handler makes later broadcasts skip scheduling, because
            // onReceive checks for null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadVideos(0, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the current page field, while refresh and the state-view retry both
        // restart at page 0.
        loadVideos(page, false);
    }

    @Override
    public void onRefreshView() {
        loadVideos(0, true);
    }

    @Override
    public void onClick(View view) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // left_btn closes the activity. bt_play_live opens the topic editor with
        // REQUEST_CODE_SHARE, so its result comes back to onActivityResult.
        switch (view.getId()) {
            case com.ixvavel.xjj.R.id.left_btn:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.bt_play_live:
                AppUtils.startTopicEditor(getActivity(), REQUEST_CODE_SHARE);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
}
