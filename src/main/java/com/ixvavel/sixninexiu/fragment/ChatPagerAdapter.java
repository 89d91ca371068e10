/*
 * Pages the views held in LiveChatFragment's pageLayouts list. Each position's view is added to
 * the ViewPager on instantiate and removed on destroy, and the view itself serves as the page key.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ChatPagerAdapter extends PagerAdapter {
    final LiveChatFragment owner;

    ChatPagerAdapter(LiveChatFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) owner.pageLayouts.get(position));
    }

    @Override
    public int getCount() {
        return owner.pageLayouts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) owner.pageLayouts.get(position));
        return owner.pageLayouts.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view object it adds.
        return view == object;
    }
}
