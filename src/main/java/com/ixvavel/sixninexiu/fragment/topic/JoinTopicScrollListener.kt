/*
 * Shows the join-topic button only while the dynamic list is idle, and hides it once dragging or
 * settling starts.
 */
package com.ixvavel.sixninexiu.fragment.topic

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout

/**
 * 动态列表滚动监听器，控制加入话题按钮显隐
 */
class JoinTopicScrollListener internal constructor(private val fragment: DynamicTopicDetailFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // This runs on every scroll state change; the lookup is null-safe, so nothing happens once
        // the fragment's view is gone.
        fragment.view?.findViewById<RoundLinearLayout>(R.id.ll_join_topic)
            ?.setVisibleOrGoneSafe(newState == RecyclerView.SCROLL_STATE_IDLE)
    }
}
