/*
 * Keeps DynamicTopicListFragment's index indicator in step with the ViewPager by passing each
 * selected page position to setSelectIndex. Scroll and state events are ignored.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView;

// 页改变：更新索引
public final class TopicPageListener implements ViewPager.OnPageChangeListener {
    final DynamicTopicListFragment owner;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        DynamicTopicIndexView dynamicTopicIndexView = (DynamicTopicIndexView) owner._$_findCachedViewById(R.id.view_index);
        // A null lookup result skips the update rather than throwing.
        if (dynamicTopicIndexView != null) {
            dynamicTopicIndexView.setSelectIndex(position);
        }
    }

    TopicPageListener(DynamicTopicListFragment receiver) {
        this.owner = receiver;
    }
}
