/*
 * Shows a live room's user list as two swipeable pages: the online-user list at index 0 and the
 * manager list at index 1. A tab indicator sits above them, and the online-user list also has
 * pull-to-refresh and load-more. onCreateView inflates the layout once, and initViews wires the
 * pager, the indicator and the listeners. onActivityCreated then reads the room, anchor and
 * robot-user arguments and sends the first user-list request, whose reply goes to
 * AudienceListResponseHandler along with this fragment. updateLists filters the two shared lists
 * and refreshes their adapters, and updateEmptyView shows or hides the no-data layout for one
 * page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AudienceListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class AudienceFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    private UserCardManager userCardManager;
    private Activity activity;
    private Context context;
    private ViewStub viewStub;
    View loadingLayout;
    private View rootView;
    private ListView audienceListView;
    private ListView managerListView;
    private ArrayList<View> views;
    /**
     * Page number sent as the page parameter by loadAudience.
     */
    int page = 0;
    private LinearLayout noDataLayout;
    private LinearLayout audienceLayout;
    boolean loaded = false;
    List<String> titles = new ArrayList<String>();
    List<View> pageViews = new ArrayList<View>();
    ViewPager viewPager;
    private String roomId;
    /**
     * These two lists are handed to the adapters in updateLists, and updateLists removes stealth
     * users from them in place.
     */
    List<UserBase> audienceUsers = new ArrayList<>();
    List<UserBase> managerUsers = new ArrayList<>();
    AudienceListAdapter managerAdapter;
    AudienceListAdapter audienceAdapter;
    private int offset = 0;
    int callbackType;
    LiveRoomView liveRoomView;
    PtrClassicFrameLayout refreshLayout;
    boolean firstLoad = true;

    /**
     * Drops every user whose stealth card or stealth state equals 1 from both lists, creates each
     * adapter on the first call, then notifies both. It needs initViews to have run, because both
     * list views must exist before an adapter is attached.
     */
    void updateLists() {
        if (audienceUsers.size() > 0) {
            for (int i = 0; i < audienceUsers.size(); i++) {
                if (audienceUsers.get(i).getStealthCard() == 1 || audienceUsers.get(i).getStealthState() == 1) {
                    //隐身用户则移除
                    audienceUsers.remove(i);
                    // Step back after a removal because the next element has shifted into slot i.
                    // Example: [A, B, C] with A and B stealthy: i=0 removes A, i goes to -1 and
                    // then 0, B now at 0 is removed the same way, and C at 0 is kept.
                    i--;
                }
            }
        }
        if (managerUsers.size() > 0) {
            for (int i = 0; i < managerUsers.size(); i++) {
                if (managerUsers.get(i).getStealthCard() == 1 || managerUsers.get(i).getStealthState() == 1) {
                    //隐身用户则移除
                    managerUsers.remove(i);
                    i--;
                }
            }
        }

        // Each adapter is built only once, and later calls just notify it. The online-user list
        // uses TOP_HIGHLIGHT and the manager list uses DEFAULT_VIEW_TYPE.
        if (audienceAdapter == null) {
            audienceAdapter = new AudienceListAdapter(getActivity(), audienceUsers, AudienceListAdapter.TOP_HIGHLIGHT);
            audienceListView.setAdapter(audienceAdapter);
        }
        if (managerAdapter == null) {
            managerAdapter = new AudienceListAdapter(getActivity(), managerUsers, AudienceListAdapter.DEFAULT_VIEW_TYPE);
            managerListView.setAdapter(managerAdapter);
        }
        audienceAdapter.notifyDataSetChanged();
        managerAdapter.notifyDataSetChanged();
    }

    RoomInfo roomInfo;

    AnchorInfo anchorInfo;

    List<UserBase> robotUsers;

    // While set, page changes leave the empty view alone (read by AudienceIndicatorPageListener).
    boolean ignoreSelect;

    /**
     * Called at the end of initViews, after both list views and the pager exist.
     */
    private void initPagers() {
        viewPager.setAdapter(new ManagerPagerAdapter(this));
        // Page changes are followed by AudienceIndicatorPageListener (added by the caller).
        audienceListView.setOnItemClickListener(new UserListItemClickListener(this));
        managerListView.setOnItemClickListener(new ManagerItemClickListener(this));
    }

    private int retryCount;

    /**
     * Runs from onActivityCreated, so getArguments must be non-null here. roomId stays null when
     * no roomInfo argument was given.
     */
    private void initData() {
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        if (roomInfo != null)
            roomId = roomInfo.getRid() + "";
        anchorInfo = getArguments().getParcelable("anchorInfo");

        // Throws ClassCastException if the stored value is not an ArrayList; a missing key gives
        // null.
        robotUsers = (ArrayList<UserBase>) getArguments().getSerializable("roomUserRobot");

        // First request is a non-refresh load.
        loadAudience(false);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated and wired only once, and later calls return the same view without
        // running initViews again.
        if (rootView == null) {
            // Inflated without a parent, so the root element's layout attributes are not turned
            // into layout params at this point.
            rootView = inflater.inflate(R.layout.mblive_audience_layout, null, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil2.log("NSLocalBroadcastManager", "AudienceFragment   onDestroy()");
        // Notifies broadcast listeners that this fragment is closing, before the base class tears
        // down.
        BroadcastHelper.getInstance().sendBroadcast("action_closeing_fragment");
        super.onDestroy();
    }

    /**
     * Builds both page views and the tab indicator and links them to the pager. The manager list
     * is inflated on its own, while the online-user list is found inside the pull-to-refresh
     * layout.
     */
    private void initViews(View rootView) {
        rootView.setOnTouchListener(new AudienceParentTouchListener(this, rootView));
        activity = getActivity();
        context = activity;
        audienceLayout = (LinearLayout) rootView.findViewById(R.id.ll_audience);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.mb_audience_nodata);
        loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);

        managerListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_audience_listview, null);
        refreshLayout = (PtrClassicFrameLayout) LayoutInflater.from(context).inflate(R.layout.mb_live_audience_loadmore_listview, null);
        audienceListView = (ListView) refreshLayout.findViewById(R.id.audienceListView);

        // Cleared first so titles and pageViews each hold exactly two entries, in the same index
        // order that updateEmptyView uses.
        titles.clear();
        titles.add("在线用户");
        titles.add("管理员");

        pageViews.clear();
        pageViews.add(audienceListView);
        pageViews.add(managerListView);
        viewPager = (ViewPager) rootView.findViewById(R.id.mblive_audience_pager);

        MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new LiveTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator on page changes and is passed to
        // AudienceIndicatorPageListener.
        FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magicIndicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new AudienceIndicatorPageListener(this, indicatorHelper));
        // With only two pages, a limit of 2 keeps both list views alive while switching.
        viewPager.setOffscreenPageLimit(2);
        refreshLayout.setLoadMoreEnable(true);
        // The load-more and pull-to-refresh callbacks both receive this fragment.
        refreshLayout.setOnLoadMoreListener(new AudienceLoadMoreCallback(this));
        refreshLayout.setPtrHandler(new AudienceRefreshListener(this));
        initPagers();

        userCardManager = new UserCardManager();
        userCardManager.setCloseFragmentPending(true);
    }


    private int offset2;

    /**
     * Requests one page of the room's user list with rid, os and page. isRefresh is not sent; it
     * only reaches AudienceListResponseHandler, which handles the reply asynchronously.
     */
    void loadAudience(boolean isRefresh) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("os", "1");
        params.put("page",page);
        client.getWithParams("https://api.live.example/v2/room_userlist/getUserList", params, new AudienceListResponseHandler(this, isRefresh));
    }


    /**
     * Shows the no-data layout when the list behind the given page is empty and hides it
     * otherwise. For example, position 1 with no managers shows it, and any position other than 0
     * or 1 leaves it as it was.
     */
    void updateEmptyView(int position) {
        switch (position) {
            case 0:
                if (audienceUsers.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (managerUsers.isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    public void setCallback(LiveRoomView liveRoomView, int callbackType) {
        this.liveRoomView = liveRoomView;
        this.callbackType = callbackType;
    }

    /**
     * Sets activity and context together so they point at the same object; initViews resets both
     * from getActivity().
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.context = this.activity;
    }
}
