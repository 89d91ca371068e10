/*
 * Builds the tab strip for a SongPagerFragment. It makes one ColorFlipPagerTitleView per entry of
 * the owner's tabTitles, each wired to an IndicatorTabClickListener for its index, plus a single
 * rounded line indicator. The text colours and the indicator colour are read through the owner's
 * activity resources, so these calls need the fragment to be attached.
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

class TabIndicatorAdapter extends CommonNavigatorAdapter {

    final SongPagerFragment owner;

    TabIndicatorAdapter(SongPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // The tab count follows tabTitles, so the index passed to getTitleView must lie between 0
        // and size minus 1.
        return owner.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setTextSize(15);
        // Padding is given in raw pixels, 45 on the left and 55 on the right, unlike the indicator
        // sizes below, which are converted from dp.
        colorFlipPagerTitleView.setPadding(45, 0, 55, 0);
        // The normal and selected colours come from two resource colours; the selected one is
        // reused for the indicator line.
        colorFlipPagerTitleView.setNormalColor(owner.getActivity().getResources().getColor(R.color.livehall_tab_text_unselected));
        colorFlipPagerTitleView.setSelectedColor(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        colorFlipPagerTitleView.setText(owner.tabTitles.get(index));
        // The listener gets this adapter and the final index, so each tap is tied to the tab it
        // was built for.
        colorFlipPagerTitleView.setOnClickListener(new IndicatorTabClickListener(this, index));
        return colorFlipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        // The line is 16dp wide and 3dp tall with a 3dp corner radius, each converted to pixels
        // for the device's density.
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
        linePagerIndicator.setColors(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return linePagerIndicator;
    }
}
