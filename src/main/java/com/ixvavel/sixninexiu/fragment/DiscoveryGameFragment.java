/*
 * Shows a two-column grid of games and sends the user into a randomly picked anchor's room for
 * some of them. On first visibility it requests user info, the anchor list and the game list.
 * Pull-to-refresh, the state view's retry and becoming visible while empty all call loadGameList
 * again. The anchors list and the dataLoaded flag are state it shares with the callbacks it hands
 * to the request API. initView must run before initData, because initData dereferences the
 * recycler view that initView finds.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.GameAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryGameFragment extends BaseFragment
        implements BaseRecyclerAdapter.ItemClickListener
        , OnRefreshListener
        , StateView.OnRetryListener {

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    StateView stateView;
    GameAdapter gameAdapter;
    /**
     * Pool that enterRandomAnchorRoom picks from. It is created empty in initData, and while it
     * stays empty a random entry triggers a refetch instead.
     */
    List<AnchorInfo> anchors;
    /**
     * Cleared at the start of each loadGameList. It is read together with the state view and the
     * items to decide whether onVisible should reload.
     */
    boolean dataLoaded;


    public static DiscoveryGameFragment newInstance() {
        return new DiscoveryGameFragment();
    }

    private void fetchConfig() {
        ZalvoTiaRequestApi.getInstance().getAnchorList(new DiscoveryGameAnchorListCallback(this));
    }

    /**
     * Does nothing until initData has created the adapter. Otherwise it marks the data as not
     * loaded and lets the helper hide the empty state when items exist. It then requests the
     * channel ads for the channel id given here, with a callback bound to this fragment.
     */
    public void loadGameList() {
        if (this.gameAdapter == null) {
            return;
        }
        dataLoaded = false;
        RefreshStateHelper.hideEmptyIfHasData(stateView, gameAdapter.getItems());
        ZalvoTiaRequestApi.getInstance().getChannelAd("26", new AdvertiseLoadCallback(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        anchors = new ArrayList<>();
        gameAdapter = new GameAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The span lookup decides, per position, how many of the two columns an item takes.
        layoutManager.setSpanSizeLookup(new GameHeaderSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gameAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (refreshLayout != null) {
            // Only pull-to-refresh is enabled; load-more is off.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setOnRefreshListener(this);
        }
        if (gameAdapter != null) {
            gameAdapter.setItemClickListener(this);
        }
        if (stateView != null) {
            stateView.setOnRefreshListener(this);
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = (StateView) mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        ZalvoTiaRequestApi.getInstance().getUserInfo();
        fetchConfig();
        loadGameList();
    }

    @Override
    public void onItemClickListner(final View v, final int position) {
        // Rapid repeated taps are dropped.
        if (CommonUtil.isQuickClick()) {
            return;
        }

        // Adapter positions run one ahead of the item list, so position 3 maps to item 2.
        final int game_index = position - 1;

        if (gameAdapter == null || gameAdapter.getItems() == null) {
            return;
        }

        // Items with no game name are ignored.
        if (TextUtils.isEmpty(gameAdapter.getItems().get(game_index).getGame_name())) {
            return;
        }

        String game_name = gameAdapter.getItems().get(game_index).getGame_name();
        // Five specific game names enter a random anchor's room. Every other game goes to the game
        // center helper with the find-page type.
        if (TextUtils.equals(game_name, "砸金蛋")) {
            enterRandomAnchorRoom(gameAdapter.getItems().get(game_index));
        } else if (TextUtils.equals(game_name, "动感足球")) {
            enterRandomAnchorRoom(gameAdapter.getItems().get(game_index));
        } else if (TextUtils.equals(game_name, "多彩九点")) {
            enterRandomAnchorRoom(gameAdapter.getItems().get(game_index));
        } else if (TextUtils.equals(game_name, "九秀棋牌")) {
            enterRandomAnchorRoom(gameAdapter.getItems().get(game_index));
        } else if (TextUtils.equals(game_name, "大航海")) {
            enterRandomAnchorRoom(gameAdapter.getItems().get(game_index));
        } else {
            GameCenterHelper.onClick(getActivity(), gameAdapter.getItems().get(game_index), null, GameCenterHelper.GAME_TYPE_FIND, false);
        }
    }

    private void enterRandomAnchorRoom(Version gameOjb) {
        if (anchors != null && anchors.size() > 0) {
            // The cast truncates toward zero. Example: 5 anchors give Math.random() * 5, so the
            // index is 0..4. With 1 anchor the index is always 0.
            int randomIndex = (int) (Math.random() * anchors.size());
            // Math.random() is below 1, so for a non-empty list the index already lies in range.
            // Any out-of-range value would fall back to the first anchor.
            if (randomIndex >= anchors.size() || randomIndex < 0) {
                randomIndex = 0;
            }
            final AnchorInfo anchor = anchors.get(randomIndex);
            AppUtils.enterRoom(getActivity(), anchor);
        } else {
            // With no anchors, a toast says the list is empty and being refetched, and the anchor
            // request is sent again. The user has to tap once more after it arrives.
            ToastUtils.showToastWithContext(getActivity(), "当前列表里没有主播，正在尝试重新获取");
            this.fetchConfig();
        }
    }

    @Override
    public void onRefreshView() {
        loadGameList();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (gameAdapter != null) {
            // Reloads only when the helper, given dataLoaded, judges the list empty and still
            // loading.
            if (RefreshStateHelper.isEmptyAndLoading(stateView, gameAdapter.getItems(), dataLoaded)) {
                loadGameList();
            }
        }
    }

    /**
     * Scrolls to the top and starts the refresh animation, which triggers onRefresh and so
     * loadGameList. It is skipped until the views and the layout manager exist.
     */
    public void refreshData() {
        if ((this.refreshLayout == null) || (recyclerView == null)||(recyclerView.getLayoutManager() == null)) {
            return;
        }
        this.recyclerView.scrollToPosition(0);
        this.refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadGameList();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_game;
    }
}
