package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewUtils;

class TopicLoadingHideTask
        implements Runnable {
    final TopicTopListHandler handler;


    TopicLoadingHideTask(TopicTopListHandler handler) {
        this.handler = handler;
    }


    /**
     * Hides the loading container and stops the loading view's ticks when it exists.
     */
    @Override
    public void run() {
        ViewUtils.setGone(this.handler.topicFragment.topicLoadingContainer);
        if (this.handler.topicFragment.topicLoadingView != null) {
            this.handler.topicFragment.topicLoadingView.cancelTick();
        }
    }
}
