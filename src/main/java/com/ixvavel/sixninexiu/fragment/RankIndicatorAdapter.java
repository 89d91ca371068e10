package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.b.b.a.a_2;
import com.ixvavel.sixninexiu.lib.magicindicator.b.b.a.c_2;
import com.ixvavel.sixninexiu.lib.magicindicator.b.b.a.d_2;
import com.ixvavel.sixninexiu.lib.magicindicator.b.b.b.b_2;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Supplies one colour-transition title per entry in owner.titles, plus a single indicator line.
 */
class RankIndicatorAdapter extends a_2 {
   final TopicDetailFragment owner;

   RankIndicatorAdapter(TopicDetailFragment owner) {
      this.owner = owner;
   }

   /**
    * The tab count tracks owner.titles.size(), so titles are read live on every call.
    */
   public int a() {
      return owner.titles.size();
   }

   public d_2 a(Context context, int index) {
      ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
      colorTransitionPagerTitleView.setTextSize(16.0F);
      // Padding is in raw pixels, so the visible gap varies with screen density.
      colorTransitionPagerTitleView.setPadding(75, 0, 75, 0);
      colorTransitionPagerTitleView.setNormalColor(owner.getActivity().getResources().getColor(R.color.black));
      colorTransitionPagerTitleView.setSelectedColor(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
      colorTransitionPagerTitleView.setText((CharSequence) owner.titles.get(index));
      // Each title's listener holds its own index.
      colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
      return colorTransitionPagerTitleView;
   }

   public c_2 a(Context context) {
      b_2 indicator = new b_2(context);
      indicator.setMode(2);
      indicator.setLineWidth(com.ixvavel.sixninexiu.lib.magicindicator.b.b_2.a(context, 50.0D));
      indicator.setLineHeight(com.ixvavel.sixninexiu.lib.magicindicator.b.b_2.a(context, 2.0D));
      // The line uses the same colour resource as the selected title, keeping the line and the
      // active tab matched.
      indicator.setColors(owner.getActivity().getResources().getColor(R.color.public_selece_textcolor));
      return indicator;
   }
}
