/*
 * Reloads a DynamicTopicListFragment's topics when its StateView asks for a retry, by calling the
 * fragment's requestTopics with true.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import com.ixvavel.sixninexiu.view.StateView;

final class TopicListRefreshListener implements StateView.OnRetryListener {
    final DynamicTopicListFragment owner;

    @Override
    public final void onRefreshView() {

        // Every retry passes the same flag, true.
        owner.requestTopics(true);
    }

    TopicListRefreshListener(DynamicTopicListFragment receiver) {
        this.owner = receiver;
    }
}
