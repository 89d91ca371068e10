package com.ixvavel.sixninexiu.fragment.topic;

import com.ixvavel.sixninexiu.view.StateView;

final class RefreshListener2 implements StateView.OnRetryListener {
    final DynamicTopicListFragment owner;

    @Override
    public final void onRefreshView() {

        // Retry from the state view requests the topics again, passing true.
        owner.requestTopics(true);
    }

    RefreshListener2(DynamicTopicListFragment receiver) {
        this.owner = receiver;
    }
}
