/*
 * Hosts the family ranking screen: a tab strip over a pager of rank pages, a back button, and a
 * title that opens a rank type menu. initView finds the views, initEvents wires clicks and page
 * changes, and initVisible attaches the pager adapter and styles the tabs, so the views must be
 * found before either of the other two runs. updateRank relabels the title and passes a rank type
 * to the page at index 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyRankPagerAdapter;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.popwindow.PopupDimmer;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    private RippleImageButton backButton;
    private DiscoveryPagerTipsTabSrip tabIndicator;
    private ViewPager viewPager;
    TextView rankTitleView;

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    private void showRankMenu() {
        // A new dimmed popup is built on each tap and anchored to the title; its type selections
        // go to a TypeSelectListener holding this fragment.
        PopupDimmer mRankPopu = new PopupDimmer();
        mRankPopu.setActivity(getActivity());
        mRankPopu.showAt(rankTitleView, 2);
        mRankPopu.setTypeClickListener(new TypeSelectListener(this));

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        backButton.setOnClickListener(this);
        rankTitleView.setOnClickListener(this);
        // Page changes are reported to a PageSelectedListener holding this fragment.
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
    }


    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        backButton = mRootView.findViewById(R.id.ib_back);
        rankTitleView = mRootView.findViewById(R.id.tv_rank_top);
        tabIndicator = mRootView.findViewById(R.id.pt_indicator);
        viewPager = mRootView.findViewById(R.id.view_pager);


    }

    @Override
    public void initVisible() {
        super.initVisible();
        // Up to three pages on each side of the current one stay created.
        viewPager.setOffscreenPageLimit(3);
        // The adapter uses the child fragment manager, so its pages belong to this fragment.
        FamilyRankPagerAdapter rankAdapter = new FamilyRankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(rankAdapter);
        tabIndicator.setTabTextColors(R.color.hall_indcator_select,R.color.hall_indcator_unselect);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                if(getActivity()!=null){
                    getActivity().finish();
                }
                break;
            case R.id.tv_rank_top:
                showRankMenu();
                break;
        }
    }


    public void updateRank(int type, String displayName) {
        rankTitleView.setText(displayName);
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            // instantiateItem for index 0 returns that page's fragment, which must be a
            // FamilyRankFragment for the cast to succeed. Other pages keep their type, and with no
            // adapter set only the title changes.
            FamilyRankFragment fragment = (FamilyRankFragment) pagerAdapter.instantiateItem(viewPager, 0);
            fragment.setRankType(type);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_family_parent;
    }
}
