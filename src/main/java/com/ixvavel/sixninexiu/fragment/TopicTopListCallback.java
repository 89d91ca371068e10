/*
 * Kotlin callback that stores the topics of a TopicTopListBean in DiscoveryFragment's topBean and
 * then tells its adapter that the data changed; it returns null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopicTopListCallback implements Function1<TopicTopListBean, Unit> {

    final DiscoveryFragment owner;

    TopicTopListCallback(DiscoveryFragment fragment) {
        owner = fragment;
    }

    @Override
    public Unit invoke(TopicTopListBean data) {
        owner.topBean.setTopics(data.getData());
        owner.adapter.notifyDataChanged();
        return null;
    }
}
