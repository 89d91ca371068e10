/*
 * Shows an anchor ranking. requestRankList fetches the list through SixNineClient with
 * AnchorRankCallback; the callback fills rankList and posts MSG_SUCCESS or MSG_FAILURE to handler,
 * and the handler switches the state view and calls bindRankViews. bindRankViews puts the first
 * three entries into the header podium and reassigns rankList before the adapter is given the
 * list. Pull-to-refresh, retry, becoming visible, a local broadcast and a successful follow change
 * all reload through onRefresh. The isRefreshing and isManualReload flags are set here and cleared
 * by the callback, and together they decide whether the loading view replaces the list.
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
import com.ixvavel.sixninexiu.common.util.DialogUtils;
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

/**
 * 主播列表
 */
public class AnchorListFragment3 extends BaseBroadcastFragment implements OnRefreshListener, View.OnClickListener, AnchorDayRankAdapter.OnItemClickListener, StateView.OnRetryListener {

    /**
     * What codes posted to handler by AnchorRankCallback: 200 when the parsed list is non-empty,
     * and 201 on every failure path.
     */
    static final int MSG_SUCCESS = 200;
    static final int MSG_FAILURE = 201;

    /**
     * Arguments for showState; any value other than these four leaves the views unchanged.
     */
    private static final int STATE_LOADING = 0;
    static final int STATE_CONTENT = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;

    /**
     * Container of the list; showState makes it visible only for STATE_CONTENT and hides it for
     * the other three states.
     */
    private LinearLayout dataLayout;
    /**
     * Package-visible so AnchorFollowTask and the receiver can pass it to onRefresh; it is null
     * until bindViews runs, which is why every caller checks it first.
     */
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateView stateView;

    /**
     * Header views for the three podium slots, found in addHeaderView; each slot has a head image,
     * a name, a score text, a follow button and a playing indicator that bindRankViews shows in
     * place of the follow button.
     */
    private LinearLayout firstRankLayout;
    private ImageView firstHeadImage;
    private LinearLayout secondRankLayout;
    private ImageView secondHeadImage;
    private LinearLayout thirdRankLayout;
    private ImageView thirdHeadImage;
    private TextView firstNameText;
    private TextView firstCharmText;
    private LinearLayout firstFollowLayout;
    private TextView firstFollowText;
    private LinearLayout firstPlayingLayout;
    private ImageView firstPlayingImage;
    private TextView secondNameText;
    private TextView secondCharmText;
    private LinearLayout secondFollowLayout;
    private TextView secondFollowText;
    private LinearLayout secondPlayingLayout;
    private ImageView secondPlayingImage;
    private TextView thirdNameText;
    private TextView thirdCharmText;
    private LinearLayout thirdFollowLayout;
    private TextView thirdFollowText;
    private LinearLayout thirdPlayingLayout;
    private ImageView thirdPlayingImage;

    /**
     * Entries shown in the podium slots; a slot left empty by a short list holds null, and the
     * follow cases in onClick check for that.
     */
    private RankInfo firstRank;
    private RankInfo secondRank;
    private RankInfo thirdRank;

    /**
     * Filled by AnchorRankCallback and read by the handler; bindRankViews reassigns it to the
     * result of RankUtils.removeRank once per filled slot, and the handler then hands that list to
     * the adapter.
     */
    ArrayList<RankInfo> rankList = new ArrayList<>();
    AnchorDayRankAdapter adapter;
    /**
     * True from onRefresh until AnchorRankCallback finishes; while it is set, a non-manual reload
     * keeps the list on screen instead of the loading view, and the callback calls finishRefresh
     * on the refresh layout.
     */
    boolean isRefreshing = false;
    /**
     * Sent as the request's type parameter and also given to the adapter and openRankRoom;
     * initData sets it to 3 before the first request, so the initial 1 is never sent.
     */
    private int rankType = 1;
    /**
     * Set by the retry paths (the ll_no_data click and onRefreshView) to force the loading view,
     * even though onRefresh also sets isRefreshing; the callback clears it.
     */
    boolean isManualReload = false;

    /**
     * Created with this fragment as host; it is registered in initReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new FilterReceiver(this);

    public static AnchorListFragment3 newInstance() {
        return new AnchorListFragment3();
    }

    /**
     * Starts an asynchronous GET with type=rankType and returns at once; the result arrives in
     * AnchorRankCallback, which posts to handler. Example: from initData both flags are false, so
     * loading shows; from a pull refresh isRefreshing is true and isManualReload is false, so the
     * rows stay; from retry both are true and loading shows.
     */
    private void requestRankList() {
        // With no network only a message is logged, and the request below is still sent; isAdded
        // guards getResources, which needs the fragment attached.
        if (!DialogUtils.isNetworkAvailable(this.getActivity()) && isAdded()) {
            DialogUtils.logMessage(getResources().getString(R.string.net_fail));
        }
        // Manual reloads always swap to the loading view; other reloads do so only outside a pull
        // refresh, so the rows stay visible while the refresh layout is refreshing.
        if (isManualReload) {
            if (isAdded()) {
                showState(STATE_LOADING);
            }
        } else {
            if (isAdded() && !isRefreshing) {
                showState(STATE_LOADING);
            }
        }
        NSRequestParams params = new NSRequestParams();
        params.put("type", rankType);
        SixNineClient.getInstance().getAsync("https://api.rankservice.example/v2/friend/getRankInfo", params, new AnchorRankCallback(this));
    }


    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Switches between the list and the state view's loading, empty or retry modes; stateView must
     * already be bound by bindViews, since it is dereferenced directly.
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
            stateView.showRetry();
        }
    }

    /**
     * Fills the header slots from the head of rankList, then reassigns rankList through
     * removeRank. Example: with 5 entries, slots 1-3 get entries 0-2 and removeRank runs three
     * times; with 1 entry, slot 1 is filled, slots 2 and 3 get the placeholder, and removeRank
     * runs once. An empty list changes nothing and leaves the slots as the last bind set them.
     */
    final void bindRankViews() {
        if (rankList.size() > 0) {
            // Score texts are made visible first because a previous bind may have set them
            // INVISIBLE for a missing score or an empty slot.
            firstCharmText.setVisibility(View.VISIBLE);
            secondCharmText.setVisibility(View.VISIBLE);
            thirdCharmText.setVisibility(View.VISIBLE);
            if (rankList.size() == 1) {
                firstRank = rankList.get(0);
                firstNameText.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                // A missing score hides the text but keeps its space, since INVISIBLE is used
                // rather than GONE.
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("贡献值：" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                // Image loads need an Activity and are skipped while the fragment is detached; the
                // text updates still happen.
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                }
                // Status "1" shows the playing indicator instead of the follow button; otherwise
                // the follow button reads as followed or not by whether the follow flag is "1",
                // and its selected state matches.
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
                    }
                } else {
                    firstFollowLayout.setVisibility(View.VISIBLE);
                    firstPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        firstFollowText.setText(R.string.mbop_has_attention);
                        firstFollowText.setSelected(true);
                    } else {
                        firstFollowText.setText(R.string.mbop_attention);
                        firstFollowText.setSelected(false);
                    }
                }
                // Slots without an entry get placeholder text, with charm, follow and playing
                // views hidden and no entry or head image behind them.
                secondRank = null;
                secondHeadImage.setImageDrawable(null);
                secondNameText.setText("虚位以待");
                secondCharmText.setVisibility(View.INVISIBLE);
                secondFollowLayout.setVisibility(View.GONE);
                secondPlayingLayout.setVisibility(View.GONE);
                thirdRank = null;
                thirdHeadImage.setImageDrawable(null);
                thirdNameText.setText("虚位以待");
                thirdCharmText.setVisibility(View.INVISIBLE);
                thirdFollowLayout.setVisibility(View.GONE);
                thirdPlayingLayout.setVisibility(View.GONE);
                // The entry just bound to slot 1 is passed, and the returned list replaces the
                // field.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else if (rankList.size() == 2) {
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                firstNameText.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                }
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("贡献值：" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                secondNameText.setText(!TextUtils.isEmpty(secondRank.getNickname()) ? secondRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), secondHeadImage);
                }
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    secondCharmText.setText("贡献值：" + secondRank.getScore());
                } else {
                    secondCharmText.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
                    }
                } else {
                    firstFollowLayout.setVisibility(View.VISIBLE);
                    firstPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        firstFollowText.setText(R.string.mbop_has_attention);
                        firstFollowText.setSelected(true);
                    } else {
                        firstFollowText.setText(R.string.mbop_attention);
                        firstFollowText.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", secondRank.getStatus())) {
                    secondFollowLayout.setVisibility(View.GONE);
                    secondPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, secondPlayingImage);
                    }
                } else {
                    secondFollowLayout.setVisibility(View.VISIBLE);
                    secondPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", secondRank.getFollow())) {
                        secondFollowText.setText(R.string.mbop_has_attention);
                        secondFollowText.setSelected(true);
                    } else {
                        secondFollowText.setText(R.string.mbop_attention);
                        secondFollowText.setSelected(false);
                    }
                }
                thirdRank = null;
                thirdHeadImage.setImageDrawable(null);
                thirdNameText.setText("虚位以待");
                thirdCharmText.setVisibility(View.INVISIBLE);
                thirdFollowLayout.setVisibility(View.GONE);
                thirdPlayingLayout.setVisibility(View.GONE);
                // rankList.get(0) is read again after the first call, so the second call receives
                // the head of the list that the first call returned.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else {
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                thirdRank = rankList.get(2);
                firstNameText.setText(!TextUtils.isEmpty(firstRank.getNickname()) ? firstRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                }
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("贡献值：" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                secondNameText.setText(!TextUtils.isEmpty(secondRank.getNickname()) ? secondRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), secondHeadImage);
                }
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    secondCharmText.setText("贡献值：" + secondRank.getScore());
                } else {
                    secondCharmText.setVisibility(View.INVISIBLE);
                }
                thirdNameText.setText(!TextUtils.isEmpty(thirdRank.getNickname()) ? thirdRank.getNickname() : "");
                if (getActivity() != null) {
                    ImageLoader.loadHeadImage(getActivity(), thirdRank.getHeadimage120(), thirdHeadImage);
                }
                if (!TextUtils.isEmpty(thirdRank.getScore())) {
                    thirdCharmText.setText("贡献值：" + thirdRank.getScore());
                } else {
                    thirdCharmText.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
                    }
                } else {
                    firstFollowLayout.setVisibility(View.VISIBLE);
                    firstPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", firstRank.getFollow())) {
                        firstFollowText.setText(R.string.mbop_has_attention);
                        firstFollowText.setSelected(true);
                    } else {
                        firstFollowText.setText(R.string.mbop_attention);
                        firstFollowText.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", secondRank.getStatus())) {
                    secondFollowLayout.setVisibility(View.GONE);
                    secondPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, secondPlayingImage);
                    }
                } else {
                    secondFollowLayout.setVisibility(View.VISIBLE);
                    secondPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", secondRank.getFollow())) {
                        secondFollowText.setText(R.string.mbop_has_attention);
                        secondFollowText.setSelected(true);
                    } else {
                        secondFollowText.setText(R.string.mbop_attention);
                        secondFollowText.setSelected(false);
                    }
                }
                if (TextUtils.equals("1", thirdRank.getStatus())) {
                    thirdFollowLayout.setVisibility(View.GONE);
                    thirdPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, thirdPlayingImage);
                    }
                } else {
                    thirdFollowLayout.setVisibility(View.VISIBLE);
                    thirdPlayingLayout.setVisibility(View.GONE);
                    if (TextUtils.equals("1", thirdRank.getFollow())) {
                        thirdFollowText.setText(R.string.mbop_has_attention);
                        thirdFollowText.setSelected(true);
                    } else {
                        thirdFollowText.setText(R.string.mbop_attention);
                        thirdFollowText.setSelected(false);
                    }
                }
                // One call per podium entry, each taking the head of the list left by the previous
                // call.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            }
        }
    }

    /**
     * Runs once from bindViews, after every view field it uses is found. It sets rankType before
     * anything reads it, hooks pull-to-refresh and stateView to this fragment, builds the adapter,
     * adds the header, then starts the first request and registers the receiver.
     */
    private void initData() {
        rankType = 3;
        refreshLayout.setOnRefreshListener(this);
        stateView.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnchorDayRankAdapter(getActivity());
        // The adapter gets the list instance current at this point; bindRankViews later reassigns
        // the field, and the handler calls setData again with the new list.
        adapter.setData(rankList);
        adapter.setType(rankType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        addHeaderView(recyclerView);
        requestRankList();
        initReceiver();
    }

    /**
     * Listens for two local actions. Unregistering first keeps a repeated call from registering
     * the receiver twice, and LocalBroadcastManager ignores an unregister for a receiver it does
     * not hold.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_anchor_filter");
        intentFilter.addAction("receiver_user_filter");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Created in a field initializer, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs the fragment; AnchorRankCallback posts its results here
     * so the view updates run on that thread.
     */
    Handler handler = new ListUpdateHandler(this);

    @Override
    public void onItemClick(int i) {
        if (rankList.size() > 0) {
            followAnchor(rankList.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // Podium layouts open the slot's room with rankType and pass the slot's entry even when it
        // is null; follow buttons act only on filled slots; ll_no_data forces a manual reload with
        // the loading view.
        switch (v.getId()) {
            case R.id.ll_num1:
                DialogUtils.openRankRoom(getActivity(), firstRank, rankType);
                break;
            case R.id.ll_num2:
                DialogUtils.openRankRoom(getActivity(), secondRank, rankType);
                break;
            case R.id.ll_num3:
                DialogUtils.openRankRoom(getActivity(), thirdRank, rankType);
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
                isManualReload = true;
                if (refreshLayout != null) {
                    onRefresh(refreshLayout);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated here rather than in createContentView; bindViews then finds them and
        // runs initData, which starts the first request.
        View view = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onRefreshView() {
        // Same path as tapping ll_no_data: the loading view replaces the list for this reload.
        isManualReload = true;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil2.debug("AnchorListFragment", "Fragment3");
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }
        }
    }

    /**
     * Must run before initData, which uses refreshLayout, stateView and recyclerView; those two
     * views are found with ids from a different R class than the other views.
     */
    private void bindViews(View view) {
        dataLayout = view.findViewById(R.id.ll_data);
        refreshLayout = view.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        stateView = view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        initData();
    }

    private void addHeaderView(RecyclerView recyclerView) {
        // Inflated against recyclerView with attachToRoot false, so it gets the RecyclerView's
        // layout params but is not added to it here; the adapter attaches it as its header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, recyclerView, false);
        secondRankLayout = view.findViewById(R.id.ll_num2);
        secondHeadImage = view.findViewById(R.id.iv_head_num2);
        secondNameText = view.findViewById(R.id.tv_name_num2);
        secondCharmText = view.findViewById(R.id.tv_charm_num2);
        secondFollowLayout = view.findViewById(R.id.ll_follow_num2);
        secondFollowText = view.findViewById(R.id.tv_follow_num2);
        secondPlayingLayout = view.findViewById(R.id.ll_playing_num2);
        secondPlayingImage = view.findViewById(R.id.iv_playing_num2);
        firstRankLayout = view.findViewById(R.id.ll_num1);
        firstHeadImage = view.findViewById(R.id.iv_head_num1);
        firstNameText = view.findViewById(R.id.tv_name_num1);
        firstCharmText = view.findViewById(R.id.tv_charm_num1);
        firstFollowLayout = view.findViewById(R.id.ll_follow_num1);
        firstFollowText = view.findViewById(R.id.tv_follow_num1);
        firstPlayingLayout = view.findViewById(R.id.ll_playing_num1);
        firstPlayingImage = view.findViewById(R.id.iv_playing_num1);
        thirdRankLayout = view.findViewById(R.id.ll_num3);
        thirdHeadImage = view.findViewById(R.id.iv_head_num3);
        thirdNameText = view.findViewById(R.id.tv_name_num3);
        thirdCharmText = view.findViewById(R.id.tv_charm_num3);
        thirdFollowLayout = view.findViewById(R.id.ll_follow_num3);
        thirdFollowText = view.findViewById(R.id.tv_follow_num3);
        thirdPlayingLayout = view.findViewById(R.id.ll_playing_num3);
        thirdPlayingImage = view.findViewById(R.id.iv_playing_num3);
        // All six clickable header views go to onClick, which picks the action by view id.
        firstRankLayout.setOnClickListener(this);
        secondRankLayout.setOnClickListener(this);
        thirdRankLayout.setOnClickListener(this);
        firstFollowText.setOnClickListener(this);
        secondFollowText.setOnClickListener(this);
        thirdFollowText.setOnClickListener(this);
        // While adapter is null the header is never attached, which is why initData creates the
        // adapter before calling this method.
        if (adapter != null) {
            adapter.setHeaderView(view);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every reload path ends here. The flag keeps the rows in place during the request unless
        // isManualReload is set, and rankList is cleared so any failure or empty result starts
        // from no entries.
        isRefreshing = true;
        rankList.clear();
        requestRankList();
    }

    private void followAnchor(RankInfo rankInfo) {
        // Does nothing when the follow flag is empty. A flag of "0" gives isRequest true, and any
        // other non-empty value gives false; isCancel is always false. The task is built and not
        // kept, and its onFollowResult reloads the ranks on success.
        if (!TextUtils.isEmpty(rankInfo.getFollow())) {
            boolean is_follow = TextUtils.equals("0", rankInfo.getFollow());
            new AnchorFollowTask(this, getActivity(), false, is_follow, rankInfo.getUid());
        }
    }


}
