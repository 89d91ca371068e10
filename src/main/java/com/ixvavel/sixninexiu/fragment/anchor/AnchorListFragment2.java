/*
 * Shows a ranking list fetched from one endpoint: the first three entries fill a header with name,
 * charm score, head image and either a live marker or a follow button, and the rest go to an
 * AnchorDayRankAdapter list below it. onCreateView inflates the layout, bindViews finds the views,
 * and initData builds the adapter, attaches the header, sends the first request and registers a
 * local broadcast receiver. RankListCallback fills rankList and posts MSG_DATA_OK or
 * MSG_DATA_FAILED to handler. The refreshing and manualLoad flags, shared with that callback,
 * decide whether the loading screen appears during a reload.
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
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

public class AnchorListFragment2 extends BaseFragment implements OnRefreshListener, View.OnClickListener, AnchorDayRankAdapter.OnItemClickListener, StateView.OnRetryListener {
    /**
     * Message codes that RankListCallback posts to handler when a load ends: 200 when rankList
     * holds entries, 201 when the request fails or returns nothing usable.
     */
    static final int MSG_DATA_OK = 200;
    static final int MSG_DATA_FAILED = 201;
    /**
     * Arguments for showState; a value outside these four leaves the screen unchanged.
     */
    private static final int STATE_LOADING = 0;
    static final int STATE_CONTENT = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;

    private LinearLayout dataLayout;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateView stateView;
    AnchorDayRankAdapter adapter;

    private LinearLayout rankBox1;
    private ImageView headIcon1;
    private TextView name1;
    private TextView charm1;
    private LinearLayout followBox1;
    private TextView followNum1;
    private LinearLayout playingBox1;
    private ImageView playingIcon1;

    private LinearLayout rankBox2;
    private ImageView headIcon2;
    private TextView name2;
    private TextView charm2;
    private LinearLayout followBox2;
    private TextView followNum2;
    private LinearLayout playingBox2;
    private ImageView playingIcon2;

    private LinearLayout rankBox3;
    private ImageView headIcon3;
    private TextView name3;
    private TextView charm3;
    private LinearLayout followBox3;
    private TextView followNum3;
    private LinearLayout playingBox3;
    private ImageView playingIcon3;

    /**
     * RankListCallback clears and refills this list. bindRankViews then reassigns the field to the
     * list that RankUtils.removeRank returns, so a reference taken before that call may no longer
     * be this field's value.
     */
    ArrayList<RankInfo> rankList = new ArrayList<>();
    /**
     * True from onRefresh until RankListCallback finishes. While it is set, loadRankList skips the
     * loading screen, and the callback calls finishRefresh to stop the pull-to-refresh indicator.
     */
    boolean refreshing = false;
    /**
     * Entries shown in header slots 1 to 3. bindRankViews sets a slot to null when the list is too
     * short to fill it, and leaves all three unchanged when the list is empty.
     */
    private RankInfo firstRank, secondRank, thirdRank;
    /**
     * Sent as the request's type parameter and passed to the adapter and to openRankRoom; initData
     * sets it to 2 before any of those uses.
     */
    private int type = 1;

    /**
     * Set by a tap on the no-data view or by onRefreshView, so the loading screen appears even
     * while refreshing is set; RankListCallback clears it when the request ends.
     */
    boolean manualLoad = false;

    /**
     * Registered for the receiver_anchor_filter action in initReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver filterReceiver = new AnchorFilterReceiver(this);

    public static AnchorListFragment2 newInstance() {
        return new AnchorListFragment2();
    }

    /**
     * Target of the MSG_DATA_OK and MSG_DATA_FAILED messages that RankListCallback posts.
     */
    Handler handler = new RankListHandler(this);

    /**
     * Sends the ranking request for the current type; the answer arrives in RankListCallback. When
     * there is no network, only a message is logged and the request is still sent. Example: the
     * first load from initData has both flags false, so the loading screen shows. A
     * pull-to-refresh sets refreshing first, so only the refresh indicator shows. onRefreshView
     * also sets manualLoad, so the loading screen shows even though refreshing is set.
     */
    private void loadRankList() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // getResources needs the fragment to be attached, so the message is skipped otherwise.
            if (isAdded()) {
                AppUtils.logMessage(getResources().getString(R.string.net_fail));
            }
        }
        if (manualLoad) {
            if (isAdded()) {
                showState(STATE_LOADING);
            }
        } else {
            if (isAdded() && !refreshing) {
                showState(STATE_LOADING);
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        // The callback holds this fragment and writes its rankList and flags directly.
        SixNineClient.getInstance().getAsync("https://api.liveapp.example/v2/friend/getRankInfo", params, new RankListCallback(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    // Fills the top-three header and removes those entries from the list shown below it
    final void bindRankViews() {
        // An empty list changes nothing, so the header and the slot fields keep what the last
        // non-empty load gave them. The charm texts are made visible again first because an
        // earlier bind may have hidden them for an empty score.
        if (rankList.size() > 0) {
            charm1.setVisibility(View.VISIBLE);
            charm2.setVisibility(View.VISIBLE);
            charm3.setVisibility(View.VISIBLE);
            if (rankList.size() == 1) {
                firstRank = rankList.get(0);
                name1.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    // The score is prefixed with the charm label; an empty score hides the text
                    // instead of showing the label alone.
                    charm1.setText("魅力值：" + firstRank.getScore());
                } else {
                    charm1.setVisibility(View.INVISIBLE);
                }
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), headIcon1);
                }
                // A status of "1" shows the live marker in place of the follow button. Otherwise,
                // a follow value of "1" shows the followed text in selected state, and any other
                // value shows the follow text unselected.
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    followBox1.setVisibility(View.GONE);
                    playingBox1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon1);
                    }
                } else {
                    followBox1.setVisibility(View.VISIBLE);
                    playingBox1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        followNum1.setText(R.string.mbop_has_attention);
                        followNum1.setSelected(true);
                    } else {
                        followNum1.setText(R.string.mbop_attention);
                        followNum1.setSelected(false);
                    }
                }
                // Slots 2 and 3 are cleared and their fields set to null, so follow taps on them
                // do nothing, and their names show the placeholder text.
                secondRank = null;
                headIcon2.setImageDrawable(null);
                thirdRank = null;
                headIcon3.setImageDrawable(null);
                name2.setText("虚位以待");
                charm2.setVisibility(View.INVISIBLE);
                playingBox2.setVisibility(View.GONE);
                followBox2.setVisibility(View.GONE);
                name3.setText("虚位以待");
                charm3.setVisibility(View.INVISIBLE);
                playingBox3.setVisibility(View.GONE);
                followBox3.setVisibility(View.GONE);
                // The entry now shown in slot 1 is passed to removeRank, and the field takes the
                // returned list.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else if (rankList.size() == 2) {
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                name1.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), headIcon1);
                }
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    charm1.setText("魅力值：" + firstRank.getScore());
                } else {
                    charm1.setVisibility(View.INVISIBLE);
                }
                name2.setText(!TextUtils.isEmpty(secondRank.getNickname()) ? secondRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), headIcon2);
                }
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    charm2.setText("魅力值：" + secondRank.getScore());
                } else {
                    charm2.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    followBox1.setVisibility(View.GONE);
                    playingBox1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon1);
                    }
                } else {
                    followBox1.setVisibility(View.VISIBLE);
                    playingBox1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        followNum1.setText(R.string.mbop_has_attention);
                        followNum1.setSelected(true);
                    } else {
                        followNum1.setText(R.string.mbop_attention);
                        followNum1.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", secondRank.getStatus())) {
                    followBox2.setVisibility(View.GONE);
                    playingBox2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon2);
                    }
                } else {
                    followBox2.setVisibility(View.VISIBLE);
                    playingBox2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", secondRank.getFollow())) {
                        followNum2.setText(R.string.mbop_has_attention);
                        followNum2.setSelected(true);
                    } else {
                        followNum2.setText(R.string.mbop_attention);
                        followNum2.setSelected(false);
                    }
                }
                thirdRank = null;
                headIcon3.setImageDrawable(null);
                name3.setText("虚位以待");
                charm3.setVisibility(View.INVISIBLE);
                playingBox3.setVisibility(View.GONE);
                followBox3.setVisibility(View.GONE);
                // Each call passes the list's current first element, so the second call targets
                // what was originally the second entry.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else {
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                thirdRank = rankList.get(2);
                name1.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), headIcon1);
                }
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    charm1.setText("魅力值：" + firstRank.getScore());
                } else {
                    charm1.setVisibility(View.INVISIBLE);
                }
                name2.setText(!TextUtils.isEmpty(secondRank.getNickname()) ? secondRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), headIcon2);
                }
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    charm2.setText("魅力值：" + secondRank.getScore());
                } else {
                    charm2.setVisibility(View.INVISIBLE);
                }
                name3.setText(!TextUtils.isEmpty(thirdRank.getNickname()) ? thirdRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), thirdRank.getHeadimage120(), headIcon3);
                }
                if (!TextUtils.isEmpty(thirdRank.getScore())) {
                    charm3.setText("魅力值：" + thirdRank.getScore());
                } else {
                    charm3.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    followBox1.setVisibility(View.GONE);
                    playingBox1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon1);
                    }
                } else {
                    followBox1.setVisibility(View.VISIBLE);
                    playingBox1.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        followNum1.setText(R.string.mbop_has_attention);
                        followNum1.setSelected(true);
                    } else {
                        followNum1.setText(R.string.mbop_attention);
                        followNum1.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", secondRank.getStatus())) {
                    followBox2.setVisibility(View.GONE);
                    playingBox2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon2);
                    }
                } else {
                    followBox2.setVisibility(View.VISIBLE);
                    playingBox2.setVisibility(View.GONE);
                    if (TextUtils.equals("1", secondRank.getFollow())) {
                        followNum2.setText(R.string.mbop_has_attention);
                        followNum2.setSelected(true);
                    } else {
                        followNum2.setText(R.string.mbop_attention);
                        followNum2.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", thirdRank.getStatus())) {
                    followBox3.setVisibility(View.GONE);
                    playingBox3.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, playingIcon3);
                    }
                } else {
                    followBox3.setVisibility(View.VISIBLE);
                    playingBox3.setVisibility(View.GONE);
                    if (TextUtils.equals("1", thirdRank.getFollow())) {
                        followNum3.setText(R.string.mbop_has_attention);
                        followNum3.setSelected(true);
                    } else {
                        followNum3.setText(R.string.mbop_attention);
                        followNum3.setSelected(false);
                    }
                }
                // Three calls, each with the current first element, take out the header entries; a
                // list of exactly three ends up empty.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            }
        }
    }

    /**
     * Runs from bindViews once the views are found. The adapter is created before initHeaderView
     * because that method attaches the header only when adapter is set. The header views must
     * exist before the result of loadRankList reaches bindRankViews.
     */
    private void initData() {
        type = 2;
        refreshLayout.setOnRefreshListener(this);
        stateView.setOnRefreshListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new AnchorDayRankAdapter(getActivity());
        adapter.setData(rankList);
        adapter.setType(type);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        initHeaderView(recyclerView);
        loadRankList();
        initReceiver();
    }

    /**
     * Unregistering first keeps a repeated call from registering the same receiver twice.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_anchor_filter");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filterReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filterReceiver, filter);
    }

    /**
     * Only STATE_CONTENT shows dataLayout. Loading, empty and error hide it and let stateView show
     * its own screen.
     */
    final void showState(int state) {
        if (state == STATE_LOADING) {
            ViewUtils.setGone(dataLayout);
            stateView.showLoading();
        } else if (state == STATE_CONTENT) {
            ViewUtils.setVisible(dataLayout);
            stateView.showContent();
        } else if (state == STATE_EMPTY) {
            ViewUtils.setGone(dataLayout);
            stateView.showEmpty("暂无数据");
        } else if (state == STATE_ERROR) {
            ViewUtils.setGone(dataLayout);
            stateView.showError();
        }
    }

    /**
     * The position is used as an index into rankList as it stands after bindRankViews. The size
     * check makes a tap on an empty list do nothing.
     */
    @Override
    public void onItemClick(int postion) {
        if (rankList.size() > 0) {
            RankInfo rankInfo = rankList.get(postion);
            followAnchor(rankInfo);
        }
    }

    /**
     * A tap on a header slot opens that entry's room with the current type. A tap on a follow text
     * follows or unfollows that slot's entry. A tap on the no-data view reloads with the loading
     * screen shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Slot fields hold the rank of the last load, and are null for a slot it left empty.
            case R.id.ll_num1:
                AppUtils.openRankRoom(getActivity(), firstRank, type);
                break;
            case R.id.ll_num2:
                AppUtils.openRankRoom(getActivity(), secondRank, type);
                break;
            case R.id.ll_num3:
                AppUtils.openRankRoom(getActivity(), thirdRank, type);
                break;
            case R.id.tv_follow_num1:
                if (firstRank != null) {
                    followAnchor(firstRank);
                }
                break;
            case R.id.tv_follow_num2:
                if (secondRank != null) {
                    followAnchor(secondRank);
                }
                break;
            case R.id.tv_follow_num3:
                if (thirdRank != null) {
                    followAnchor(thirdRank);
                }
                break;
            case R.id.ll_no_data:
                // manualLoad must be set before onRefresh, because loadRankList reads it to show
                // the loading screen even though onRefresh has just set refreshing.
                manualLoad = true;
                if (refreshLayout != null) {
                    onRefresh(refreshLayout);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binding here runs initData, so the adapter setup and the first request repeat each time the
     * view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        bindViews(contentView);
        return contentView;
    }

    /**
     * Pairs with the registration in initReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filterReceiver);
        }
    }

    /**
     * Same reload as a tap on the no-data view: manualLoad makes the loading screen show.
     */
    @Override
    public void onRefreshView() {
        manualLoad = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Reloads each time the fragment becomes visible. Before onCreateView, refreshLayout is still
     * null, so an early call does not load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil2.debug("AnchorListFragment", "Fragment2");
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }
        }
    }

    /**
     * Finds the outer views and only then runs initData, which depends on them being set.
     */
    private void bindViews(View contentView) {
        dataLayout = contentView.findViewById(R.id.ll_data);
        refreshLayout = contentView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        stateView = contentView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        initData();
    }

    /**
     * Inflates the top-three header and binds its views; the slot containers and follow texts send
     * their clicks to onClick. Each slot's views come from that slot's own ids, so slots 1 to 3
     * map to the fields with the matching number.
     */
    private void initHeaderView(RecyclerView recyclerView) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, recyclerView, false);
        rankBox2 = headerView.findViewById(R.id.ll_num2);
        headIcon2 = headerView.findViewById(R.id.iv_head_num2);
        name2 = headerView.findViewById(R.id.tv_name_num2);
        charm2 = headerView.findViewById(R.id.tv_charm_num2);
        followBox2 = headerView.findViewById(R.id.ll_follow_num2);
        followNum2 = headerView.findViewById(R.id.tv_follow_num2);
        playingBox2 = headerView.findViewById(R.id.ll_playing_num2);
        playingIcon2 = headerView.findViewById(R.id.iv_playing_num2);
        rankBox1 = headerView.findViewById(R.id.ll_num1);
        headIcon1 = headerView.findViewById(R.id.iv_head_num1);
        name1 = headerView.findViewById(R.id.tv_name_num1);
        charm1 = headerView.findViewById(R.id.tv_charm_num1);
        followBox1 = headerView.findViewById(R.id.ll_follow_num1);
        followNum1 = headerView.findViewById(R.id.tv_follow_num1);
        playingBox1 = headerView.findViewById(R.id.ll_playing_num1);
        playingIcon1 = headerView.findViewById(R.id.iv_playing_num1);
        rankBox3 = headerView.findViewById(R.id.ll_num3);
        headIcon3 = headerView.findViewById(R.id.iv_head_num3);
        name3 = headerView.findViewById(R.id.tv_name_num3);
        charm3 = headerView.findViewById(R.id.tv_charm_num3);
        followBox3 = headerView.findViewById(R.id.ll_follow_num3);
        followNum3 = headerView.findViewById(R.id.tv_follow_num3);
        playingBox3 = headerView.findViewById(R.id.ll_playing_num3);
        playingIcon3 = headerView.findViewById(R.id.iv_playing_num3);
        rankBox1.setOnClickListener(this);
        rankBox2.setOnClickListener(this);
        rankBox3.setOnClickListener(this);
        followNum1.setOnClickListener(this);
        followNum2.setOnClickListener(this);
        followNum3.setOnClickListener(this);
        if (adapter != null) {
            adapter.setHeaderView(headerView);
        }
    }

    /**
     * Clears rankList before asking again. It also sets refreshing, so RankListCallback stops the
     * pull indicator when the request ends.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        rankList.clear();
        loadRankList();
    }

    /**
     * An empty follow value does nothing. A value of "0" passes isCancel true, and any other value
     * passes false, together with the entry's uid. The FollowTask2 object is not kept, and a
     * successful result from it triggers a reload.
     */
    private void followAnchor(RankInfo rankInfo) {
        if (!TextUtils.isEmpty(rankInfo.getFollow())) {
            boolean isCancel = TextUtils.equals("0", rankInfo.getFollow());
            new FollowTask2(this, getActivity(), false, isCancel, rankInfo.getUid());
        }
    }
}
