/*
 * Forwards pull-down refresh gestures to the fragment's list fetch for the current topic.
 */
package com.ixvavel.sixninexiu.fragment.topic

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

/**
 * 下拉刷新监听器
 */
internal class RefreshListener(private val fragment: DynamicTopicDetailFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // This passes true where LoadMoreListener passes false.
        fragment.fetchDynamicList(true, fragment.topicId)
    }
}
