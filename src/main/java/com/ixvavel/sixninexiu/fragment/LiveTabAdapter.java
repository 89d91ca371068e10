/*
 * Builds the tab strip for AudienceFragment, with one title view per entry in fragment.titles and
 * a single line indicator under the selected tab. Each title view flips between a normal and a
 * selected color and gets a LiveTabClickListener carrying its index, so taps are routed back by
 * position. Colors are read through fragment.getActivity(), so views can only be built while the
 * fragment has an activity.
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

class LiveTabAdapter extends CommonNavigatorAdapter {
    final AudienceFragment fragment;

    LiveTabAdapter(AudienceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count is read from titles on each call, so valid indices for getTitleView run from 0
        // to titles.size() - 1.
        return fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setTextSize(15);
        // View padding is in pixels, not dp: 45 on the left and 55 on the right.
        colorFlipPagerTitleView.setPadding(45, 0, 55, 0);
        colorFlipPagerTitleView.setNormalColor(fragment.getActivity().getResources().getColor(R.color.hall_tab_selece_textcolor));
        colorFlipPagerTitleView.setSelectedColor(fragment.getActivity().getResources().getColor(R.color.attention_list_live_red));
        colorFlipPagerTitleView.setText((CharSequence) (fragment.titles.get(index)));
        // The final index is captured by the listener, so each tab reports its own position when
        // clicked.
        colorFlipPagerTitleView.setOnClickListener(new LiveTabClickListener(this, index));
        return colorFlipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Width is given as 16dp and converted with dip2px, so the line scales with screen
        // density.
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        //设置lineheight
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        // The corner radius uses the same 3dp value as the line height.
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setColors(fragment.getActivity().getResources().getColor(R.color.public_selece_textcolor));
        return indicator;
    }
}
