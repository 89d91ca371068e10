/*
 * Passes the Topic captured at construction to the RecommendTopicAdapter's click callback when one
 * is set. With no callback the tap does nothing.
 */
package com.ixvavel.sixninexiu.adapter.topic;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Topic;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class TopicClickListener implements View.OnClickListener {
    final RecommendTopicAdapter adapter;
    final Topic topic;

    @Override
    public final void onClick(View view) {
        Function1<Topic, Unit> listener = adapter.getClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(topic);
        }
    }

    TopicClickListener(final RecommendTopicAdapter adapter, final Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }
}
