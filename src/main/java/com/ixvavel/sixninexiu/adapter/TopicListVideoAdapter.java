/*
 * Shows a RecyclerView list of topic videos, each with a cover image and a view-count caption, and
 * gives each row a click listener built with the adapter and the row position. The video list and
 * context are kept as given, and a null list counts as empty.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class TopicListVideoAdapter extends RecyclerView.Adapter<TopicListVideoAdapter.VideoViewHolder> {
    List<VideoRoomBean.VideoInfo> videos;
    Context context;

    public TopicListVideoAdapter(List<VideoRoomBean.VideoInfo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (null == videos) {
            return 0;
        }
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {

        VideoRoomBean.VideoInfo info = videos.get(i);
        // The image view's tag records the URL last loaded into it, so a rebind with the same URL
        // skips reloading. A new or first URL loads with the anthor_moren placeholder and updates
        // the tag.
        if (videoViewHolder.imageView.getTag() == null || !TextUtils.equals(videoViewHolder.imageView.getTag().toString(), info.getImageurl())) {
            ImageLoader.loadUrlWithResPlaceholder(context, info.getImageurl(), videoViewHolder.imageView, R.drawable.anthor_moren);
            videoViewHolder.imageView.setTag(info.getImageurl());
        }
        // The caption is the view count followed by a fixed label.
        videoViewHolder.titleView.setText(info.getViewnum() + "人围观");
        // The position is captured at bind time, so the listener keeps referring to this index
        // until the row is bound again.
        videoViewHolder.itemView.setOnClickListener(new ShortVideoClickListener(this, i));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.topic_list_single_child_item, null);
        return new VideoViewHolder(itemView);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;

        public VideoViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.itemImage);
            titleView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.tvTitle);
        }
    }

}
