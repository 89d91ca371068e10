/*
 * Click handler that drops the voice pager's background page: it resets the owning adapter to one
 * page, clears its background URL, removes the background view from the container and asks the
 * listener to refresh.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * description : 移除视图点击事件
 */
class RemoveViewClickListener implements View.OnClickListener {

    /**
     * 外部类的引用
     */
    private final VoicePagerAdapter owner;
    /**
     * 容器对象
     */
    private final ViewGroup container;

    /**
     * 实例化一个对象，方便引用
     *
     * @param voicePagerAdapter 当前类的对象
     * @param container         容器对象
     */
    RemoveViewClickListener(VoicePagerAdapter voicePagerAdapter, ViewGroup container) {
        this.owner = voicePagerAdapter;
        this.container = container;

    }

    @Override
    public void onClick(View v) {
        owner.pagerCount = 1;
        owner.backgroundUrl = null;
        container.removeView(owner.backgroundView);
        owner.listener.onRefresh();
        // Called last, after the count and the view are updated, so the pager re-reads the
        // adapter's new state.
        owner.notifyDataSetChanged();
    }
}
