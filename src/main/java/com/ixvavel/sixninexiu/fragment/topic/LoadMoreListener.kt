/*
 * Forwards pull-up load-more gestures to the fragment's list fetch for the current topic.
 */
package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener

/**
 * 上拉加载更多监听器
 */
internal class LoadMoreListener(private val fragment: DynamicTopicDetailFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This passes false where RefreshListener passes true, for the same topic id.
        fragment.fetchDynamicList(false, fragment.topicId)
    }
}
