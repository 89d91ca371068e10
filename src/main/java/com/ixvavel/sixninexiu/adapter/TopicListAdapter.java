/*
 * Shows a vertical list of topics; each row holds a title, a total count and a horizontal nested
 * RecyclerView of that topic's videos driven by TopicListVideoAdapter. All nested lists draw from
 * one RecycledViewPool, and each gets its own start-gravity snap helper when its row is created.
 * Tapping the count opens the topic detail through TopicClickListener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.view.gravitysnap.GravityAwareSnapHelper;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicViewHolder> {
    private List<MvTopicBean.Topic> topics;
    Context context;
    /**
     * Reassigned for every created row, so it refers only to the most recently created helper.
     */
    private SnapHelper snapHelper;

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView countView;
        private RecyclerView listView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.itemTitle);
            countView = (TextView) itemView.findViewById(R.id.tv_video_count);
            listView = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            // The nested list scrolls horizontally and recycles from the pool shared by all rows.
            // The pool already exists because the adapter constructor creates it before any row is
            // built.
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            listView.setRecycledViewPool(sharedPool);
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private RecyclerView.RecycledViewPool sharedPool;

    public TopicListAdapter(List<MvTopicBean.Topic> topics, Context context) {
        this.topics = topics;
        this.context = context;
        sharedPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mv_topic_list_item, null);
        TopicViewHolder holder = new TopicViewHolder(view);
        snapHelper = new GravityAwareSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(holder.listView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        MvTopicBean.Topic topic = topics.get(position);
        List<VideoRoomBean.VideoInfo> videoInfos = topic.getList();
        // Concatenating with an empty string hands setText a String, never the int overload that
        // reads a resource id.
        holder.countView.setText("" + topic.getTotal());
        holder.titleView.setText("" + topic.getActitle());
        // The inner adapter is only set once per holder; a later bind hands it this topic's videos.
        if (holder.listView.getAdapter() == null) {
            TopicListVideoAdapter listAdapter = new TopicListVideoAdapter(videoInfos, context);
            holder.listView.setAdapter(listAdapter);
        } else {
            ((TopicListVideoAdapter) holder.listView.getAdapter()).videos = videoInfos;
            holder.listView.getAdapter().notifyDataSetChanged();
        }
        // Only the count view opens the topic detail.
        holder.countView.setOnClickListener(new TopicClickListener(this, topic));
    }

    @Override
    public int getItemCount() {
        // A null topic list counts as empty.
        return topics == null ? 0 : topics.size();
    }
}
