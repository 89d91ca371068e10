/*
 * Builds a ranking panel for a voice room, identified by the "rid" argument. It has three
 * swipeable lists under a tab indicator: the mic order, the rich list and the star list.
 * onActivityCreated starts three GET requests, and response-handler classes defined elsewhere fill
 * the shared lists and adapters through this fragment's package-visible fields. A broadcast of
 * "action_sounds_room_list" reloads only the mic order. The root view is inflated once and reused,
 * so later onCreateView calls only re-read rid. A handler drives the countdown and refresh
 * messages; updateEmptyState and scheduleRefresh are the hooks those collaborators call.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FansRankAdapter;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A single no-data layout is shared by all three tabs, and updateEmptyState toggles it for the tab
 * being shown.
 */
@SuppressLint("SimpleDateFormat")
public class RoomFansRankFragment extends BaseSimpleBroadcastFragment {
    private View rootView;
    /**
     * 房间id
     */
    private String rid;
    ViewPager viewPager;

    /**
     * The order of this list is the page order of the pager: mic order, rich list, star list. It
     * must match both tabTitles and the index cases in updateEmptyState.
     */
    ArrayList<ListView> listViews;
    private MagicIndicator indicator;
    private Dialog loadingDialog;

    FansRankAdapter fansAdapter;
    FansRankAdapter anchorAdapter;
    RankListAdapter rankAdapter;
    ListView richListView;
    Context context;
    View loadingLayout;
    ListView micOrderList;
    ListView starListView;


    /**
     * Handler for countdown messages; scheduleRefresh also posts delayed refresh work through it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new RoomFansRankCountdownHandler(this);


    /**
     * Must run after initViews has inflated the three list views, because the lists are added here
     * by reference and the pager adapter reads listViews.
     */
    private void setupTabs() {
        listViews = new ArrayList<>();
        tabTitles = new String[]{"麦序", "富豪榜", "明星榜"};
        listViews.add(micOrderList);
        listViews.add(richListView);

        if (starListView != null) listViews.add(starListView);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new TabTitleAdapter(this));
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        FragmentContainerHelper helper = new FragmentContainerHelper(indicator);
        // The tab indicator animates a page switch over 240 ms.
        helper.setDuration(240);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this, helper));
        // A limit of 4 is more than the three pages, so the pager keeps every list alive and never
        // tears one down while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new RoomFansRankPagerAdapter(this));
    }

    private void initViews(View rootView, LayoutInflater inflater) {
        rootView.setOnTouchListener(new RoomFansRankParentTouchListener(this, rootView));
        context = getActivity();
        fansContainer = (LinearLayout) rootView.findViewById(R.id.ll_fans);
        ViewGroup.LayoutParams params = fansContainer.getLayoutParams();
        // The panel is three fifths of the screen's long side, with the multiply done first to
        // keep integer precision; for example, 1920 * 3 / 5 = 1152 px.
        params.height = AppGlobals.getLongSide(context) * 3 / 5;
        fansContainer.setLayoutParams(params);
        viewPager = (ViewPager) rootView.findViewById(R.id.mblive_fans_pager);
        loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        indicator = (MagicIndicator) rootView.findViewById(R.id.ns_song_tab);
        // Each list is inflated without a parent because the pager adapter, not this layout,
        // attaches it as a page.
        richListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);
        micOrderList = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.mb_live_fans_nodata);
        emptyText = (TextView) rootView.findViewById(R.id.tv_nodata_content);
        emptyText.setText("暂无数据");
        noDataLayout.setVisibility(View.GONE);
        starListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);
        View view = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView logo = view.findViewById(R.id.sounds_room_logo);
        TextView content = view.findViewById(R.id.sounds_room_content);
        // Only rid "666" or "999" changes the header's logo and title; any other rid keeps the
        // layout's defaults. rid must be set before this runs, which onCreateView ensures.
        if ("666".equals(rid)) {
            logo.setImageResource(R.drawable.mb_live_sounds_room_logo);
            content.setText(R.string.sounds_room_title);
        } else if ("999".equals(rid)) {
            logo.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            content.setText(R.string.xuanwu_room_title);
        }
        // The room header is added only to the mic-order list, so row positions in that list are
        // offset by one header view.
        micOrderList.addHeaderView(view);

        setupTabs();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    LiveRoomView callback;

    /**
     * Stores the live-room view and float-content manager for use by code outside this file;
     * neither is called within it.
     */
    public void bindCallbacks(LiveRoomView callback, LiveFloatContentManager listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // The dialog is created and shown only on the first call that has a context. Once it
        // exists, later calls do nothing, including after dismissLoading.
        if (loadingDialog == null) {
            if(context == null){
                return;
            }
            loadingDialog = AppUtils.createLoadingDialog(context, "加载中...", false);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The fans and anchor requests use the same endpoint and differ only in "type" and in their
     * response handler. rid is left out when empty rather than sent blank.
     */
    private void loadFansRank() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        params.put("type", "fans");

        client.getWithParams("https://api.voiceroom.example/voiceroom/roomRankList?",
                params, new ContributionValueResponseHandler(this));
    }

    private void loadAnchorRank() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        params.put("type", "anchor");
        client.getWithParams("https://api.voiceroom.example/voiceroom/roomRankList?",
                params, new ContributionCallback(this));
    }

    @Override
    public void setBroadcastFilter(IntentFilter broadcastFilter) {
        // Registers the one action that onReceive handles; registerReceiver returning true enables
        // the subscription in the base class.
        broadcastFilter.addAction("action_sounds_room_list");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int state, Bundle data) {
        // Only the mic-order list reloads on this broadcast; the fans and anchor ranks keep their
        // data.
        if (action.equals("action_sounds_room_list")) {
            loadMicList(rid);
        }
    }

    LiveFloatContentManager listener;


    /**
     * Missing keys fall back to the org.json defaults, 0 for numbers and "" for strings, so a
     * partial object still yields a UserBase. The level is read from the snake-case key
     * "wealth_level".
     */
    final UserBase parseUser(JSONObject object) {
        UserBase body = new UserBase();
        body.setUid(object.optLong("uid"));
        body.setTotalprice(object.optLong("totalprice"));
        body.setNickname(object.optString("nickname"));
        body.setHeadimage120(object.optString("headimage120"));
        body.setWealth(object.optLong("wealth"));
        body.setWealthlevel(object.optInt("wealth_level"));
        body.setStar(object.optInt("star"));
        body.setFamilyBadge(object.optString("familyBadge"));
        body.setMemberType(object.optInt("memberType"));
        return body;
    }

    /**
     * 所有列表数据
     */
    List<UserBase> fansUsers = new ArrayList<>();
    List<SoundsRoomRankInfo.DataBean> rankItems = new ArrayList<>();
    List<UserBase> anchorUsers = new ArrayList<>();
    private LinearLayout fansContainer;
    private LinearLayout noDataLayout;
    private TextView emptyText;

    String[] tabTitles;

    boolean firstLoad = true;

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // All three requests start together, so their responses can arrive in any order.
        super.onActivityCreated(savedInstanceState);
        loadMicList(rid);
        loadAnchorRank();
        loadFansRank();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments must be non-null here. rid is re-read on every call, but the views, and
        // with them the header choice, are built only the first time.
        rid = getArguments().getString("rid");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_special_list_layout, null);
            initViews(rootView, inflater);
        }
        return rootView;
    }


    /**
     * Index values outside 0 to 2 leave the no-data layout's visibility unchanged.
     */
    final void updateEmptyState(int tabIndex) {
        switch (tabIndex) {
            case 0:
                if (rankItems == null || rankItems.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (fansUsers == null || fansUsers.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (anchorUsers == null || anchorUsers.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    final void scheduleRefresh() {
        // Posts RoomFansRankRefreshRunnable to run after 200 ms on the handler. onDestroyView is not
        // overridden here to clear it.
        handler.postDelayed(new RoomFansRankRefreshRunnable(this), 200L);
    }

    /**
     * Adapter for the mic-order rows: it shows the rank number, avatar, nickname and a gift
     * button, plus a remaining-time label on the first row only.
     */
    class RankListAdapter extends BaseAdapter {
        // The outer fragment, for click listeners that only hold the adapter.
        final RoomFansRankFragment owner = RoomFansRankFragment.this;
        Context context;

        private List<SoundsRoomRankInfo.DataBean> items;

        public RankListAdapter(Context context, List<SoundsRoomRankInfo.DataBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than throwing.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SoundsRoomRankInfo.DataBean info = items.get(position);
            final RankItemHolder rankItemHolder;
            if (convertView == null) {
                rankItemHolder = new RankItemHolder();
                convertView = View.inflate(context, R.layout.mb_sounds_room_list_item, null);
                rankItemHolder.rankView = (TextView) convertView.findViewById(R.id.mb_rank_count);
                rankItemHolder.avatarView = (ImageView) convertView.findViewById(R.id.mb_rank_avatar);
                rankItemHolder.nicknameView = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
                rankItemHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                rankItemHolder.subscribeView = (TextView) convertView.findViewById(R.id.mb_live_sounds_subscribe);
                rankItemHolder.giftView = (TextView) convertView.findViewById(R.id.mb_live_sounds_gift);
                convertView.setTag(rankItemHolder);
            } else {
                rankItemHolder = (RankItemHolder) convertView.getTag();
            }

            // Ranks are 1-based, so position 0 shows "1".
            rankItemHolder.rankView.setText((position + 1) + "");
            // Only the top row can show a countdown, and only when its outtime is non-zero. Every
            // other row hides the label, because recycled views may still have it visible.
            if (position == 0) {
                if (info.getOuttime() != 0) {
                    rankItemHolder.timeView.setVisibility(View.VISIBLE);
                    AppUtils.showRemainingTime(rankItemHolder.timeView, info.getOuttime());
                } else {
                    rankItemHolder.timeView.setVisibility(View.GONE);
                }
            } else {
                rankItemHolder.timeView.setVisibility(View.GONE);
            }

            // The rank view's tag caches the last head-image URL bound to this row. A recycled row
            // reloads the avatar only when the URL differs, which avoids a reload on every scroll.
            if (rankItemHolder.rankView.getTag() == null || !info.getHeadimage().equals(rankItemHolder.rankView.getTag())) {
                ImageLoader.loadHeadImage(getActivity(), info.getHeadimage(), rankItemHolder.avatarView);
                rankItemHolder.rankView.setTag(info.getHeadimage());
            }
            // Listeners are rebound on every call because a recycled row may now show a different
            // item.
            rankItemHolder.avatarView.setOnClickListener(new RankClickListener(this, info));
            rankItemHolder.nicknameView.setText(info.getNickname());
            // This list always hides the subscribe button and shows the gift button.
            rankItemHolder.subscribeView.setVisibility(View.GONE);
            rankItemHolder.giftView.setVisibility(View.VISIBLE);
            rankItemHolder.giftView.setOnClickListener(new RankItemClickListener(this, info));
            return convertView;
        }

        class RankItemHolder {
            TextView rankView;
            ImageView avatarView;
            TextView nicknameView;
            TextView timeView;
            TextView subscribeView;

            TextView giftView;
        }

    }
    /**
     * Takes rid as a parameter, but both callers pass the fragment's own rid.
     */
    private void loadMicList(String rid) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        client.getWithParams("https://api.voiceroom.example/voiceroom/anchorMicList",
                params, new RoomRankResponseHandler(this));

    }
}
