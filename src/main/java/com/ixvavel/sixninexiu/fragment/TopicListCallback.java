/*
 * A Kotlin callback that replaces the fragment's history topics with the received data and redraws
 * the adapter. Clearing before addAll makes each call a replacement, not an append.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopicListCallback implements Function1<TopicTopListBean, Unit> {
    final DynamicPublicFragment fragment;

    TopicListCallback(DynamicPublicFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public Unit invoke(TopicTopListBean bean) {
        fragment.historyTopics.clear();
        fragment.historyTopics.addAll(bean.getData());
        fragment.historyTopicAdapter.notifyDataSetChanged();
        LogUtil2.log("topic 隐藏");
        // Returns null instead of Unit.INSTANCE.
        return null;
    }
}
