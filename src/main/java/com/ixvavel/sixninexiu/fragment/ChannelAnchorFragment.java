/*
 * Shows a channel's anchors as a list whose header holds a two-column grid, and loads them page by
 * page. The channel id comes from the arguments written by newInstance and is turned into a tag
 * through ChannelManager once in onCreate. Views are looked up in initView and listeners attached
 * in initEvents, but both lists and adapters are created only in onFirstVisible, so they stay null
 * until the fragment first becomes visible. Each load starts with a channel-ad request through
 * ZalvoTiaRequestApi. requestPage fetches anchors for a tag and page through ChannelManager, and
 * the access$ statics forward to loadAnchors and showLoadState.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.TwoColumnAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

public class ChannelAnchorFragment extends BaseFragment implements StateView.OnRetryListener {
    private static final String CHANNEL_ID_KEY = "channel_id";
    View headerView;
    private ListView listView;
    StateView stateView;
    PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    ArrayList<AnchorInfo> recommendList;
    ArrayList<AnchorInfo> anchorList;
    TwoColumnAnchorAdapter listAdapter;
    AnchorGridAdapter anchorAdapter;
    String channelId;
    private String channelTag;
    int page;
    private ArrayList<AnchorInfo> cachedAnchors = new ArrayList();

    /**
     * Does nothing when the header's RecyclerView was not found. Otherwise the adapter starts with
     * null items, its clicks go to this fragment, and it is laid out as a grid with 2 spans.
     */
    private void setupAdapter() {
        if (this.recyclerView != null) {
            this.anchorAdapter = new AnchorGridAdapter(getActivity(), null, new ChannelAnchorItemClickListener(this));
            this.recyclerView.setAdapter(this.anchorAdapter);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
    }

    /**
     * The id is stored under CHANNEL_ID_KEY, and onCreate reads it back from there.
     */
    public static ChannelAnchorFragment newInstance(String channel) {
        ChannelAnchorFragment fragment = new ChannelAnchorFragment();
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID_KEY, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        // The fragment tag is the channel's tag name, which is a different lookup from the tag id
        // that onCreate stores in channelTag.
        return ChannelManager.getInstance().getTagName(this.channelId);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        this.stateView.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(new ListLoadMoreListener(this));
        this.refreshLayout.setPtrHandler(new ChannelAnchorRefreshHandler(this));
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // The header is inflated with no parent so that onFirstVisible can add it to the list. The
        // grid's RecyclerView is looked up inside this header, not in the root view.
        this.headerView = inflater.inflate(R.layout.home_page_list_header, null);
        this.refreshLayout = (PtrClassicFrameLayout) this.mRootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        this.listView = (ListView) this.mRootView.findViewById(com.ixvavel.xjj.R.id.listview);
        this.stateView = (StateView) this.mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        this.recyclerView = (RecyclerView) this.headerView.findViewById(R.id.rclv_daily_anchor);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the channel falls back to "16". channelTag is derived once here, and
        // both onFirstVisible and onRefreshView reuse it.
        this.channelId = arguments != null ? arguments.getString(CHANNEL_ID_KEY) : "16";
        this.channelTag = ChannelManager.getInstance().getTagId(this.channelId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to another parent, so the retained root
        // view is detached here.
        ViewGroup viewGroup = (ViewGroup) this.mRootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.mRootView);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        this.recommendList = new ArrayList();
        this.anchorList = new ArrayList();
        this.refreshLayout.setLoadMoreEnable(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        this.listView.addHeaderView(this.headerView);
        // anchorList and recommendList are created just above. The list adapter is given
        // anchorList, and recommendList is registered as its pending anchors.
        this.listAdapter = new TwoColumnAnchorAdapter(getParentFragment().getActivity(), this.anchorList, false, "");
        this.listAdapter.setPendingAnchors(this.recommendList);
        this.listView.setAdapter(this.listAdapter);
        setupAdapter();
        // The first load uses the current value of page, which is 0 on a new instance.
        loadAnchors(this.channelTag, this.page);
    }

    @Override
    public void onRefreshView() {
        this.page = 0;
        // A refresh resets page to 0 and passes channelTag.
        loadAnchors(this.channelTag, this.page);
    }

    @Override
    public boolean registerReceiver() {
        // Only channel "16" registers a receiver, and setBroadcastFilter adds "pk_go_pk" under the
        // same check, so the two conditions must change together.
        return TextUtils.equals("16", this.channelId);
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        if (TextUtils.equals("16", this.channelId)) {
            filter.addAction("pk_go_pk");
        }
    }

    static void access$13000(ChannelAnchorFragment fragment, String channelTag, int page) {
        fragment.loadAnchors(channelTag, page);
    }

    final void requestPage(String channelTag, int page) {
        // Each AnchorDataCallback is built with the page it asked for, so a response can be tied
        // to its own page.
        ChannelManager.getInstance().loadChannelTag(channelTag, page, new AnchorDataCallback(this, page));
    }

    static void access$13300(ChannelAnchorFragment fragment, boolean isRequest, String info) {
        fragment.showLoadState(isRequest, info);
    }

    void loadAnchors(String channelTag, int page) {
        // The empty state is updated against the current anchorList before the ad request is sent.
        RefreshStateHelper.hideEmptyIfHasDataList(this.stateView, this.anchorList);
        ZalvoTiaRequestApi.getInstance().getChannelAd(channelTag, new ChannelAdvertiseLoadCallback(this, channelTag, page));
    }

    void showLoadState(boolean isRequest, String info) {
        // Once the fragment is no longer added, the call is ignored and the state view is left
        // untouched.
        if (isAdded()) {
            RefreshStateHelper.showEmptyOrLoadingList(this.stateView, this.anchorList, isRequest, info);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_page_type;
    }
}
