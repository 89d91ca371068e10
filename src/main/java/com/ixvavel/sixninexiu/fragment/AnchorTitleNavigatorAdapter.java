/*
 * Feeds a tab navigator with one title view per entry of the owner's tabTitles list and a single
 * rounded line indicator. Colors are read from the owner's activity resources, so the fragment
 * must be attached when these views are built. Each title gets its own click listener that holds
 * this adapter and that title's index.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

/**
 * Supplies the tab titles and the line indicator of the top tab navigator.
 */
class AnchorTitleNavigatorAdapter extends CommonNavigatorAdapter {

    final FansRankFragment o;

    AnchorTitleNavigatorAdapter(FansRankFragment owner) {
        this.o = owner;
    }

    @Override
    public int getCount() {
        return o.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setTextSize(15);
        // The padding values are raw pixels, not dp, so the on-screen spacing changes with screen
        // density.
        titleView.setPadding(45, 0, 55, 0);
        titleView.setNormalColor(o.getActivity().getResources().getColor(R.color.hall_tab_selece_textcolor));
        titleView.setSelectedColor(o.getActivity().getResources().getColor(R.color.attention_list_live_red));
        titleView.setText(o.tabTitles.get(index));
        // A fresh listener is made per title, carrying this adapter and the index of the tab it
        // belongs to.
        titleView.setOnClickListener(new AnchorTitleTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line width, line height and corner radius are given in dp and converted to pixels
        // for the current density: 16 dp wide, 3 dp high, 3 dp radius.
        indicator.setLineWidth(UIUtil.dip2px(context, 16d));
        indicator.setLineHeight(UIUtil.dip2px(context, 3d));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3d));
        indicator.setColors(o.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }
}
