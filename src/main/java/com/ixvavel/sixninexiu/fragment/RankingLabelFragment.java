/*
 * Shows a row of ranking tabs above a pager of RankingFragment pages, built from a
 * DynamicOneTitleBean passed in the arguments. initView reads the bean and finds the views, and
 * initData wires the tab adapter and page listener. onFirstVisible runs loadTabs, which filters
 * the options, fills the tab row and builds the pager. Tab clicks go through selectTab; when the
 * host is a PersonRankActivity, the current page's show type and title are reported to it.
 */
package com.ixvavel.sixninexiu.fragment;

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
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FragmentTabAdapter;
import com.ixvavel.sixninexiu.adapter.TabSelectAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RankingLabelFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {

    private RecyclerView tabRecycler;
    private ViewPager rankPager;
    /**
     * Title texts for the pages: notifyTabSelected picks one by show type, and setRankTitle
     * rewrites them.
     */
    private String dailyTitle = "日榜";
    private String weeklyTitle = "日榜";
    private String weekTitle = "本周";
    private String monthTitle = "月榜";

    private TabSelectAdapter tabAdapter;
    /**
     * pkRankFragment and charmRankFragment are assigned in getFragments and are also kept in
     * fragments.
     */
    private RankingFragment dailyRankFragment, weeklyRankFragment, pkRankFragment, charmRankFragment;
    /**
     * Page list shared by the pager adapter, notifyTabSelected and refreshData; its order is the
     * page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicOneTitleBean titleBean;

    /**
     * The bean travels as a Parcelable under "dynamic_one_title_bean" and is read back in
     * initView.
     */
    public static RankingLabelFragment newInstance(DynamicOneTitleBean bean) {
        RankingLabelFragment fragment = new RankingLabelFragment();
        Bundle args = new Bundle();
        args.putParcelable("dynamic_one_title_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadTabs() {
        if (titleBean != null) {
            List<DynamicTwoTitleBean> list = titleBean.getOptions();
            try {
                // the star and rich tabs are not shown here
                Iterator<DynamicTwoTitleBean> it = list.iterator();
                // Removal goes through the list returned by getOptions, and setupPager below reads
                // getOptions again after this loop.
                while (it.hasNext()) {
                    DynamicTwoTitleBean item = it.next();
                    if (TextUtils.equals("star", item.getType())) {
                        it.remove();
                    } else if (TextUtils.equals("rich", item.getType())) {
                        it.remove();
                    }
                }
            } catch (Exception e) {

            }
            tabAdapter.setItems(list);
        }
        // The pager is built even when titleBean is null, in which case it has no pages.
        setupPager();
    }

    private void setupPager() {
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        pagerAdapter.setData(getFragments());
        rankPager.setAdapter(pagerAdapter);
        // Keeps up to 4 pages on each side of the current one alive, so switching between ranking
        // pages does not rebuild them.
        rankPager.setOffscreenPageLimit(4);
        // Opens on the first page without animation.
        rankPager.setCurrentItem(0, false);

    }

    final void selectTab(int position) {
        // A position past the last tab is ignored, so the highlight and the page stay where they
        // are.
        if (position >= tabAdapter.getItemCount()) {
            return;
        }
        tabAdapter.setSelectedPosition(position);
        rankPager.setCurrentItem(position, false);
        notifyTabSelected(position);
    }

    private void notifyTabSelected(int position) {
        if (fragments != null && fragments.size() > 0) {
            // Positions past the last page are skipped, which covers tabs that have no page.
            if (position < fragments.size()) {
                Fragment fragment = fragments.get(position);
                if (fragment != null && fragment instanceof RankingFragment) {
                    int showType = ((RankingFragment) fragment).getShowType();
                    if (getActivity() instanceof PersonRankActivity) {
                        String result = weeklyTitle;
                        // Show types 0 and 1 both report weeklyTitle, 2 reports weekTitle and 3
                        // reports monthTitle. Any other type keeps the weeklyTitle default; for
                        // example, the charm page (type 3) reports monthTitle.
                        switch (showType) {
                            case 0:
                            case 1:
                                result = weeklyTitle;
                                break;
                            case 2:
                                result = weekTitle;
                                break;
                            case 3:
                                result = monthTitle;
                                break;
                        }
                        ((PersonRankActivity) getActivity()).selectedRank(showType, result);
                    }

                }
            }
        }
    }

    public List<Fragment> getFragments() {

        if (titleBean != null) {
            // Only options of type "pk" and "charm" create pages, with show types 2 and 3. Options
            // [pk, charm] give page 0 of type 2 and page 1 of type 3, while any other option type
            // gets a tab but no page.
            for (int j = 0; j < titleBean.getOptions().size(); j++) {
                DynamicTwoTitleBean item = titleBean.getOptions().get(j);
                if (TextUtils.equals(item.getType(), "pk")) {
                    pkRankFragment = RankingFragment.newInstance(2);
                    fragments.add(pkRankFragment);
                } else if (TextUtils.equals(item.getType(), "charm")) {
                    charmRankFragment = RankingFragment.newInstance(3);
                    fragments.add(charmRankFragment);
                }
            }
        }

        return fragments;
    }

    /**
     * index picks the page slot (0 to 3) and value the sub-ranking, and the page is told to switch
     * before the title is stored. Slot 2 changes its title only for values 0 and 1, and slot 3
     * only for 2 and 3. So setRankTitle(3, 0) switches the page but keeps the old monthTitle.
     */
    public void setRankTitle(int index, int value) {
        switch (index) {
            case 0:
                if (dailyRankFragment != null)
                    dailyRankFragment.selectRankTab(value);
                if (value == 0) {
                    dailyTitle = "日榜";
                } else if (value == 1) {
                    dailyTitle = "周榜";
                } else if (value == 2) {
                    dailyTitle = "月榜";
                } else if (value == 3) {
                    dailyTitle = "总榜";
                }
                break;
            case 1:
                if (weeklyRankFragment != null)
                    weeklyRankFragment.selectRankTab(value);
                if (value == 0) {
                    weeklyTitle = "日榜";

                } else if (value == 1) {
                    weeklyTitle = "周榜";

                } else if (value == 2) {
                    weeklyTitle = "月榜";

                } else if (value == 3) {
                    weeklyTitle = "总榜";

                }
                break;
            case 2:
                if (pkRankFragment != null)
                    pkRankFragment.selectRankTab(value);
                if (value == 0) {
                    weekTitle = "本周";

                } else if (value == 1) {
                    weekTitle = "上周";
                }
                break;
            case 3:
                if (charmRankFragment != null)
                    charmRankFragment.selectRankTab(value);

                if (value == 2) {
                    monthTitle = "月榜";

                } else if (value == 3) {
                    monthTitle = "总榜";
                }
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_rangking_lable;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tabAdapter = new TabSelectAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(manager);
        tabRecycler.setAdapter(tabAdapter);
        // Swipes are handled by RankPageChangeListener, which is given this fragment.
        rankPager.addOnPageChangeListener(new RankPageChangeListener(this));
        // The first page is reported to the host one second later. If no pages exist by then,
        // notifyTabSelected does nothing.
        rankPager.postDelayed(() -> notifyTabSelected(0), 1000L);
    }


    @Override
    public void initEvents() {
        super.initEvents();
        // Uses the tab adapter created in initData.
        tabAdapter.setItemClickListener(this);
    }


    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        tabRecycler = mRootView.findViewById(R.id.recycler_view);
        rankPager = mRootView.findViewById(R.id.vp_discovery_child);
        if (getArguments() != null) {
            titleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Tabs and pages are built on first visibility rather than in initData.
        loadTabs();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        selectTab(position);
    }

    public void refreshData() {
        // Returns early while initView has not yet found the pager.
        if (rankPager == null) {
            return;
        }
        int index = rankPager.getCurrentItem();
        // Only the page currently shown is refreshed. The size check skips a pager position that
        // has no page in fragments.
        if (index < fragments.size() && fragments.get(index) instanceof RankingFragment) {
            ((RankingFragment) fragments.get(index)).refreshData();
        }
    }
}
