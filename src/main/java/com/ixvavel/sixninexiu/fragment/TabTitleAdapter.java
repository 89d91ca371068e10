/*
 * Supplies the tab titles and the underline indicator for RoomFansRankFragment's navigator. The
 * tab count comes from the owner's tabTitles array, and each title view gets a click listener that
 * moves the owner's pager to that index.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;

class TabTitleAdapter extends CommonNavigatorAdapter {
    final RoomFansRankFragment owner;

    TabTitleAdapter(RoomFansRankFragment owner) {
        this.owner = owner;
    }

    public int getCount() {
        return owner.tabTitles.length;
    }

    /**
     * Builds one title view for index i, with the normal and selected colours read from app
     * resources.
     */
    public IPagerTitleView getTitleView(Context context, int i) {
        ColorFlipPagerTitleView clipPagerTitleView = new ColorFlipPagerTitleView(context);
        clipPagerTitleView.setTextSize(15);
        // Padding values are in pixels, unlike the line sizes below, which are converted from dp.
        clipPagerTitleView.setPadding(62, 0, 62, 0);
        clipPagerTitleView.setNormalColor(AppGlobals.appContext.getResources().getColor(R.color.hall_tab_selece_textcolor));
        clipPagerTitleView.setSelectedColor(AppGlobals.appContext.getResources().getColor(R.color.attention_list_live_red));
        clipPagerTitleView.setText(owner.tabTitles[i]);
        // The index is captured per title, so each click jumps to its own page.
        clipPagerTitleView.setOnClickListener(new TitleClickListener(this, i));
        return clipPagerTitleView;
    }

    /**
     * Underline indicator in the public selected colour.
     */
    public IPagerIndicator getIndicator(Context context) {
        com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        indicator.setMode(2);
        // dip2px converts dp to pixels for the current screen, so the line stays 16dp wide on any
        // density.
        indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
        indicator.setColors(AppGlobals.appContext.getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }
}
