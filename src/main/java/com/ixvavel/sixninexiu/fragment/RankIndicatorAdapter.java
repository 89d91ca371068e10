/*
 * Supplies a TopicDetailFragment's tab strip, with one title per entry in the fragment's titles
 * list and a line indicator under the selected tab. Each title is a colour-transition view that is
 * black when unselected and takes the accent colour when selected. Each title gets a
 * TabClickListener that carries its index.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class RankIndicatorAdapter extends CommonNavigatorAdapter {
   final TopicDetailFragment owner;

   RankIndicatorAdapter(TopicDetailFragment owner) {
      this.owner = owner;
   }

   public int getCount() {
      return owner.titles.size();
   }

   public IPagerTitleView getTitleView(Context context, int index) {
      ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
      colorTransitionPagerTitleView.setTextSize(16.0F);
      // Padding is in raw pixels, 75 on each side, so the space around each title does not scale
      // with screen density.
      colorTransitionPagerTitleView.setPadding(75, 0, 75, 0);
      colorTransitionPagerTitleView.setNormalColor(owner.getActivity().getResources().getColor(R.color.black));
      colorTransitionPagerTitleView.setSelectedColor(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
      // index stays within titles because getCount returns that list's size.
      colorTransitionPagerTitleView.setText((CharSequence) owner.titles.get(index));
      colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
      return colorTransitionPagerTitleView;
   }

   public IPagerIndicator getIndicator(Context context) {
      LinePagerIndicator indicator = new LinePagerIndicator(context);
      indicator.setMode(2);
      // The line is 50 dp wide and 2 dp tall, converted with dip2px so it scales with screen
      // density.
      indicator.setLineWidth(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 50.0D));
      indicator.setLineHeight(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 2.0D));
      // The indicator colour matches the selected title colour.
      indicator.setColors(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
      return indicator;
   }
}
