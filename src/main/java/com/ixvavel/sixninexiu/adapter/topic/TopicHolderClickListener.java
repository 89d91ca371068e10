/*
 * Reports the holder's current layout position and the captured Topic to TopicHistoryAdapter's
 * delete callback when one is set. With no callback the tap does nothing.
 */
package com.ixvavel.sixninexiu.adapter.topic;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Topic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopicHolderClickListener implements View.OnClickListener {
    final TopicHistoryAdapter adapter;
    final TopicHistoryAdapter.TopicViewHolder holder;
    final Topic topic;

    @Override
    public final void onClick(View view) {
        Function2<Integer, Topic, Unit> listener = adapter.getOnItemDeleteListener();
        if (listener != null) {
            // The layout position is read at tap time rather than stored, so the index reflects
            // where the row sits after earlier removals.
            Unit unit = listener.invoke(holder.getLayoutPosition(), topic);
        }
    }

    TopicHolderClickListener(final TopicHistoryAdapter adapter, final TopicHistoryAdapter.TopicViewHolder holder, final Topic topic) {
        this.adapter = adapter;
        this.holder = holder;
        this.topic = topic;
    }
}
