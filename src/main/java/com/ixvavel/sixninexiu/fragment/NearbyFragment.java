/*
 * Shows a horizontal tab strip above a ViewPager whose pages are child fragments chosen from the
 * options of the DynamicOneTitleBean given to newInstance. initView reads that bean, finds the
 * views and builds the tab adapter, the four child fragments and the pager adapter; initEvents
 * then uses tabAdapter without a check. Tapping a tab moves the pager without animation and logs a
 * statistics event. Logout and login broadcasts restore the tab selection, and refreshData
 * forwards to the child on the current page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FragmentTabAdapter;
import com.ixvavel.sixninexiu.adapter.TabSelectAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.game.GameCenterHelper;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    private RecyclerView recyclerView;
    private TabSelectAdapter tabAdapter;

    /**
     * The bean is required: initView reads it back from this key, and setTabItems calls getOptions
     * on it without a check.
     */
    public static NearbyFragment newInstance(DynamicOneTitleBean dynamicOneTitleBean) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dynamic_one_title_bean", dynamicOneTitleBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    private DiscoveryGameFragment gameFragment;
    private DiscoveryEmergingFragment emergingFragment;
    private FamilyHallFragment familyFragment;
    private AdvertiseWebFragment advertiseFragment;
    private ViewPager viewPager;
    /**
     * 4 when GameCenterHelper's discovery version list has entries, otherwise 3. It is also read
     * on logout to clamp the highlighted tab.
     */
    private int offscreenLimit;
    private DynamicOneTitleBean titleBean;
    /**
     * Last tab tapped, which the login and logout broadcasts restore; it starts at 0.
     */
    private int currentIndex;

    private void setTabItems() {
        // Returns until initTabs has created the adapter. The tabs and the pager get the same
        // option list, so tab i matches page i.
        if(tabAdapter==null)return;
        tabAdapter.setItems(titleBean.getOptions());
        setupViewPager();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        tabAdapter.setItemClickListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_child;
    }

    private void initTabs() {
        if(recyclerView == null){
            return;
        }
        // A non-empty version list gives a limit of 4, so the pager keeps up to 4 pages alive on
        // each side of the current one.
        offscreenLimit = GameCenterHelper.getDiscoveryVersionListData().size() > 0 ? 4:3;
        tabAdapter = new TabSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(tabAdapter);
        // The children must exist before setTabItems, because getFragments places these instances
        // into the pager.
        createChildFragments();
        setTabItems();
    }

    private void setupViewPager() {
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        fragmentTabAdapter.setData(getFragments());
        viewPager.setAdapter(fragmentTabAdapter);
        viewPager.setOffscreenPageLimit(offscreenLimit);
    }

    /**
     * Maps each option, in order, to one of the four child instances by type: new gives the
     * emerging page, famliy the family hall, activity the advertise list, and any other type the
     * game page. For example, options [new, activity, x] yield [emerging, advertise, game]. Two
     * options of one type share an instance. Each call returns a new list of the same instances.
     */
    public List<Fragment> getFragments() {
        List<Fragment> data = new ArrayList<>();
        int len = titleBean.getOptions().size();
        for (int i = 0; i < len; i++) {
            DynamicTwoTitleBean item = titleBean.getOptions().get(i);
            if (TextUtils.equals(item.getType(), "new")) {
                data.add(emergingFragment);
            } else if (TextUtils.equals(item.getType(), "famliy")) {
                data.add(familyFragment);
            } else if (TextUtils.equals(item.getType(), "activity")) {
                data.add(advertiseFragment);
            } else {
                data.add(gameFragment);
            }
        }
        return data;
    }

    public void createChildFragments() {
        emergingFragment = DiscoveryEmergingFragment.newInstance();
        familyFragment = FamilyHallFragment.newInstance();
        advertiseFragment = AdvertiseWebFragment.newInstance();
        gameFragment = DiscoveryGameFragment.newInstance();
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            titleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        viewPager = mRootView.findViewById(R.id.vp_discovery_child);
        // Runs after the views are found, so tabs and pages exist before initEvents.
        initTabs();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Kept for the broadcast handling in onReceive.
        currentIndex = position;
        tabAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position, false);
        // Positions 0, 1 and 2 each log their own event, while every later position logs the same
        // one, whatever option it holds.
        if (position == 0) {
            StatisticsUtil.recordEventWithLog("92908");
        } else if (position == 1) {
            StatisticsUtil.recordEventWithLog("93004");
        } else if (position == 2) {
            StatisticsUtil.recordEventWithLog("92909");
        } else {
            StatisticsUtil.recordEventWithLog("93002");
        }
    }

    @Override
    public void onReceive(String action, int currentNum, Bundle bundle) {
        super.onReceive(action, currentNum, bundle);
        // On logout the click listener is set again and the highlight restored. With a limit below
        // 4, an index above 2 is clamped: index 3 with limit 3 highlights tab 2. The pager
        // position is not changed.
        if(TextUtils.equals(action,"com.zalvotia.logout")) {
            if (tabAdapter != null) {
                tabAdapter.setItemClickListener(this);
                if (currentIndex > 2 && offscreenLimit < 4) {
                    tabAdapter.setSelectedPosition(2);
                } else {
                    tabAdapter.setSelectedPosition(currentIndex);
                }
            }
        }else if(TextUtils.equals(action,"action_login_success")){
            // On login the tab highlight and the pager both return to currentIndex, without
            // animation.
            if (tabAdapter != null) {
                tabAdapter.setItemClickListener(this);
                tabAdapter.setSelectedPosition(currentIndex);
                if (null!=viewPager) {
                    viewPager.setCurrentItem(currentIndex, false);
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (null != viewPager) {
            // The current position maps to its child fragment in option order. No adapter, no page
            // at the position, or a null fragment, refreshes nothing.
            int position = viewPager.getCurrentItem();
            Fragment current = viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()
                    ? getFragments().get(position) : null;

            // Matching is by identity against the four child instances; the first match refreshes
            // that child and returns.
            if (current != null && current == emergingFragment) {
                if (null != emergingFragment) {
                    emergingFragment.refreshData();
                    return;
                }
            }

            if (current != null && current == familyFragment) {
                if (null != familyFragment) {
                    familyFragment.refreshData();
                    return;
                }
            }

            if (current != null && current == advertiseFragment) {
                if (null != advertiseFragment) {
                    advertiseFragment.refreshData();
                    return;
                }
            }

            if (current != null && current == gameFragment) {
                if (null != gameFragment) {
                    gameFragment.refreshData();
                    return;
                }
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        // Together with setBroadcastFilter, this subscribes the fragment to the logout and login
        // actions that onReceive handles.
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("com.zalvotia.logout");
        filter.addAction("action_login_success");
    }
}
