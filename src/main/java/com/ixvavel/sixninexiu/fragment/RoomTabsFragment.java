/*
 * Shows a room's ranking pages in a ViewPager driven by a tab strip, in a container sized to part
 * of the screen. newInstance stores the room id in the arguments and onCreate reads it back.
 * initView looks up the views, and initData, which needs those views, sizes the fans container and
 * sets up the pager and tab styling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RankPagerAdapter;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public class RoomTabsFragment extends BaseFragment {

    private static final String RID_ARG = "rid";


    private LinearLayout fansLayout;
    private DiscoveryPagerTipsTabSrip tabIndicator;
    private ViewPager viewPager;
    private String rid;


    public static RoomTabsFragment newInstance(String rid){
        RoomTabsFragment fragment = new RoomTabsFragment();
        Bundle arg = new Bundle();
        arg.putString(RID_ARG,rid);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ViewGroup.LayoutParams layoutParams =fansLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a long side of 1920 px gives
        // 1920*3/5 = 1152 px.
        layoutParams.height = AppGlobals.getLongSide((Context) getActivity()) * 3/5;
        fansLayout.setLayoutParams(layoutParams);


        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new RankPagerAdapter(getChildFragmentManager(), rid));
        tabIndicator.selectTab(0);
        tabIndicator.setTabBottomMargin(0, 10, 0);
        tabIndicator.setTabTextColors(R.color.attention_list_live_red, R.color.hall_tab_selece_textcolor);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        // Styling is applied before the strip is bound to the pager, with tab 0 selected first.
        tabIndicator.setViewPager(viewPager);
    }


    @Override
    public void initEvents() {
        super.initEvents();

        // Page changes are reported through the tab strip to a PagePositionChangeListener holding
        // this fragment.
        tabIndicator.setOnPageChangeListener(new PagePositionChangeListener(this));

    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        tabIndicator = (DiscoveryPagerTipsTabSrip) mRootView.findViewById(R.id.moretab_indicator);
        viewPager = (ViewPager) mRootView.findViewById(R.id.moretab_viewPager);
        fansLayout = mRootView.findViewById(R.id.ll_fans);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        // Without arguments rid defaults to "0"; arguments that lack the key give null.
        rid = arg != null ? arg.getString(RID_ARG) : "0";

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_activity_list_layout;
    }
}
