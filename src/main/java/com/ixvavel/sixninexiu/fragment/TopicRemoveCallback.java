/*
 * Callback run with a removal result, which it ignores. It drops the topic from
 * DynamicPublicFragment's history list, tells the adapter that the row at position was removed,
 * and hides the recycler once no rows remain.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopicRemoveCallback implements Function1<BaseResultInfo, Unit> {
    final DynamicPublicFragment fragment;
    final Integer position;
    final Topic topic;

    TopicRemoveCallback(DynamicPublicFragment fragment, Topic topic, Integer position) {
        this.fragment = fragment;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public Unit invoke(BaseResultInfo baseResultInfo) {
        fragment.historyTopics.remove(topic);
        // position has to be where the topic sat before removal, because the adapter is told that
        // index is gone rather than looking the topic up.
        fragment.historyTopicAdapter.notifyItemRemoved(position.intValue());
        if (fragment.historyTopicAdapter.getItemCount() == 0) {
            ViewUtils.setInvisible(fragment.historyTopicRecycler);
        }
        return null;
    }
}
