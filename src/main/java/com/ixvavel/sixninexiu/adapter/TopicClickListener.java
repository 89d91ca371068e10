/*
 * Opens a topic's detail page by starting BaseAppCompatActivity from the owning TopicListAdapter's
 * context. The topic id goes under actid in the extras bundle, and TopicDetailFragment goes under
 * CLASSFRAMENT.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.BaseAppCompatActivity;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.fragment.TopicDetailFragment;

class TopicClickListener implements View.OnClickListener {
    final TopicListAdapter owner;
    final MvTopicBean.Topic topic;

    TopicClickListener(TopicListAdapter owner, MvTopicBean.Topic topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.context;
        Intent intent = new Intent(context, BaseAppCompatActivity.class);
        Bundle bundle = new Bundle();
        // The id travels in a Bundle merged into the intent's extras, so it sits beside the
        // fragment class extra.
        bundle.putInt("actid", topic.getTopicid());
        intent.putExtras(bundle);
        intent.putExtra("CLASSFRAMENT", TopicDetailFragment.class);
        context.startActivity(intent);
    }
}
