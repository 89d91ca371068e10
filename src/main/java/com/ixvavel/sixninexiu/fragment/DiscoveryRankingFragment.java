/*
 * Shows ranking categories as a horizontal tab strip, with a ViewPager of RankingFragment pages
 * under it, both built from the DynamicOneTitleBean passed to newInstance. initView reads the
 * views and the bean. initData builds the tab adapter and reads the parent
 * DiscoveryParentFragment, and it relies on titleList already being set by initView.
 * onFirstVisible then fills the tabs and the pager. Each category keeps a period label, which
 * updateRankPeriod changes and a tab click sends to the parent with the category index.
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
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FragmentTabAdapter;
import com.ixvavel.sixninexiu.adapter.TabSelectAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主derverys排行
 */
public class DiscoveryRankingFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    private RecyclerView titleList;
    private TabSelectAdapter titleAdapter;
    /**
     * Receives the category index and period label on each tab click; initData sets it by casting
     * getParentFragment, so this fragment must be a child of DiscoveryParentFragment.
     */
    private DiscoveryParentFragment parentFragment;
    private ViewPager childPager;
    private DynamicOneTitleBean titleBean;
    /**
     * Pages for the star, rich, pk and charm types, created in createChildFragments; each stays
     * null when its type is missing from the options.
     */
    private RankingFragment starFragment;
    private RankingFragment richFragment;
    private RankingFragment pkFragment;
    private RankingFragment charmFragment;
    /**
     * Period label for each category that is reported to the parent on tab click; it starts as day
     * for star and rich, this week for pk and month for charm.
     */
    private String starTitle = "日榜";
    private String richTitle = "日榜";
    private String pkTitle = "本周";
    private String charmTitle = "月榜";

    /**
     * @param bean 数据源
     * @return 页面
     */
    public static DiscoveryRankingFragment newInstance(DynamicOneTitleBean bean) {
        DiscoveryRankingFragment fragment = new DiscoveryRankingFragment();
        Bundle bundle = new Bundle();
        // initView reads the bean back under this key.
        bundle.putParcelable("dynamic_one_title_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载数据
     */
    private void applyOptions() {
        // With no bean the tab strip stays empty, but a pager adapter is still set, with no pages.
        if (titleBean != null) {
            titleAdapter.setItems(titleBean.getOptions());
        }
        setupPager();
    }

    /**
     * 添加子页面到pager
     */
    private void setupPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.setData(createChildFragments());
        childPager.setAdapter(adapter);
        // Keeps up to four pages on each side created, so with the four category pages none is
        // destroyed while swiping.
        childPager.setOffscreenPageLimit(4);
        childPager.setCurrentItem(0, false);
    }

    public List<Fragment> createChildFragments() {
        List<Fragment> datas = new ArrayList<>();
        if (titleBean != null) {
            // Types map to RankingFragment indexes star 0, rich 1, pk 2 and charm 3; unknown types
            // get no page, so the pager can have fewer pages than the tab strip has items. Each
            // call replaces the stored page fields with new instances.
            for (int i = 0; i < titleBean.getOptions().size(); i++) {
                DynamicTwoTitleBean twoTitleBean = titleBean.getOptions().get(i);
                if (TextUtils.equals(twoTitleBean.getType(), "star")) {
                    starFragment = RankingFragment.newInstance(0);
                    datas.add(starFragment);
                } else if (TextUtils.equals(twoTitleBean.getType(), "rich")) {
                    richFragment = RankingFragment.newInstance(1);
                    datas.add(richFragment);

                } else if (TextUtils.equals(twoTitleBean.getType(), "pk")) {
                    pkFragment = RankingFragment.newInstance(2);
                    datas.add(pkFragment);

                } else if (TextUtils.equals(twoTitleBean.getType(), "charm")) {
                    charmFragment = RankingFragment.newInstance(3);
                    datas.add(charmFragment);
                }
            }
        }
        return datas;
    }

    /**
     * type uses the same 0 to 3 indexes; period goes to that page and picks the label: 0 day, 1
     * week, 2 month, 3 total for star and rich; 0 this week, 1 last week for pk; 2 month, 3 total
     * for charm. Other periods keep the old label, so updateRankPeriod(3, 0) still calls
     * selectRankTab(0) but leaves charmTitle unchanged.
     */
    public void updateRankPeriod(int type, int period) {
        if (type == 0) {
            if (starFragment != null) {
                starFragment.selectRankTab(period);
            }
            if (period == 0) {
                starTitle = "日榜";
            } else if (period == 1) {
                starTitle = "周榜";
            } else if (period == 2) {
                starTitle = "月榜";
            } else if (period == 3) {
                starTitle = "总榜";
            }
        } else if (type == 1) {
            if (richFragment != null) {
                richFragment.selectRankTab(period);
            }
            if (period == 0) {
                richTitle = "日榜";
            } else if (period == 1) {
                richTitle = "周榜";
            } else if (period == 2) {
                richTitle = "月榜";
            } else if (period == 3) {
                richTitle = "总榜";
            }
        } else if (type == 2) {
            if (pkFragment != null) {
                pkFragment.selectRankTab(period);
            }
            if (period == 0) {
                pkTitle = "本周";
            } else if (period == 1) {
                pkTitle = "上周";
            }
        } else if (type == 3) {
            if (charmFragment != null) {
                charmFragment.selectRankTab(period);
            }
            if (period == 2) {
                charmTitle = "月榜";

            } else if (period == 3) {
                charmTitle = "总榜";
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        parentFragment = (DiscoveryParentFragment) getParentFragment();
        titleAdapter = new TabSelectAdapter();
        titleList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        titleList.setAdapter(titleAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        titleAdapter.setItemClickListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        titleList = mRootView.findViewById(R.id.recycler_view);
        childPager = mRootView.findViewById(R.id.vp_discovery_child);
        if (getArguments() != null) {
            titleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        applyOptions();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // The tab position is used directly as the page index and as the category, which assumes
        // pages in star, rich, pk, charm order; any position from 3 up reports charm.
        titleAdapter.setSelectedPosition(position);
        childPager.setCurrentItem(position, false);
        if (position == 0) {
            parentFragment.setPosition(0, starTitle);
        } else if (position == 1) {
            parentFragment.setPosition(1, richTitle);
        } else if (position == 2) {
            parentFragment.setPosition(2, pkTitle);
        } else {
            parentFragment.setPosition(3, charmTitle);
        }
    }

    /**
     * 刷新榜单数据
     */
    public void refreshData() {
        // childPager is null until initView runs; only the page at the current index is refreshed,
        // and a null page field means nothing happens.
        if (childPager != null) {
            int currentItem = childPager.getCurrentItem();
            if (currentItem == 0 && starFragment != null) {
                starFragment.refreshData();
            }
            if (currentItem == 1 && richFragment != null) {
                richFragment.refreshData();
            }
            if (currentItem == 2 && pkFragment != null) {
                pkFragment.refreshData();
            }
            if (currentItem == 3 && charmFragment != null) {
                charmFragment.refreshData();
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_rangking_lable;
    }
}
