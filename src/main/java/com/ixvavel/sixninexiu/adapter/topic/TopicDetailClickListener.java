/*
 * Opens DynamicTopicDetailFragment for the captured Topic inside TranslucentSubPageActivity,
 * starting the activity from the TopicListAdapter's context.
 */
package com.ixvavel.sixninexiu.adapter.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailFragment;

final class TopicDetailClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Topic topic;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.getContext(), TranslucentSubPageActivity.class);
        // The fragment class goes in as an extra, and the topic goes in as a Parcelable inside a
        // nested bundle. These key strings must match the keys the receiving side reads.
        intent.putExtra("CLASSFRAMENT", DynamicTopicDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_topic", topic);
        intent.putExtra("bundle", bundle);
        adapter.getContext().startActivity(intent);
    }

    TopicDetailClickListener(final TopicListAdapter adapter, final Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }
}
