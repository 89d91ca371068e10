/*
 * Fills the fragment's recommended topic list from a top-topic response and switches its loading
 * views. A code-200 response replaces recommendTopics, scrolls to the first topic and enters topic
 * mode. Any other response, or a failure, empties the list, hides the loading container and stops
 * the loading view's tick.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

class TopicTopListHandler extends OkHttpJsonResponseHandler<TopicTopListBean> {
        final DynamicPublicFragment topicFragment;
        TopicTopListHandler(DynamicPublicFragment fragment) {
            topicFragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, String rawResponse, String encryptResponse, TopicTopListBean listBean) {

            if (listBean != null && listBean.getCode() == 200) {
                LogUtil2.logMessage("topic 显示");
                // Replaces rather than appends, and notifies before scrolling so the adapter
                // already holds the new rows.
                topicFragment.recommendTopics.clear();
                topicFragment.recommendTopics.addAll(listBean.getData());
                topicFragment.recommendTopicAdapter.notifyDataSetChanged();
                topicFragment.recommendTopicRecycler.scrollToPosition(0);
                topicFragment.setTopicMode(true);
                // TopicLoadingHideTask runs 400 ms later on the loading view.
                topicFragment.topicLoadingView.postDelayed(new TopicLoadingHideTask(this), 400);
            } else {
                // A non-200 or missing body is handled like a failure, except that the recyclers'
                // visibility is left as it is.
                topicFragment.recommendTopics.clear();
                topicFragment.recommendTopicAdapter.notifyDataSetChanged();
                ViewUtils.setGone(topicFragment.topicLoadingContainer);
                if (topicFragment.topicLoadingView != null) {
                    topicFragment.topicLoadingView.cancelTick();
                }

            }


        }

        @Override
        public void onFailure(int statusCode, String error_msg) {

            topicFragment.recommendTopics.clear();
            topicFragment.recommendTopicAdapter.notifyDataSetChanged();
            ViewUtils.setGone(topicFragment.topicLoadingContainer);
            // Unlike the non-200 path, a failure also shows the recommendation recycler and hides
            // the history one. setInvisible keeps the hidden recycler's layout space.
            ViewUtils.setVisible(topicFragment.recommendTopicRecycler);
            ViewUtils.setInvisible(topicFragment.historyTopicRecycler);
            if (topicFragment.topicLoadingView != null) {
                topicFragment.topicLoadingView.cancelTick();
            }
        }
    }
