/*
 * Binds one VideoRoomBean.VideoInfo to three views looked up once. The image url goes through
 * ImageLoader, the title is set as text, and the like count is turned into a string.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One short video cell: cover, title and like count.
 */
public class ShortVideoViewHolder extends BaseRecyclerViewHolder {

    private ImageView coverView;

    private TextView titleView;

    private TextView likeView;

    public ShortVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.iv_short_video_cover);
        titleView = itemView.findViewById(R.id.tv_short_video_title);
        likeView = itemView.findViewById(R.id.tv_short_video_like);
    }

    public void bind(List<VideoRoomBean.VideoInfo> list, int position) {
        VideoRoomBean.VideoInfo video = list.get(position);
        ImageLoader.loadUrlDefault(itemView.getContext(), video.getImageurl(), coverView);
        titleView.setText(video.getVideo_title());
        // String.valueOf turns the count into text, so 12 shows as "12"; an int handed straight to
        // setText would be taken as a string resource id.
        likeView.setText(String.valueOf(video.getLikenum()));
    }
}
