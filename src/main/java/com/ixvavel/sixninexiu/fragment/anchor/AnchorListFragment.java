/*
 * Shows a ranking list whose first three entries fill a header of three slots and whose remaining
 * entries go to a RecyclerView adapter. onCreateView binds the views, and initData then starts the
 * first request. AnchorListCallback fills rankList and posts a message to AnchorListHandler, which
 * switches the state view and calls bindRankViews and adapter.setData. The fragment shares
 * rankList, the refreshing and manualRefresh flags, refreshLayout and the handler with those
 * helper classes. Pull-to-refresh, becoming visible, onRefreshView and a successful FollowTask all
 * reload through onRefresh.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorDayRankAdapter;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RankUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

public class AnchorListFragment extends BaseBroadcastFragment implements OnRefreshListener, View.OnClickListener,
        AnchorDayRankAdapter.OnItemClickListener, StateView.OnRetryListener {
    /**
     * These are Message.what codes passed from the callback to the handler. The 200 that the
     * callback checks against the response code is a separate comparison.
     */
    static final int MSG_DATA_LOADED = 200;//加载数据成功
    static final int MSG_LOAD_FAILED = 201; //加载数据失败
    /**
     * These are the only states showState acts on; any other value leaves the views as they are.
     */
    private static final int STATE_LOADING = 0;
    static final int STATE_CONTENT = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;

    private LinearLayout llData;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateView stateView;
    //heard view
    private LinearLayout llNum1, llFollowNum1, llPlayingNum1;
    private LinearLayout llNum2, llFollowNum2, llPlayingNum2;
    private LinearLayout llNum3, llFollowNum3, llPlayingNum3;
    private ImageView ivHeadNum1, ivPlayingNum1;
    private ImageView ivHeadNum2, ivPlayingNum2;
    private ImageView ivHeadNum3, ivPlayingNum3;
    private TextView tvNameNum1, tvCharmNum1, tvFollowNum1;
    private TextView tvNameNum2, tvCharmNum2, tvFollowNum2;
    private TextView tvNameNum3, tvCharmNum3, tvFollowNum3;
    private RankInfo rankNum1, rankNum2, rankNum3;
    AnchorDayRankAdapter adapter;
    /**
     * Filled by the callback, cleared by onRefresh and on failure, and reassigned by
     * bindRankViews. The adapter receives whatever list this field refers to when setData is
     * called.
     */
    ArrayList<RankInfo> rankList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared by the callback. While it is true, requestData skips the
     * loading state unless manualRefresh is also set.
     */
    boolean refreshing = false;
    /**
     * Ranking type that is sent as the request parameter and passed to the adapter and to
     * openRankRoom; initData resets it to 1.
     */
    private int type = 1;
    boolean manualRefresh = false;
    /**
     * Registered in initReceiver for the local action receiver_anchor_filter, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new AnchorListReceiver(this);
    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that constructs the fragment.
     */
    Handler handler = new AnchorListHandler(this);

    public static AnchorListFragment newInstance() {
        return new AnchorListFragment();
    }

    /**
     * Shows the loading state when the flags call for it, then sends the asynchronous ranking
     * request, whose response a new AnchorListCallback handles. With no network the net_fail text
     * is only logged, and the request is still sent.
     */
    private void requestData() {
        if (!AppUtils.isNetworkAvailable(getActivity()) && isAdded()) {
            AppUtils.logMessage(getResources().getString(R.string.net_fail));
        }
        // Example: the first load from initData has both flags false and shows loading. A pull
        // sets only refreshing and keeps the current views. onRefreshView also sets manualRefresh,
        // so loading is shown.
        if (manualRefresh) {
            if (isAdded()) {
                showState(STATE_LOADING);
            }
        } else {
            if (isAdded() && !refreshing) {
                showState(STATE_LOADING);
            }
        }


        // The request carries only type. Each request gets its own callback, which holds this
        // fragment.
        NSRequestParams p = new NSRequestParams();
        p.put("type", type);
        SixNineClient.getInstance().getAsync("https://api.rank.example/v2/friend/getRankInfo", p,
                new AnchorListCallback(this));
    }

    /**
     * Fills the three header slots from the leading entries of rankList; AnchorListHandler calls
     * it only when rankList is non-empty. Slots past the list size get placeholder text, hidden
     * charm and action rows, and a null RankInfo, so follow clicks on them are ignored. For each
     * filled slot, rankList becomes what RankUtils.removeRank returns for the list's current first
     * element, and the handler then hands that list to the adapter. Example: with five entries,
     * all three slots are filled and removeRank runs three times.
     */
    final void bindRankViews() {
        if (rankList.size() > 0) {
            // Set back to visible because an earlier bind may have hidden a charm line whose score
            // was empty.
            tvCharmNum1.setVisibility(View.VISIBLE);
            tvCharmNum2.setVisibility(View.VISIBLE);
            tvCharmNum3.setVisibility(View.VISIBLE);
            if (rankList.size() == 1) {
                rankNum1 = rankList.get(0);
                tvNameNum1.setText(!TextUtils.isEmpty(rankNum1.getNickname()) ? rankNum1.getNickname() : "");
                if (!TextUtils.isEmpty(rankNum1.getScore())) {
                    tvCharmNum1.setText("魅力值：" + rankNum1.getScore());
                } else {
                    tvCharmNum1.setVisibility(View.INVISIBLE);
                }
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum1.getHeadimage120(), ivHeadNum1);
                }
                // Status "1" shows the playing row with its drawable in place of the follow row.
                // Otherwise the follow row's text and selected state depend on whether the follow
                // flag equals "1".
                if (TextUtils.equals("1", rankNum1.getStatus())) {
                    llFollowNum1.setVisibility(View.GONE);
                    llPlayingNum1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum1);
                    }
                } else {
                    llFollowNum1.setVisibility(View.VISIBLE);
                    llPlayingNum1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum1.getFollow())) {
                        tvFollowNum1.setText(R.string.mbop_has_attention);

                        tvFollowNum1.setSelected(true);
                    } else {
                        tvFollowNum1.setText(R.string.mbop_attention);
                        tvFollowNum1.setSelected(false);
                    }
                }
                // With a single entry, slots 2 and 3 are reset, head images included, so nothing
                // from an earlier, longer list stays on screen.
                rankNum2 = null;
                ivHeadNum2.setImageDrawable(null);
                rankNum3 = null;
                ivHeadNum3.setImageDrawable(null);
                tvNameNum2.setText("虚位以待");
                tvCharmNum2.setVisibility(View.INVISIBLE);
                llPlayingNum2.setVisibility(View.GONE);
                llFollowNum2.setVisibility(View.GONE);
                tvNameNum3.setText("虚位以待");
                tvCharmNum3.setVisibility(View.INVISIBLE);
                llPlayingNum3.setVisibility(View.GONE);
                llFollowNum3.setVisibility(View.GONE);
                // The one filled slot leads to one removeRank call on the list's first element.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else if (rankList.size() == 2) {
                rankNum1 = rankList.get(0);
                rankNum2 = rankList.get(1);
                tvNameNum1.setText(!TextUtils.isEmpty(rankNum1.getNickname()) ? rankNum1.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum1.getHeadimage120(), ivHeadNum1);
                }
                if (!TextUtils.isEmpty(rankNum1.getScore())) {
                    tvCharmNum1.setText("魅力值：" + rankNum1.getScore());
                } else {
                    tvCharmNum1.setVisibility(View.INVISIBLE);
                }
                tvNameNum2.setText(!TextUtils.isEmpty(rankNum2.getNickname()) ? rankNum2.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum2.getHeadimage120(), ivHeadNum2);
                }
                if (!TextUtils.isEmpty(rankNum2.getScore())) {
                    tvCharmNum2.setText("魅力值：" + rankNum2.getScore());
                } else {
                    tvCharmNum2.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", rankNum1.getStatus())) {
                    llFollowNum1.setVisibility(View.GONE);
                    llPlayingNum1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum1);
                    }
                } else {
                    llFollowNum1.setVisibility(View.VISIBLE);
                    llPlayingNum1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum1.getFollow())) {
                        tvFollowNum1.setText(R.string.mbop_has_attention);
                        tvFollowNum1.setSelected(true);
                    } else {
                        tvFollowNum1.setText(R.string.mbop_attention);
                        tvFollowNum1.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", rankNum2.getStatus())) {
                    llFollowNum2.setVisibility(View.GONE);
                    llPlayingNum2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum2);
                    }
                } else {
                    llFollowNum2.setVisibility(View.VISIBLE);
                    llPlayingNum2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum2.getFollow())) {
                        tvFollowNum2.setText(R.string.mbop_has_attention);
                        tvFollowNum2.setSelected(true);
                    } else {
                        tvFollowNum2.setText(R.string.mbop_attention);
                        tvFollowNum2.setSelected(false);
                    }
                }
                rankNum3 = null;
                ivHeadNum3.setImageDrawable(null);
                tvNameNum3.setText("虚位以待");
                tvCharmNum3.setVisibility(View.INVISIBLE);
                llPlayingNum3.setVisibility(View.GONE);
                llFollowNum3.setVisibility(View.GONE);
                // Each call passes the first element of the list returned by the previous call, so
                // the two calls cover the two leading entries in turn.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else {
                rankNum1 = rankList.get(0);
                rankNum2 = rankList.get(1);
                rankNum3 = rankList.get(2);
                tvNameNum1.setText(!TextUtils.isEmpty(rankNum1.getNickname()) ? rankNum1.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum1.getHeadimage120(), ivHeadNum1);
                }
                if (!TextUtils.isEmpty(rankNum1.getScore())) {
                    tvCharmNum1.setText("魅力值：" + rankNum1.getScore());
                } else {
                    tvCharmNum1.setVisibility(View.INVISIBLE);
                }
                tvNameNum2.setText(!TextUtils.isEmpty(rankNum2.getNickname()) ? rankNum2.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum2.getHeadimage120(), ivHeadNum2);
                }
                if (!TextUtils.isEmpty(rankNum2.getScore())) {
                    tvCharmNum2.setText("魅力值：" + rankNum2.getScore());
                } else {
                    tvCharmNum2.setVisibility(View.INVISIBLE);
                }
                tvNameNum3.setText(!TextUtils.isEmpty(rankNum3.getNickname()) ? rankNum3.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), rankNum3.getHeadimage120(), ivHeadNum3);
                }
                if (!TextUtils.isEmpty(rankNum3.getScore())) {
                    tvCharmNum3.setText("魅力值：" + rankNum3.getScore());
                } else {
                    tvCharmNum3.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", rankNum1.getStatus())) {
                    llFollowNum1.setVisibility(View.GONE);
                    llPlayingNum1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum1);
                    }
                } else {
                    llFollowNum1.setVisibility(View.VISIBLE);
                    llPlayingNum1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum1.getFollow())) {
                        tvFollowNum1.setText(R.string.mbop_has_attention);
                        tvFollowNum1.setSelected(true);
                    } else {
                        tvFollowNum1.setText(R.string.mbop_attention);
                        tvFollowNum1.setSelected(false);
                    }
                }

                if (TextUtils.equals("1", rankNum2.getStatus())) {
                    llFollowNum2.setVisibility(View.GONE);
                    llPlayingNum2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum2);
                    }
                } else {
                    llFollowNum2.setVisibility(View.VISIBLE);
                    llPlayingNum2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum2.getFollow())) {
                        tvFollowNum2.setText(R.string.mbop_has_attention);
                        tvFollowNum2.setSelected(true);
                    } else {
                        tvFollowNum2.setText(R.string.mbop_attention);
                        tvFollowNum2.setSelected(false);
                    }
                }

                if (TextUtils.equals("1", rankNum3.getStatus())) {
                    llFollowNum3.setVisibility(View.GONE);
                    llPlayingNum3.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, ivPlayingNum3);
                    }
                } else {
                    llFollowNum3.setVisibility(View.VISIBLE);
                    llPlayingNum3.setVisibility(View.GONE);
                    if (TextUtils.equals("1", rankNum3.getFollow())) {
                        tvFollowNum3.setText(R.string.mbop_has_attention);
                        tvFollowNum3.setSelected(true);
                    } else {
                        tvFollowNum3.setText(R.string.mbop_attention);
                        tvFollowNum3.setSelected(false);
                    }
                }
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            }
        }
    }

    /**
     * Runs from bindViews once the views are found. It wires the refresh listener on both
     * refreshLayout and stateView and builds the adapter around the current rankList. The header
     * is added only after the adapter exists, because addHeaderView hands the header to it. The
     * first request and the receiver registration come last.
     */
    private void initData() {
        type = 1;
        refreshLayout.setOnRefreshListener(this);
        stateView.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AnchorDayRankAdapter(getActivity());
        adapter.setData(rankList);
        adapter.setType(type);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        addHeaderView(recyclerView);
        requestData();
        initReceiver();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_anchor_filter");
        // Unregistering first means that a repeated call leaves the receiver registered only once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Only STATE_CONTENT shows llData. Each other known state hides it and lets stateView show
     * loading, an empty message or the error view.
     */
    final void showState(int state) {
        if (state == STATE_LOADING) {
            ViewUtils.setGone(llData);
            stateView.showLoading();
        } else if (state == STATE_CONTENT) {
            ViewUtils.setVisible(llData);
            stateView.showContent();
        } else if (state == STATE_EMPTY) {
            ViewUtils.setGone(llData);
            stateView.showEmpty("暂无数据");
        } else if (state == STATE_ERROR) {
            ViewUtils.setGone(llData);
            stateView.showError();
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is used directly as an index into rankList, the list last given to the adapter.
        // An empty list ignores the click.
        if (rankList.size() > 0) {
            RankInfo r = rankList.get(position);
            followAnchor(r);
        }
    }

    /**
     * A click on a header slot opens the room of that slot's RankInfo with the current type.
     * Follow clicks act only on slots that hold an entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_num1: {
                AppUtils.openRankRoom(getActivity(), rankNum1, type);
                break;
            }
            case R.id.ll_num2: {
                AppUtils.openRankRoom(getActivity(), rankNum2, type);
                break;
            }
            case R.id.ll_num3: {
                AppUtils.openRankRoom(getActivity(), rankNum3, type);
                break;
            }
            case R.id.tv_follow_num1: {
                if (null != rankNum1) {
                    followAnchor(rankNum1);
                }
                break;
            }
            case R.id.tv_follow_num2: {
                if (null != rankNum2) {
                    followAnchor(rankNum2);
                }
                break;
            }
            case R.id.tv_follow_num3: {
                if (null != rankNum3) {
                    followAnchor(rankNum3);
                }
                break;
            }
            // Sets manualRefresh so that this reload shows the loading state.
            case R.id.ll_no_data: {
                manualRefresh = true;
                if (null != refreshLayout) {
                    onRefresh(refreshLayout);
                }
                break;
            }
        }
    }

    /**
     * onCreateView inflates the layout itself, so this hook returns no view.
     */
    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews ends in initData, so the first request starts while the view is still being
        // created.
        View view = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that initReceiver registered, using the activity as the manager's
        // context.
        if (receiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onRefreshView() {
        // manualRefresh makes requestData show the loading state for this refresh, even though
        // onRefresh sets refreshing.
        manualRefresh = true;
        if (null != refreshLayout) {
            onRefresh(refreshLayout);
        }
    }


    /**
     * Reloads each time the page becomes visible, but only once onCreateView has bound
     * refreshLayout; before that, the call only reaches the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果当前该页面可见

        if (isVisibleToUser) {
            LogUtil2.log("AnchorListFragment", "Fragment1");
            if (null != refreshLayout) {
                onRefresh(refreshLayout);
            }
        }
    }

    /**
     * refreshLayout and stateView resolve through com.ixvavel.xjj.R, the others through this
     * package's R. initData runs last because it uses every view found here.
     */
    private void bindViews(View view) {
        llData = (LinearLayout) view.findViewById(R.id.ll_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        stateView = (StateView) view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        initData();
    }

    /**
     * Inflates the top-three header, keeps its views in fields for bindRankViews, and sends slot
     * and follow clicks to onClick. The adapter must already exist; with a null adapter the header
     * is inflated but never attached.
     */
    private void addHeaderView(RecyclerView recyclerView) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, recyclerView, false);
        llNum2 = (LinearLayout) headerView.findViewById(R.id.ll_num2);
        ivHeadNum2 = (ImageView) headerView.findViewById(R.id.iv_head_num2);
        tvNameNum2 = (TextView) headerView.findViewById(R.id.tv_name_num2);
        tvCharmNum2 = (TextView) headerView.findViewById(R.id.tv_charm_num2);
        llFollowNum2 = (LinearLayout) headerView.findViewById(R.id.ll_follow_num2);
        tvFollowNum2 = (TextView) headerView.findViewById(R.id.tv_follow_num2);
        llPlayingNum2 = (LinearLayout) headerView.findViewById(R.id.ll_playing_num2);
        ivPlayingNum2 = (ImageView) headerView.findViewById(R.id.iv_playing_num2);
        llNum1 = (LinearLayout) headerView.findViewById(R.id.ll_num1);
        ivHeadNum1 = (ImageView) headerView.findViewById(R.id.iv_head_num1);
        tvNameNum1 = (TextView) headerView.findViewById(R.id.tv_name_num1);
        tvCharmNum1 = (TextView) headerView.findViewById(R.id.tv_charm_num1);
        llFollowNum1 = (LinearLayout) headerView.findViewById(R.id.ll_follow_num1);
        tvFollowNum1 = (TextView) headerView.findViewById(R.id.tv_follow_num1);
        llPlayingNum1 = (LinearLayout) headerView.findViewById(R.id.ll_playing_num1);
        ivPlayingNum1 = (ImageView) headerView.findViewById(R.id.iv_playing_num1);
        llNum3 = (LinearLayout) headerView.findViewById(R.id.ll_num3);
        ivHeadNum3 = (ImageView) headerView.findViewById(R.id.iv_head_num3);
        tvNameNum3 = (TextView) headerView.findViewById(R.id.tv_name_num3);
        tvCharmNum3 = (TextView) headerView.findViewById(R.id.tv_charm_num3);
        llFollowNum3 = (LinearLayout) headerView.findViewById(R.id.ll_follow_num3);
        tvFollowNum3 = (TextView) headerView.findViewById(R.id.tv_follow_num3);
        llPlayingNum3 = (LinearLayout) headerView.findViewById(R.id.ll_playing_num3);
        ivPlayingNum3 = (ImageView) headerView.findViewById(R.id.iv_playing_num3);
        llNum1.setOnClickListener(this);
        llNum2.setOnClickListener(this);
        llNum3.setOnClickListener(this);

        tvFollowNum1.setOnClickListener(this);
        tvFollowNum2.setOnClickListener(this);
        tvFollowNum3.setOnClickListener(this);
        if (null != adapter) {
            adapter.setHeaderView(headerView);
        }
    }


    /**
     * Listener for refreshLayout and stateView, also called by onRefreshView, by the visibility
     * hint and by a successful follow. Clearing rankList first means that a MSG_DATA_LOADED still
     * queued from an earlier response is handled as empty.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        rankList.clear();
        requestData();
    }

    /**
     * Requests the opposite of the current follow flag: "0" asks to follow, any other non-empty
     * value asks to unfollow, and an empty flag does nothing. The FollowTask is not kept; on
     * success it reloads this fragment.
     */
    private void followAnchor(RankInfo rankInfo) {
        if (!TextUtils.isEmpty(rankInfo.getFollow())) {
            boolean isFollow = TextUtils.equals("0", rankInfo.getFollow());
            new FollowTask(this, getActivity(), false, isFollow, rankInfo.getUid());
        }
    }
}
