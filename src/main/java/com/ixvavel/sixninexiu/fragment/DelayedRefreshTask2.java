package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewUtils;

class DelayedRefreshTask2
        implements Runnable {
    final TopicTopListHandler handler;


    DelayedRefreshTask2(TopicTopListHandler handler) {
        this.handler = handler;
    }


    /**
     * Hides the loading view. refreshView is used only when it is non-null.
     */
    @Override
    public void run() {
        ViewUtils.setGone(this.handler.topicFragment.loadingView);
        if (this.handler.topicFragment.refreshView != null) {
            this.handler.topicFragment.refreshView.e();
        }
    }
}
