/*
 * Drives the topic header's DynamicTopicIndexView from ViewPager events. The scroll state is
 * stored in the holder's pageIndex. The page offset is forwarded to the indicator only while that
 * stored state is 1, which is ViewPager.SCROLL_STATE_DRAGGING. The selected page is set as the
 * indicator's index.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView;

public final class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
    final TopicHeaderViewHolder holder;

    @Override
    public void onPageScrollStateChanged(int state) {
        // This stores the scroll state, not a page number, despite the setter's name;
        // onPageScrolled reads it back.
        this.holder.setPageIndex(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.holder.getPageIndex() == 1) {
            ((DynamicTopicIndexView) this.holder.getRootView().findViewById(R.id.view_index)).setPageOffset(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        ((DynamicTopicIndexView) this.holder.getRootView().findViewById(R.id.view_index)).setSelectIndex(position);
    }

    TopicPageChangeListener(TopicHeaderViewHolder holder) {
        this.holder = holder;
    }
}
