/*
 * Builds the tab strip for the micro video fragment: one color-transition title per entry in the
 * host's tabTitles, plus a single line indicator under the selected tab. The count is read from
 * tabTitles on every getCount call, so the list must be filled before the navigator asks for it.
 * Each title gets its own click listener that holds its index.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class TitleIndicatorAdapter extends CommonNavigatorAdapter {
    final MicroVideoFragment host;

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(UIUtil.dip2px(context, 50.0));
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
        // host.getActivity() must be non-null whenever the navigator builds the indicator or a
        // title, or these color lookups throw.
        indicator.setColors(host.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }

    @Override
    public int getCount() {
        return this.host.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTextSize(16.0F);
        // Padding is 75 raw pixels on each side, not converted through dip2px like the indicator
        // sizes.
        titleView.setPadding(75, 0, 75, 0);
        titleView.setNormalColor(this.host.getActivity().getResources().getColor(R.color.black));
        titleView.setSelectedColor(this.host.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        titleView.setText((CharSequence)this.host.tabTitles.get(index));
        titleView.setOnClickListener(new TitleIndicatorTabClickListener(this, index));
        return titleView;
    }

    TitleIndicatorAdapter(MicroVideoFragment host) {
        this.host = host;
    }

}
