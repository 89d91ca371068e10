/*
 * Hosts the discovery screen: a title bar with a publish button, a tab strip, and a view pager
 * whose child fragments come from a JSON title config. initView finds the views. initData parses
 * the config and wires up the adapter and tab strip. initEvents attaches the listeners, so
 * initView must run before the other two. One fragments list feeds the adapter, and the refresh,
 * page-selection, visibility and broadcast handlers read it to find the child at a pager index.
 * The publish popup can start a video recording whose result comes back through onActivityResult.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.TabFragmentPagerAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTitleBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ActivityLauncher;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.TabClickListener;
import com.ixvavel.sixninexiu.view.dialog.DynamicPublishPopup;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryParentFragment extends BaseFragment implements View.OnClickListener, TabClickListener, ViewPager.OnPageChangeListener {
    /**
     * Request code for the video recording started from the publish popup, which passes the same
     * literal 17. A result with this code and RESULT_SHARE_OK is turned into a share broadcast.
     */
    private static final int REQUEST_SHARE = 17;
    private static final int RESULT_SHARE_OK = 18;
    private ImageView publishButton;
    private FrameLayout headerLayout;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private ImageView publishButton2;
    private TabFragmentPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles;
    /**
     * Created on the first showPublishDialog call and reused after that, so its type callback is
     * bound only once.
     */
    private DynamicPublishPopup publishDialog;
    private DiscoveryFragment squareFragment;
    private ShortVideoFragment chatFragment;
    private LiaoLiaoFragment followFragment;
    private DiscoveryRankingFragment recommendFragment;
    private NearbyFragment nearbyFragment;
    private int pendingIndex = 0;
    /**
     * Rank period index stored by setPosition and passed on by updateCurrentFragment.
     */
    private int selectedPosition;
    DiscoveryPagerTipsTabSrip tabIndicator;
    HackyViewPager viewPager;
    /**
     * Pager position that updateCurrentFragment asks the adapter for; it starts at 0.
     */
    private int tabIndex = 0;
    /**
     * Filled by buildFragments and given to the adapter as the same object, so its indexes are
     * pager positions. Lookups elsewhere check its size first, because it stays empty when
     * initData returns early.
     */
    List<Fragment> fragments = new ArrayList<>();
    DynamicTitleBean titleBean;


    public static DiscoveryParentFragment newInstance() {
        return new DiscoveryParentFragment();
    }


    /**
     * Returns without an activity or without publishButton2, the view the popup is shown against.
     */
    private void showPublishDialog() {
        if (getActivity() == null || publishButton2 == null) {
            return;
        }
        UserBase instance = AppGlobals.currentUser;
        if (publishDialog == null) {

            // The popup reports the chosen entry as an integer. 0 opens DynamicPublicFragment in a
            // SubPageActivity, 1 starts a video recording, and any other value does nothing. The
            // callback returns null as its result.
            publishDialog = new DynamicPublishPopup(getActivity(), true, type -> {
                if (type.intValue() == 0) {
                    SubPageActivity.start(getActivity(), new Bundle(), DynamicPublicFragment.class);
                } else if (type.intValue() == 1) {
                    // no publishing while a voice call window is floating
                    if (VoiceCallWindowManager.mIsShowFloatView) {
                        ToastUtils.showToast(getActivity().getString(R.string.trtcaudiocall_toast_voice_call));
                        return null;
                    }

                    // Request code 17 equals REQUEST_SHARE, so the recording's result is handled
                    // by this fragment's onActivityResult.
                    UserCardManager.getInstance().startVideoRecord(getActivity(), 17);
                }
                return null;
            });

        }
        publishDialog.showAt(publishButton2, 0, 0);
    }

    /**
     * Looks up the child at pager position pos and calls refreshData on the field of the same
     * type. A child whose matching field is null is skipped, and a pos past the end of the list
     * does nothing. For example, pos 1 with the second tab enabled resolves to the
     * LiaoLiaoFragment and refreshes followFragment.
     */
    private void refreshFragmentAt(int pos) {
        List<Fragment> list = fragments;
        if (list != null && list.size() > pos) {
            Fragment fragment = fragments.get(pos);
            if (fragment instanceof DiscoveryFragment && squareFragment != null) {
                squareFragment.refreshData();
            } else if (fragment instanceof LiaoLiaoFragment && followFragment != null) {
                followFragment.refreshData();
            } else if (fragment instanceof NearbyFragment && nearbyFragment != null) {
                nearbyFragment.refreshData();
            } else if (fragment instanceof ShortVideoFragment && chatFragment != null) {
                chatFragment.refreshData();
            } else if (fragment instanceof DiscoveryRankingFragment && recommendFragment != null) {
                recommendFragment.refreshData();
            }
        }
    }

    /**
     * Delays the tab change by 200 ms by posting a TabSelectRunnable on viewPager. Before initView
     * has set viewPager, the call is dropped.
     */
    private void selectTabDelayed(int index) {
        LogUtil3.log("MinTabActivity:test1");

        if (viewPager != null) {
            viewPager.postDelayed(new TabSelectRunnable(this, index), 200);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Relies on titleLayout, viewPager and tabIndicator having been set by initView, since
        // nothing below checks them for null.
        StatusBarHelper.setTranslucentForView(getActivity(), titleLayout);
        StatusBarHelper.setLightMode(getActivity());

        // The config string takes priority; the bundled raw resource is read only when it is
        // empty.
        String title = AppConfig.getInstance().getDynamicTitle();
        if (TextUtils.isEmpty(title)) {
            InputStream inputStream = getResources().openRawResource(R.raw.dynamic_title);
            title = AppUtils.readStreamToString(inputStream);
        }
        titleBean = new Gson().fromJson(title, DynamicTitleBean.class);
        // Without a parsed data list, the pager gets no adapter and the tab strip is left
        // unconfigured.
        if (titleBean == null || titleBean.getData() == null) {
            return;
        }

        // Keeps as many pages attached on each side of the current one as the config has entries,
        // so switching tabs keeps the children alive.
        viewPager.setOffscreenPageLimit(titleBean.getData().size());
        // Titles are added under the same getIsShowLiaoLiao() == 1 test that buildFragments uses,
        // so the title and fragment counts match: 2 each when the flag is 1, otherwise 1 each.
        tabTitles = new ArrayList<>();
        tabTitles.add("动态广场");
        if (AppConfig.getInstance().getIsShowLiaoLiao() == 1) {
            tabTitles.add("友聊");
        }

        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), buildFragments(titleBean.getData()), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.selectTab(0);
        tabIndicator.setTabBottomMargin(0, 10, 0);
        tabIndicator.setTabTextColors(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
        tabIndicator.setTabTypeface(Typeface.DEFAULT_BOLD, 0);
        tabIndicator.setViewPager(viewPager);
        LogUtil3.log("MinTabActivity:test2");

        // Starts on the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // publishButton2 has the ivPublish id, so its taps reach the ivPublish case of onClick.
        publishButton2.setOnClickListener(this);
        tabIndicator.setOnPageChangeListener(new DynamicPageChangeListener(this));
        // A double tap on a tab refreshes the child at that position.
        tabIndicator.setTabDoubleClickListener(position -> refreshFragmentAt(position));
        // Sends tab taps to onTabClick, which checks the login state for the second tab.
        tabIndicator.setTabClickInterListener(this);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_parent;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        titleLayout = (RelativeLayout) mRootView.findViewById(R.id.ll_title);
        tabIndicator = (DiscoveryPagerTipsTabSrip) mRootView.findViewById(R.id.moretab_indicator);
        publishButton2 = (ImageView) mRootView.findViewById(R.id.ivPublish);
        viewPager = (HackyViewPager) mRootView.findViewById(R.id.moretab_viewPager);
        // Removed again in onDestroyView.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initVisible() {
        super.initVisible();
    }

    @Override
    public boolean onTabClick(int index) {
        // the second tab needs a logged-in user
        if (index == 1) {
            if (AppGlobals.currentUser == null) {
                if (getActivity() != null && getActivity() instanceof MainTabActivity) {
                    ((MainTabActivity) getActivity()).showLoginLayout();
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result clears the in-live-room flag before the request code is examined.
        AppConfig.getInstance().setInLiveRoom(false);
        // A share result carries share_type, where -1 is the default for a missing extra and sends
        // nothing. Any other value is rebroadcast under vd_up_ok.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_SHARE_OK) {
            int shareType = data.getIntExtra("share_type", -1);
            if (shareType != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", shareType);
                BroadcastHelper.getInstance().sendAction("vd_up_ok", bundle);
            }
        } else if (requestCode == 2) {
            boolean hasPermission = AppPermissionManager.getInstance().hasStoragePermission(getActivity());
            if (hasPermission) {
                showPublishDialog();
            }
        } else if (requestCode == DiscoveryFragment.REQUEST_COMMENT && resultCode == DiscoveryFragment.RESULT_COMMENT && squareFragment != null) {
            squareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hall_search:
                ActivityLauncher.instance.openSearch(getActivity());
                break;
            case R.id.ivPublish:
                // Publishing needs a logged-in user. Without one, a MainTabActivity host is asked
                // to show its login layout and nothing else happens.
                if (AppGlobals.currentUser == null) {
                    if (getActivity() != null && getActivity() instanceof MainTabActivity) {
                        ((MainTabActivity) getActivity()).showLoginLayout();
                    }
                    return;
                }
                showPublishDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener added in initView, so page changes no longer call back into this
        // fragment after its view is gone.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records a statistics event only when the selected page is the LiaoLiaoFragment and
        // followFragment has been created.
        if (fragments != null && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof LiaoLiaoFragment && followFragment != null) {
                StatisticsUtil.recordEventWithLog("999187");
            }
        }
    }

    @Override
    public void onReceive(String action, int from, Bundle bundle) {
        // A discovery double-click broadcast refreshes whichever child is currently shown, through
        // refreshFragmentAt.
        if (action.equals("action_main_discovery_double_click") && viewPager != null) {
            refreshFragmentAt(viewPager.getCurrentItem());
        }
        // On logout, if the current page is the LiaoLiaoFragment, the pager returns to page 0 and
        // that fragment's isFirstVisible is set to true again.
        if (action.equals("com.zalvotia.logout") && viewPager != null && fragments != null && fragments.size() > viewPager.getCurrentItem()) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof LiaoLiaoFragment) {
                viewPager.setCurrentItem(0);
                ((LiaoLiaoFragment) fragment).isFirstVisible = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Recomputed on every resume from the current login state: true when no user is logged
            // in, false otherwise.
            viewPager.setLocked(AppGlobals.currentUser == null);
        }
        // Records one statistics event per resume for pages 0 to 3; any other page index records
        // nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                StatisticsUtil.recordEventWithLog("999003");
                break;
            case 1:
                StatisticsUtil.recordEventWithLog("999004");
                break;
            case 2:
                StatisticsUtil.recordEventWithLog("999005");
                break;
            case 3:
                StatisticsUtil.recordEventWithLog("93001");
                break;
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_main_discovery_double_click");
        filter.addAction("com.zalvotia.logout");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility hint on to the child at the current pager position. Any exception
        // from the lookup or from the child is ignored.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (viewPager != null) {
                int currentTab = viewPager.getCurrentItem();
                if (fragments.size() > currentTab) {
                    Fragment fragment = fragments.get(currentTab);
                    if (fragment != null) {
                        fragment.setUserVisibleHint(isVisibleToUser);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setPosition(int selectedPosition, String ordinal) {
        // Only selectedPosition is stored; ordinal is not read.
        this.selectedPosition = selectedPosition;
    }

    public void handleTabSwitch(int index, int fragmentIndex) {
        // Passing -1 for either argument skips that step; any other index switches tab after
        // selectTabDelayed's 200 ms delay.
        if (index != -1) {
            selectTabDelayed(index);
        }
        if (fragmentIndex != -1) {
            ViewPager vp = this.viewPager;
            if (vp == null) {
                return;
            }
            PagerAdapter pa = vp.getAdapter();
            if (pa != null) {
                Fragment fragment = (Fragment) pa.instantiateItem(this.viewPager, 1);
            }
        }
    }

    /**
     * Refills the fragments field from empty, so the list matches the titles on each call.
     */
    private List<Fragment> buildFragments(List<DynamicOneTitleBean> data) {
        // Clearing first means repeated calls never append a second set of children.
        fragments.clear();
        // squareFragment is always the first child, at pager position 0.
        squareFragment = DiscoveryFragment.newInstance(DiscoveryFragment.TYPE_RECOMMEND);
        fragments.add(squareFragment);
        if (AppConfig.getInstance().getIsShowLiaoLiao() == 1) {
            followFragment = LiaoLiaoFragment.Companion.create();
            fragments.add(followFragment);
        }
        // Returns the fragments field itself, so the adapter and this fragment share one list.
        return fragments;
    }

    public void updateCurrentFragment(int viewType, String newValue) {
        // Asks the adapter for the item at tabIndex. Only when that item is a
        // DiscoveryRankingFragment does it pass on the stored selectedPosition together with
        // viewType; newValue is not read.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            Fragment fragment = (Fragment) adapter.instantiateItem(this.viewPager, this.tabIndex);
            if (fragment != null && (fragment instanceof DiscoveryRankingFragment)) {
                DiscoveryRankingFragment rankFragment = (DiscoveryRankingFragment) fragment;
                if (rankFragment != null) {
                    rankFragment.updateRankPeriod(selectedPosition, viewType);
                }
            }
        }
    }
}
