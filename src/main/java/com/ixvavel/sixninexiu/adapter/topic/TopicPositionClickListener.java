package com.ixvavel.sixninexiu.adapter.topic;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Topic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes the position and Topic captured at construction to the TopicListAdapter's click callback
 * when one is set. There is no quick-click check.
 */
final class TopicPositionClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;
    final Topic topic;

    @Override
    public final void onClick(View view) {
        Function2<Integer, Topic, Unit> listener = adapter.getClickListener();
        if (listener != null) {
            // The position is the index given at construction and is not re-read from a view
            // holder at click time.
            Unit unit = listener.invoke(position, topic);
        }
    }

    TopicPositionClickListener(final TopicListAdapter adapter, final int position, final Topic topic) {
        this.adapter = adapter;
        this.position = position;
        this.topic = topic;
    }
}
