/*
 * Hosts the home screen's tabbed live hall: a ViewPager whose pages are built from a filtered list
 * of home tags, and a separate anchor list shown in teens mode. onCreateView builds the view tree
 * once and reuses it, and broadcast actions later retitle tabs, switch teens mode, toggle the
 * returning-user icon or post delayed pager work. The resumed and userVisible flags, together with
 * a shared Handler, decide whether the visible child page is marked not loading at once or after
 * the rest of a two-minute interval. Insert adverts are scheduled at most once per tab position
 * per instance and are shown only if that tab is still current when the advert data arrives.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MainInsertDialogActivity;
import com.ixvavel.sixninexiu.activity.TeenagersAcitvity;
import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.adapter.TwoColumnAnchorAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.HomeTabConfig;
import com.ixvavel.sixninexiu.common.util.LocationHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.fragment.makefriends.MakeFriendsFragment;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps rootView across view destruction, so fields set in onCreateView stay valid until the
 * instance itself is destroyed.
 */
public class LiveHallFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener, StateView.OnRetryListener {

    private static final int REQUEST_CODE_HALL = 0x6E;

    private ImageView oldUserIcon;

    DiscoveryPagerTipsTabSrip tabStrip;

    ViewPager viewPager;

    HallPagerAdapter pagerAdapter;

    View shadowView, bgView;

    private View rootView;
    /**
     * Starts as the default literal and is overwritten by AppConfig in onCreateView and by the
     * province in refreshTabTitles; getTabTitles gives this text to the tag whose name equals the
     * default literal.
     */
    private String nearbyTitle = "附近";

    /**
     * Tab positions whose insert advert has already been scheduled; nothing in this class clears
     * it, so each position gets at most one attempt per fragment instance.
     */
    private List<Integer> shownPositions = new ArrayList<>();

    private List<HomeTagInfo.DataBean> homeTags;

    /**
     * Looks the current page up in the adapter's position cache, so it returns null before
     * onCreateView, or when the page at the current index has not been instantiated yet.
     */
    final Fragment getCurrentFragment() {
        if (viewPager != null) {
            int current = viewPager.getCurrentItem();
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.getFragmentAt(current);
                if (currentFragment != null) {
                    LogUtil2.debug("LiveHallFragment currentFragment-->" + currentFragment);
                    return currentFragment;
                }
            }
        }
        return null;
    }

    /**
     * Builds the tab strip labels from the cached tags. It renames the default nearby tag in place
     * on the shared tag objects, so the adapter's getPageTitle reports the new name too.
     */
    @NonNull
    private String[] getTabTitles() {
        List<HomeTagInfo.DataBean> tags = getHomeTags();
        List<String> names = new ArrayList<>(1);

        if (!TextUtils.isEmpty(nearbyTitle) && nearbyTitle != null) {
            int count = 0;
            // With two or fewer tags nothing is collected and an empty array is returned, which
            // refreshTabTitles treats as "leave the strip as it is".
            if (tags.size() > 2) {
                while (count < tags.size()) {
                    if (TextUtils.equals(tags.get(count).getName(), "附近")) {
                        tags.get(count).setName(nearbyTitle);
                    }
                    names.add(tags.get(count).getName());
                    count++;
                }
            }
        }
        String[] titles = new String[names.size()];
        names.toArray(titles);
        return titles;
    }

    /**
     * Returns the cached list once onCreateView has stored a non-empty one; otherwise it parses
     * the tab JSON from HomeTabConfig on every call.
     */
    final List<HomeTagInfo.DataBean> getHomeTags() {
        if (homeTags != null && homeTags.size() > 0)
            return homeTags;
        String tagJson = HomeTabConfig.getInstance().getHomeTabJson();
        LogUtil2.logTagged("getHomeTag", tagJson);
        HomeTagInfo hostTag1 = AppUtils.parseJson(tagJson, HomeTagInfo.class);
        // A parse failure, a missing list or an empty list falls back to a freshly constructed
        // HomeTagInfo.
        if (hostTag1 == null || hostTag1.getData() == null || hostTag1.getData().size() <= 0) {
            hostTag1 = new HomeTagInfo();
        }
        List<HomeTagInfo.DataBean> allTags = hostTag1.getData();
        List<HomeTagInfo.DataBean> tempList = new ArrayList<>();

        // Keeps only tags with id 20 or 103, in source order; for example source ids [103, 5, 20]
        // give the list [103, 20].
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).getId() == 20) {
                tempList.add(allTags.get(i));
            }
            if (allTags.get(i).getId() == 103) {
                tempList.add(allTags.get(i));
            }
            // The rename is applied to every source tag, kept or not, and only when a user is
            // logged in and AppConfig reports the insert dialog as shown for that user's uid.
            if (AppGlobals.currentUser != null && TextUtils.equals(allTags.get(i).getName(), "热门") && AppConfig.getInstance().isInsertDialogShown(String.valueOf(AppGlobals.currentUser.getUid()))) {
                allTags.get(i).setName("首页");
            }
        }

        // The strip is handed the same filtered list that is returned, so its tag data matches the
        // pager's pages.
        if (tabStrip != null) {
            tabStrip.setHomeTagInfos(tempList);
        }
        return tempList;
    }

    /**
     * Rapid repeat clicks are dropped by CommonUtil.isQuickClick. The empty-state view restarts
     * anchor loading from page 0, and the sign-out view opens TeenagersAcitvity with false.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_empty) {
            requestPage = 0;
            loadAnchors(requestPage);
        } else if (id == R.id.tv_sign_out) {
            TeenagersAcitvity.start(getActivity(), false);
        }
    }

    // 青少年相关视图
    private RelativeLayout normalLayout;
    private LinearLayout teenagersLayout;
    private TextView signOutView;
    private LocationHelper loader = null;

    private Handler handler = new Handler();

    boolean hasLoaded = false;

    /**
     * Both anchor adapters recompute item heights, since the new configuration can change the
     * available width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listAdapter != null) {
            listAdapter.refreshItemHeight();
        }
        if (gridAdapter != null) {
            gridAdapter.refreshItemHeight();
        }
    }

    /**
     * The whole view tree is built only on the first call; later calls return the same rootView,
     * which onDestroyView has detached from its old parent.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nearbyTitle = AppConfig.getInstance().getNearby();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall, container, false);
            // 初始化青少年相关视图
            normalLayout = (RelativeLayout) rootView.findViewById(R.id.ll_normal);
            teenagersLayout = (LinearLayout) rootView.findViewById(R.id.ll_teenagers);

            shadowView = rootView.findViewById(R.id.iv_hall_shadow_view);
            bgView = rootView.findViewById(R.id.iv_hall_bg_view);
            oldUserIcon = (ImageView) rootView.findViewById(R.id.oldUserHomeIcon);
            // Initial visibility of the returning-user icon comes from ConfigPrefs; the
            // action_show_olduser_return_icon broadcast can change it later.
            if (ConfigPrefs.getInstance().getUserReturnAuthorStatusV4()) {
                oldUserIcon.setVisibility(View.VISIBLE);
            } else {
                oldUserIcon.setVisibility(View.GONE);
            }
            oldUserIcon.setOnClickListener(view -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    StatisticsUtil.recordEventWithLog("999263");
                    AdvertiseActivity.start(getActivity(), false, true,
                            DomainConfigManager.Companion.getInstance().resolveUrl("https://www.host.example/activity/ac2022/oldUser/index/index.html#/?"),
                            "王者归来");
                }
            });
            updateTeenagersMode();
            initTitleBar();

            viewPager = (ViewPager) rootView.findViewById(R.id.moretab_viewPager);
            tabStrip = (DiscoveryPagerTipsTabSrip) rootView.findViewById(R.id.moretab_indicator);

            // Besides its own use, a non-null loader is what lets refreshTabTitles run.
            loader = new LocationHelper(getActivity());
            // Storing the tags here makes later getHomeTags calls return this same list, which the
            // adapter also holds.
            homeTags = getHomeTags();
            pagerAdapter = new HallPagerAdapter(getChildFragmentManager(), homeTags);
            viewPager.setAdapter(pagerAdapter);

            tabStrip.selectTab(0);
            tabStrip.setTabBottomMargin(0, 10, 0);
            tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
            tabStrip.setTabTypeface(Typeface.DEFAULT_BOLD, 0);

            tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
            // The strip gets TagPageChangeListener before setViewPager; the pager itself gets
            // FragmentPageChangeListener below.
            tabStrip.setOnPageChangeListener(new TagPageChangeListener(this));
            tabStrip.setViewPager(viewPager);

            tabStrip.setTabDoubleClickListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putInt("current_index", position);
                BroadcastHelper.getInstance().sendBroadcast(
                        "action_main_page_double_click", bundle);
            });
            // Opens on the second page when FeatureGate is available, otherwise on the first.
            if (FeatureGate.INSTANCE.isAvailable()) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
            viewPager.addOnPageChangeListener(new FragmentPageChangeListener(this));
            // The order matters: initListView and setListeners both use views that findViews has
            // just looked up.
            findViews(inflater);
            initListView();
            setListeners();
        }
        return rootView;
    }

    /**
     * Clears every pending callback, including refreshTask, then drops the Handler, so later
     * refreshFragment and scheduleRefresh calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Detaches the kept rootView so the next onCreateView can hand it to a new container without
     * it still having a parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup viewParent = (ViewGroup) rootView.getParent();
        if (viewParent != null) {
            viewParent.removeView(rootView);
        }
    }

    /**
     * With resumed set to false first, refreshFragment only cancels any pending refreshTask and
     * schedules nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.logInfo("LiveHallFragment onPause");
        resumed = false;
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            refreshFragment(currentFragment);
        }
    }

    /**
     * Each action is one of those added in setBroadcastFilter; login success is received but
     * ignored here. The two pager actions post PagerSetupRunnable after 150 ms or
     * SelectThirdTabTask after 500 ms.
     */
    @Override
    public void onReceive(String action, int requestCode, Bundle args) {
        if (action.equals("action_login_success")) {
            // 登录成功时不做处理
        } else if ("pk_go_pk".equals(action)) {
            if (viewPager != null) {
                viewPager.postDelayed(new PagerSetupRunnable(this), 150L);
            }
        } else if ("action_update_hall_title".equals(action)) {
            refreshTabTitles();
        } else if (TextUtils.equals(action, "action_teenagers_state")) {
            updateTeenagersMode();
        } else if (TextUtils.equals(action, "action_show_olduser_return_icon")) {
            // Without arguments the icon is left unchanged; with arguments but no isShowIcon key,
            // getBoolean gives false and the icon is hidden.
            if (args == null) {
                return;
            }
            boolean isShowIcon = args.getBoolean("isShowIcon");
            if (isShowIcon) {
                oldUserIcon.setVisibility(View.VISIBLE);
            } else {
                oldUserIcon.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(action, "action_setting_personal_recommend_refresh")) {
            if (viewPager != null) {
                viewPager.postDelayed(new SelectThirdTabTask(this), 500L);
            }
        }
    }

    /**
     * Set in onResume and cleared in onPause; refreshFragment requires it, along with userVisible,
     * before it refreshes or schedules anything.
     */
    boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.logInfo("LiveHallFragment onResume");
        resumed = true;
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            refreshFragment(currentFragment);
        }
    }

    /**
     * Must stay in step with onReceive: an action handled there but not added here never arrives.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_login_success");
        filter.addAction("pk_go_pk");
        filter.addAction("action_update_hall_title");
        filter.addAction("action_teenagers_state");
        filter.addAction("action_show_olduser_return_icon");
        filter.addAction("action_setting_personal_recommend_refresh");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Last value passed to setUserVisibleHint; it starts false, so refreshFragment does nothing
     * until the host marks this fragment visible.
     */
    boolean userVisible = false;

    /**
     * Passes the hint on to the current child page, then re-evaluates its refresh with the new
     * visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
            refreshFragment(currentFragment);
        }
    }

    /**
     * AdInsertTask compares its position with this value and drops the advert when they differ; it
     * starts at 1.
     */
    int currentTabIndex = 1;

    /**
     * Skips the request without recording it when there is no view yet or the insert dialog
     * activity is already on top; otherwise it records the position first, so repeat calls for
     * that position do nothing.
     */
    final void scheduleInsertAd(int position) {
        if (rootView == null || shownPositions.contains(position) || ZalvoTiaApplication.getInstance().topActivityNames.contains("MainInsertDialogActivity")) {
            return;
        }
        shownPositions.add(position);
        rootView.postDelayed(new AdInsertTask(position, this), 500L);
    }

    // 中间页面适配器
    public class HallPagerAdapter extends FragmentStatePagerAdapter {
        private List<HomeTagInfo.DataBean> tags;

        /**
         * Maps the position as a string to the live page fragment; instantiateItem fills it and
         * destroyItem empties it, so it holds only pages the pager currently keeps.
         */
        private Map<String, Fragment> fragmentCache;

        /**
         * Returns null for positions that are not instantiated.
         */
        public Fragment getFragmentAt(int position) {
            if (fragmentCache != null) {
                return fragmentCache.get(String.valueOf(position));
            }

            return null;
        }

        public HallPagerAdapter(FragmentManager fm, List<HomeTagInfo.DataBean> tagList) {
            super(fm);
            this.tags = tagList;
            this.fragmentCache = new HashMap<String, Fragment>();
        }

        /**
         * Removes the cache entry before the superclass destroys the page, so getFragmentAt stops
         * returning a fragment being torn down.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                if (fragmentCache != null) {
                    fragmentCache.remove(String.valueOf(position));
                }
            } catch (Exception e) {

            }
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        /**
         * Picks the page class by tag id. Every branch passes the pager index as page_position;
         * the web page also receives the transparency flag and the H5 URL from the tag.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            String name = tags.get(i).getName();
            int typeid = tags.get(i).getId();
            int position = tags.get(i).getPosition();
            int isTransparent = tags.get(i).getIsTransparent();
            String h5Url = tags.get(i).getH5Url();

            // Id -1 selects the city page, whose province argument comes from the application's
            // current province name.
            if (typeid != -1) {
                if (typeid == 20) {
                    Bundle bundle = new Bundle();
                    fragment = new MakeFriendsFragment();
                    bundle.putInt("hallTagID", typeid);
                    bundle.putInt("page_position", i);
                    fragment.setArguments(bundle);
                } else if (typeid == 103) {
                    fragment = new HomeHotFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_position", i);
                    fragment.setArguments(bundle);
                } else if( typeid == 107){
                    Bundle bundle = new Bundle();
                    fragment = new HomeTabWebFragment();
                    bundle.putInt("hallTagID", typeid);
                    bundle.putInt("isTransparent", isTransparent);
                    bundle.putString("h5Url", h5Url);
                    bundle.putInt("page_position", i);
                    fragment.setArguments(bundle);
                } else {
                    fragment = LiveTabChildFragment.Companion.newInstance(String.valueOf(typeid), position, name, i);
                }
            } else {
                Bundle bundle = new Bundle();
                fragment = new CityFragment();
                bundle.putInt("province", AppUtils.getProvinceCode(ZalvoTiaApplication.province));
                bundle.putInt("page_position", i);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        /**
         * Caches whatever the superclass returns, whether a new fragment or one restored from
         * saved state, so getFragmentAt sees restored pages as well.
         */
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object mFragment = super.instantiateItem(container, position);
            try {
                if (fragmentCache != null) {
                    fragmentCache.put(String.valueOf(position), (Fragment) mFragment);
                }
            } catch (Exception e) {

            }
            return mFragment;
        }

    }

    ArrayList<AnchorInfo> anchors;
    ArrayList<AnchorInfo> cachedAnchors;

    PtrClassicFrameLayout refreshLayout;

    private ListView listView;
    private View listHeader;

    StateView stateView;
    private RecyclerView recyclerView;

    TwoColumnAnchorAdapter listAdapter;
    AnchorGridAdapter gridAdapter;
    /**
     * Fetches adverts for one tab position after the delay set in scheduleInsertAd, holding the
     * fragment through a SoftReference so it returns early if that reference has been cleared.
     */
    private static class AdInsertTask implements Runnable {
        private int position;

        private SoftReference<LiveHallFragment> activityRef;

        public AdInsertTask(int position, LiveHallFragment fragment) {
            this.position = position;
            this.activityRef = new SoftReference<LiveHallFragment>(fragment);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The position is checked against the current tag list because the tags may have
            // changed since the task was scheduled.
            List<HomeTagInfo.DataBean> tags = activityRef.get().getHomeTags();
            if (position >= tags.size()) {
                return;
            }
            // The advert slot comes from the tag's own position field, not from the pager index;
            // the failure callback does nothing.
            RoomApiHelper.Companion.getInstance().loadAdverts(LiveHallFragment.class, tags.get(position).getPosition(),
                    data -> {
                        if (activityRef == null || activityRef.get() == null) {
                            return null;
                        }
                        LiveHallFragment activity = activityRef.get();
                        // The advert is dropped if the user has moved to another tab while the
                        // request was in flight.
                        if (position != activity.currentTabIndex) {
                            return null;
                        }
                        ArrayList<AdvertByPositiondata> listAdverts = new ArrayList<>(data);
                        if (listAdverts.size() > 0 && listAdverts.get(0) != null) {
                            AdvertByPositiondata advertByPositiondata = listAdverts.get(0);
                            // Only the first advert decides: it is shown when its show mode is "2"
                            // or AppConfig reports its id as already shown, and only while the
                            // host activity is still alive.
                            if (TextUtils.equals(advertByPositiondata.getAd_show_mode(), "2") || AppConfig.getInstance().isInsertDialogShown(advertByPositiondata.getId())) {
                                if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
                                    MainInsertDialogActivity.Companion.startActivity(activity.getActivity(), listAdverts);
                                }
                            }
                        }

                        return null;
                    }, () -> null);
        }
    }

    /**
     * Needs findViews to have run, since every view used here is looked up there.
     */
    private void setListeners() {
        signOutView.setOnClickListener(this);
        stateView.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(new LoadMoreHandler(this));
        refreshLayout.setPtrHandler(new PullRefreshBeginHandler(this));
    }

    /**
     * The list header is inflated with no parent and later added to listView; the daily-anchor
     * grid lives inside that header.
     */
    private void findViews(LayoutInflater inflater) {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        listView = (ListView) rootView.findViewById(com.ixvavel.xjj.R.id.listview);
        signOutView = (TextView) rootView.findViewById(R.id.tv_sign_out);
        stateView = (StateView) rootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        listHeader = inflater.inflate(R.layout.home_tee_list_header, null);
        recyclerView = listHeader.findViewById(R.id.rclv_daily_anchor);
    }

    /**
     * The list adapter shows cachedAnchors and is also given anchors as its pending list; both
     * start empty, and page loading begins at requestPage.
     */
    private void initListView() {
        anchors = new ArrayList<>();
        cachedAnchors = new ArrayList<>();

        refreshLayout.setLoadMoreEnable(true);

        listView.addHeaderView(listHeader);
        listAdapter = new TwoColumnAnchorAdapter(getActivity(), cachedAnchors, false, "首页-青少年");
        listAdapter.setPendingAnchors(anchors);
        listView.setAdapter(listAdapter);

        initDailyAnchorList();
        loadAnchors(requestPage);
    }

    /**
     * The grid starts with no data and two columns; clicks go to AnchorItemClickListener.
     */
    private void initDailyAnchorList() {
        if (recyclerView == null) {
            return;
        }
        gridAdapter = new AnchorGridAdapter(getActivity(), null, new AnchorItemClickListener(this));
        recyclerView.setAdapter(gridAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    final void resetAppState() {
        ZalvoTiaApplication.getInstance().startLocation();
    }

    /**
     * Pads the tab bar below the status bar and colours it; the search icon opens search through
     * OpenSearchClickListener.
     */
    private void initTitleBar() {
        StatusBarHelper.applyTopPadding(getActivity(), rootView.findViewById(R.id.rlTabLayout));
        StatusBarHelper.setStatusBarColor(getActivity());
        ImageView moreView = (ImageView) rootView.findViewById(R.id.iv_hall_search);
        moreView.setOnClickListener(new OpenSearchClickListener(this));
    }

    // 更新青少年模式视图
    private void updateTeenagersMode() {
        // Null checks allow a broadcast to arrive before the layouts have been looked up; in that
        // case nothing is toggled.
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            // 更新青少年模式视图
            if (normalLayout != null) normalLayout.setVisibility(View.GONE);
            if (teenagersLayout != null) teenagersLayout.setVisibility(View.VISIBLE);
        } else {
            // 更新正常模式视图
            if (normalLayout != null) normalLayout.setVisibility(View.VISIBLE);
            if (teenagersLayout != null) teenagersLayout.setVisibility(View.GONE);
        }
    }

    // 获取当前tab位置
    public int getCurrentTabPosition() {
        // Returns -1 until both the pager and its adapter exist.
        if(viewPager != null && pagerAdapter != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }


    private ZalvoTiaVideoView videoView;

    /**
     * Creates the player lazily on first request and reuses it after that; returns null once the
     * host activity is gone or finishing.
     */
    public ZalvoTiaVideoView getVideoView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        if (videoView == null) {
            videoView = new ZalvoTiaVideoView(getActivity());
            videoView.setup(1, false);
        }
        return videoView;
    }

    /**
     * Stops playback and clears the path; with isrelease the instance is dropped so the next
     * getVideoView builds a new one. Any exception is swallowed.
     */
    public void releaseVideo(boolean isrelease) {
        try {
            if (videoView != null) {
                videoView.stop();
                videoView.setVideoPath("");
                if (isrelease) {
                    videoView = null;
                }
            }
        } catch (Exception e) {

        }
    }

    public void setCurrentTab(int i) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i);
        }
    }

    /**
     * Uses the province as the nearby title, relabels the strip only when getTabTitles returns
     * names, then notifies the adapter so the page titles are read again.
     */
    public void refreshTabTitles() {
        this.nearbyTitle = ZalvoTiaApplication.province;
        if (pagerAdapter != null && loader != null) {
            String[] titles = getTabTitles();
            if (titles.length > 0) {
                tabStrip.populateTabs(titles);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Two minutes: how long a child page's sequence time stays fresh before it is refreshed
     * immediately.
     */
    public static final long REFRESH_DELAY_MS = 120000L;

    int requestPage;

    /**
     * A single shared instance, so removeCallbacks in refreshFragment and scheduleRefresh can
     * cancel the one pending run.
     */
    private FragmentRefreshTask refreshTask = new FragmentRefreshTask(this);

    /**
     * Runs on the handler and marks whichever page is current at run time as not loading, provided
     * it is a ListPresenter.
     */
    private class FragmentRefreshTask implements Runnable {
        private SoftReference<LiveHallFragment> activityRef;

        public FragmentRefreshTask(LiveHallFragment listFragment) {
            activityRef = new SoftReference<LiveHallFragment>(listFragment);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveHallFragment hallFragment = activityRef.get();
            if (hallFragment != null) {
                Fragment currentFragment = hallFragment.getCurrentFragment();
                if (currentFragment != null && currentFragment instanceof ListPresenter) {
                    ((ListPresenter) currentFragment).setLoading(false);
                }
            }
        }
    }

    /**
     * Always cancels the pending run first, and then only acts while the fragment is both visible
     * and resumed. For example, a getSeq() 30000 ms in the past gives offSeq 30000, which is not
     * over the limit, so a run is scheduled in 90000 ms; 150000 ms in the past calls
     * setLoading(false) at once.
     */
    void refreshFragment(Fragment fragment) {
        if (fragment != null && fragment instanceof ListPresenter) {
            ListPresenter presenter = (ListPresenter) fragment;
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            if (userVisible && resumed) {
                long offSeq = System.currentTimeMillis() - presenter.getSeq();
                if (offSeq > REFRESH_DELAY_MS) {
                    presenter.setLoading(false);
                } else {
                    scheduleRefresh(REFRESH_DELAY_MS - offSeq);
                }
            }
        }
    }

    /**
     * Replaces any pending run, so at most one refreshTask is queued; after onDestroy the null
     * handler makes this do nothing.
     */
    public void scheduleRefresh(long delayMillis) {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, delayMillis);
        }
    }

    /**
     * Hides the empty view when cached anchors are already present, then requests channel tag "3"
     * for the page; AnchorLoadCallback receives the same page number.
     */
    final void loadAnchors(int page) {
        RefreshStateHelper.hideEmptyIfHasDataList(stateView, cachedAnchors);
        ChannelManager.getInstance().loadChannelTag("3", page, new AnchorLoadCallback(this, page));
    }

    /**
     * A retry from the state view starts over from page 0, like the empty-view click.
     */
    @Override
    public void onRefreshView() {
        requestPage = 0;
        loadAnchors(requestPage);
    }

    /**
     * Does nothing once the fragment is detached or before the list and state view exist.
     */
    final void showAnchorList(boolean showList, String error) {
        if (isAdded() && stateView != null && cachedAnchors != null) {
            RefreshStateHelper.showEmptyOrLoadingList(stateView, cachedAnchors, showList, error);
        }
    }
}
