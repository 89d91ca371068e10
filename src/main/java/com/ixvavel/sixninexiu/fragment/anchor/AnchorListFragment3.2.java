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

/**
 * Anchor ranking page: the top three rows fill the header views and the rest go to the adapter. It
 * implements OnRefreshListener so the refresh layout calls onRefresh().
 */
public class AnchorListFragment3 extends BaseBroadcastFragment implements OnRefreshListener, View.OnClickListener, AnchorDayRankAdapter.OnItemClickListener, StateView.OnRetryListener {

    private LinearLayout dataLayout;

    SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private StateView stateView;

    AnchorDayRankAdapter adapter;

    private LinearLayout secondRankLayout;

    private ImageView secondHeadImage;

    private TextView secondNameText, secondCharmText;

    private LinearLayout firstRankLayout;

    private ImageView firstHeadImage;

    private TextView firstNameText, firstCharmText;

    private LinearLayout thirdRankLayout;

    private ImageView thirdHeadImage;

    private TextView thirdNameText, thirdCharmText;

    private LinearLayout firstFollowLayout, firstPlayingLayout, secondFollowLayout, secondPlayingLayout, thirdFollowLayout, thirdPlayingLayout;

    private TextView firstFollowText, secondFollowText, thirdFollowText;

    private ImageView firstPlayingImage, secondPlayingImage, thirdPlayingImage;

    /**
     * Shared with the adapter through setData and filled by AnchorRankCallback. bindRankViews
     * reassigns it after taking out the header rows.
     */
    ArrayList<RankInfo> rankList = new ArrayList<>();

    private RankInfo firstRank, secondRank, thirdRank;

    /**
     * True from onRefresh() until the callback ends. While it is set, a non-manual request keeps the
     * current content instead of showing the loading view.
     */
    boolean isRefreshing = false;

    /**
     * Defaults to 1, but initData sets 4 before the adapter and the first request read it.
     */
    private int rankType = 1;

    public static AnchorListFragment3 newInstance() {
        return new AnchorListFragment3();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Set by retry and no-data clicks. It forces the loading view for the next request, and the
     * callback clears it.
     */
    boolean isManualReload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_common_refresh_list_fragment, container, false);
        bindViews(inflate);
        return inflate;
    }

    /**
     * Created with the fragment. It is registered in initReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new AnchorListReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver, which runs only after the views are bound.
        if (receiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void bindViews(View inflate) {
        dataLayout = inflate.findViewById(R.id.ll_data);
        refreshLayout = inflate.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        stateView = inflate.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        // Runs inside onCreateView, so the views found above exist before initData uses them.
        initData();
    }

    private void initData() {
        // Overrides the field default. The adapter type and the request parameter both take this
        // value.
        rankType = 4;
        refreshLayout.setOnRefreshListener(this);
        stateView.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before addHeaderView, which attaches the header only when adapter
        // is non-null.
        adapter = new AnchorDayRankAdapter(getActivity());
        adapter.setData(rankList);
        adapter.setType(rankType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        addHeaderView(recyclerView);
        // The first request starts before the receiver is registered.
        requestRankList();
        initReceiver();
    }

    /**
     * 注册本地广播
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_anchor_filter");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    private void addHeaderView(RecyclerView recyclerView) {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_list_header, recyclerView, false);
        secondRankLayout = headView.findViewById(R.id.ll_num2);
        secondHeadImage = headView.findViewById(R.id.iv_head_num2);
        secondNameText = headView.findViewById(R.id.tv_name_num2);
        secondCharmText = headView.findViewById(R.id.tv_charm_num2);
        secondFollowLayout = headView.findViewById(R.id.ll_follow_num2);
        secondFollowText = headView.findViewById(R.id.tv_follow_num2);
        secondPlayingLayout = headView.findViewById(R.id.ll_playing_num2);
        secondPlayingImage = headView.findViewById(R.id.iv_playing_num2);
        firstRankLayout = headView.findViewById(R.id.ll_num1);
        firstHeadImage = headView.findViewById(R.id.iv_head_num1);
        firstNameText = headView.findViewById(R.id.tv_name_num1);
        firstCharmText = headView.findViewById(R.id.tv_charm_num1);
        firstFollowLayout = headView.findViewById(R.id.ll_follow_num1);
        firstFollowText = headView.findViewById(R.id.tv_follow_num1);
        firstPlayingLayout = headView.findViewById(R.id.ll_playing_num1);
        firstPlayingImage = headView.findViewById(R.id.iv_playing_num1);
        thirdRankLayout = headView.findViewById(R.id.ll_num3);
        thirdHeadImage = headView.findViewById(R.id.iv_head_num3);
        thirdNameText = headView.findViewById(R.id.tv_name_num3);
        thirdCharmText = headView.findViewById(R.id.tv_charm_num3);
        thirdFollowLayout = headView.findViewById(R.id.ll_follow_num3);
        thirdFollowText = headView.findViewById(R.id.tv_follow_num3);
        thirdPlayingLayout = headView.findViewById(R.id.ll_playing_num3);
        thirdPlayingImage = headView.findViewById(R.id.iv_playing_num3);
        firstRankLayout.setOnClickListener(this);
        secondRankLayout.setOnClickListener(this);
        thirdRankLayout.setOnClickListener(this);
        firstFollowText.setOnClickListener(this);
        secondFollowText.setOnClickListener(this);
        thirdFollowText.setOnClickListener(this);
        if (adapter != null) adapter.setHeaderView(headView);
    }

    /**
     * The callback posts 200 and 201 as literals, so these values must stay equal to them.
     */
    private static final int MSG_SUCCESS = 200;

    private static final int MSG_FAILURE = 201;

    private static final int STATE_LOADING = 0;

    private static final int STATE_CONTENT = 1;

    private static final int STATE_EMPTY = 2;

    private static final int STATE_ERROR = 3;

    /**
     * Package-visible so AnchorRankCallback can post to it.
     */
    Handler handler = new AnchorListHandler(this);

    @Override
    public void onItemClick(int position) {
        // Guards the empty list. position indexes rankList directly.
        if (rankList.size() > 0) {
            followAnchor(rankList.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_num1:
                // The rank fields stay null until a response has been bound, and openRankRoom
                // receives them as they are.
                AppUtils.openRankRoom(getActivity(), firstRank, rankType);
                break;
            case R.id.ll_num2:
                AppUtils.openRankRoom(getActivity(), secondRank, rankType);
                break;
            case R.id.ll_num3:
                AppUtils.openRankRoom(getActivity(), thirdRank, rankType);
                break;
            case R.id.tv_follow_num1:
                // Follow clicks are dropped until a response has filled the slot.
                if (firstRank != null)
                    followAnchor(firstRank);
                break;
            case R.id.tv_follow_num2:
                if (secondRank != null)
                    followAnchor(secondRank);
                break;
            case R.id.tv_follow_num3:
                if (thirdRank != null)
                    followAnchor(thirdRank);
                break;
            case R.id.ll_no_data:
                // Marks the reload as manual so the loading view shows even though onRefresh() sets
                // isRefreshing.
                isManualReload = true;
                if (refreshLayout != null)
                    a(refreshLayout);
                break;
        }
    }

    /**
     * 显示指定的页面状态视图（加载中/内容/空数据/错误）。
     *
     * @param state 目标状态码
     */
    final void showState(int state) {
        // Values outside 0 to 3 leave the views unchanged. Loading, empty and error all hide
        // dataLayout; only content shows it.
        if (state == STATE_LOADING) {
            ViewUtils.setGone(dataLayout);
            stateView.showLoading();
        } else if (state == STATE_CONTENT) {
            ViewUtils.setVisible(dataLayout);
            stateView.showContent();
        } else if (state == STATE_EMPTY) {
            ViewUtils.setGone(dataLayout);
            stateView.showEmpty("\u6682\u65e0\u6570\u636e");
        } else if (state == STATE_ERROR) {
            ViewUtils.setGone(dataLayout);
            stateView.showError();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until onCreateView has run, so an early visibility call skips the
        // reload.
        if (isVisibleToUser) {
            LogUtil2.log("AnchorListFragment", "Fragment4");
            if (refreshLayout != null)
                a(refreshLayout);
        }
    }

    @Override
    public void onRefreshView() {
        // Manual, so requestRankList shows the loading view despite the flag onRefresh() sets.
        isManualReload = true;
        if (refreshLayout != null)
            a(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the request so requestRankList skips the loading view and the callback ends
        // the refresh indicator. The list is emptied here and stays empty until a non-empty
        // response arrives.
        isRefreshing = true;
        rankList.clear();
        requestRankList();
    }

    private void requestRankList() {
        // Without a network only a message is logged. The request is still sent.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // getResources needs the fragment attached, hence the isAdded check.
            if (isAdded())
                AppUtils.logMessage(getResources().getString(R.string.net_fail));
        }
        // Manual reloads always show the loading view. Other loads show it only when no
        // pull-to-refresh is running, so a refresh keeps the content on screen.
        if (isManualReload) {
            if (isAdded())
                showState(STATE_LOADING);
        } else {
            if (isAdded() && !isRefreshing)
                showState(STATE_LOADING);
        }
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("type", rankType);
        // AnchorRankCallback handles the response and updates this fragment's list, flags and
        // handler.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/v2/friend/getRankInfo", requestParams, new AnchorRankCallback(this));
    }

    /**
     * Fills the header slots from the head of rankList, then takes those rows out of the list. An
     * empty list changes nothing. With one or two rows, the missing slots get a fixed name string
     * and hidden score and playing views.
     */
    final void bindRankViews() {
        if (rankList.size() > 0) {
            if (rankList.size() == 1) {
                firstRank = rankList.get(0);
                firstNameText.setText(TextUtils.isEmpty(firstRank.getNickname()) ? "" : firstRank.getNickname());
                // An empty score hides the text with INVISIBLE, so the slot keeps its space.
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("\u8d21\u732e\u503c\uff1a" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                // getActivity is null once the fragment is detached, for example when a response
                // arrives late. The image load is then skipped.
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                // Status "1" shows the playing indicator in place of the follow button. Otherwise
                // follow "1" shows the followed text in the selected state.
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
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
                secondNameText.setText("\u865a\u4f4d\u4ee5\u5f85");
                secondCharmText.setVisibility(View.INVISIBLE);
                secondPlayingLayout.setVisibility(View.GONE);
                thirdNameText.setText("\u865a\u4f4d\u4ee5\u5f85");
                thirdCharmText.setVisibility(View.INVISIBLE);
                thirdPlayingLayout.setVisibility(View.GONE);
                // Each removal passes the current first entry. One call here, and two or three
                // below, take out exactly the rows bound to the header.
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else if (rankList.size() == 2) {
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                firstNameText.setText(TextUtils.isEmpty(firstRank.getNickname()) ? "" : firstRank.getNickname());
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("\u8d21\u732e\u503c\uff1a" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                secondNameText.setText(TextUtils.isEmpty(secondRank.getNickname()) ? "" : secondRank.getNickname());
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), secondHeadImage);
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    secondCharmText.setText("\u8d21\u732e\u503c\uff1a" + secondRank.getScore());
                } else {
                    secondCharmText.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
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
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, secondPlayingImage);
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
                thirdNameText.setText("\u865a\u4f4d\u4ee5\u5f85");
                thirdCharmText.setVisibility(View.INVISIBLE);
                thirdPlayingLayout.setVisibility(View.GONE);
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            } else {
                // Three or more rows: rows after the third stay in rankList for the adapter.
                firstRank = rankList.get(0);
                secondRank = rankList.get(1);
                thirdRank = rankList.get(2);
                firstNameText.setText(TextUtils.isEmpty(firstRank.getNickname()) ? "" : firstRank.getNickname());
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), firstRank.getHeadimage120(), firstHeadImage);
                if (!TextUtils.isEmpty(firstRank.getScore())) {
                    firstCharmText.setText("\u8d21\u732e\u503c\uff1a" + firstRank.getScore());
                } else {
                    firstCharmText.setVisibility(View.INVISIBLE);
                }
                secondNameText.setText(TextUtils.isEmpty(secondRank.getNickname()) ? "" : secondRank.getNickname());
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), secondRank.getHeadimage120(), secondHeadImage);
                if (!TextUtils.isEmpty(secondRank.getScore())) {
                    secondCharmText.setText("\u8d21\u732e\u503c\uff1a" + secondRank.getScore());
                } else {
                    secondCharmText.setVisibility(View.INVISIBLE);
                }
                thirdNameText.setText(TextUtils.isEmpty(thirdRank.getNickname()) ? "" : thirdRank.getNickname());
                if (getActivity() != null)
                    ImageLoader.loadHeadImage(getActivity(), thirdRank.getHeadimage120(), thirdHeadImage);
                if (!TextUtils.isEmpty(thirdRank.getScore())) {
                    thirdCharmText.setText("\u8d21\u732e\u503c\uff1a" + thirdRank.getScore());
                } else {
                    thirdCharmText.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.equals("1", firstRank.getStatus())) {
                    firstFollowLayout.setVisibility(View.GONE);
                    firstPlayingLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, firstPlayingImage);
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
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, secondPlayingImage);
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
                    if (getActivity() != null)
                        ImageLoader.loadResourceImage(getActivity(), R.drawable.attentandrecomment_item_being, thirdPlayingImage);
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
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
                rankList = RankUtils.removeRank(rankList, rankList.get(0));
            }
        }
    }

    /**
     * Does nothing when the follow field is empty.
     */
    private void followAnchor(RankInfo dataListInfo) {
        if (!TextUtils.isEmpty(dataListInfo.getFollow())) {
            // Follow "0" means not yet followed, so the task follows. Any other non-empty value
            // unfollows.
            boolean follow = TextUtils.equals("0", dataListInfo.getFollow());
            // The task is only constructed, not kept. Its result refreshes the list through
            // AnchorFollowTask.
            new AnchorFollowTask(this, getActivity(), false, follow, dataListInfo.getUid());
        }
    }
}
