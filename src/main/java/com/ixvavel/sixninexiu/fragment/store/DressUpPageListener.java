/*
 * Swaps the dress-up page's header background each time the ViewPager selects a page. The tab list
 * captured at construction is checked at that position, and the image view is looked up in the
 * fragment's view on every call rather than cached.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DressUpTab;

import java.util.List;

// 选中页签后，若为麦圈特效页改变背景图
public final class DressUpPageListener implements ViewPager.OnPageChangeListener {
        final MyDressUpFragment outer;

        /**
         * Raw list whose elements are cast to DressUpTab, so it must hold only that type.
         */
        final List tabs;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

                // The size check stops an out-of-range position from throwing: with 3 tabs,
                // position 3 falls through to the default background.
                if (tabs.size() > position && ((DressUpTab)tabs.get(position)).getId() == 6) {

                        // requireView throws if the fragment has no view at this moment.
                        ImageView ivMyDressupBg = (ImageView) outer.requireView().findViewById(R.id.iv_my_dressup_bg);
                        if (ivMyDressupBg != null) {
                                ivMyDressupBg.setImageResource(R.drawable.icon_dressup_miccircle_bg);
                        }
                } else {

                        ImageView ivMyDressupBg = (ImageView) outer.requireView().findViewById(R.id.iv_my_dressup_bg);
                        if (ivMyDressupBg != null) {
                                ivMyDressupBg.setImageResource(R.drawable.my_dressup_topbg);
                        }
                }
        }

        DressUpPageListener(MyDressUpFragment outer, List tabs) {
                this.outer = outer;
                this.tabs = tabs;
        }
}
